/*
 * Models a list response: a code and info string plus a list of Shop2 records, where each shop may
 * carry its own list of Product records. ShopSearchAdapter reads shop name, logo, introduction,
 * address, affairs_top and the address_lat/address_lon strings from each Shop2, and name, logo and
 * sale price from at most the first three Products. Every class is a mutable bean whose setters
 * store values unchanged and whose getters hand them back, with no validation or derived state.
 * All three classes implement Serializable, so a whole response, nested lists included, can pass
 * through Java serialization.
 */
package com.jallano.users.nearby.shop;

import java.io.Serializable;
import java.util.List;

public class ShopListResponse implements Serializable{

    private String code;
    private String info;
    /**
     * A ShopSearchAdapter built from a list like this calls size() in its constructor, so passing
     * it a null list throws NullPointerException at once.
     */
    private List<Shop2> data;

    /**
     * Returned unchanged; null until setCode is called.
     */
    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this response and in
     * any adapter built from the same list.
     */
    public List<Shop2> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the given list reference; null is accepted and kept.
     */
    public void setData(List<Shop2> data) {
        this.data = data;
    }

    /**
     * Serializable for the same reason as the outer class: its instances sit inside data and are
     * written with it, so proList and its Product elements must be serializable too.
     */
    public static class Shop2 implements Serializable{

        /**
         * Both strings must be non-empty for the adapter to try a distance; they are parsed with
         * Double.valueOf there, so text such as "abc" throws NumberFormatException during binding.
         */
        private String address_lat;
        private String address_lon;
        private String affairs_address;
        private String affairs_imgs;
        /**
         * Shown by the adapter as the row's score through string concatenation, so 4.5 appears as
         * "4.5" and 4 as "4.0".
         */
        private double affairs_top;
        private int id;
        private String lrsj;
        private String shop_introduction;
        /**
         * Loaded by the adapter with Glide into the round logo view; if the load fails the
         * icon_default_fang mipmap is shown instead.
         */
        private String shop_logo;
        private String shop_name;
        /**
         * Primitive ints such as shop_type and id read 0 when the source never set them, so 0 is
         * not a reliable marker of absence.
         */
        private int shop_type;
        private String type;
        private String user_img;
        private String user_nickname;
        private double juli;
        /**
         * May be null or any size; the adapter hides the goods area for a null or empty list and
         * shows only the first three elements when there are more.
         */
        private List<Product> proList;

        public String getAddress_lat() {
            return address_lat;
        }

        public String getAddress_lon() {
            return address_lon;
        }

        /**
         * Shown by the adapter as the row's location text.
         */
        public String getAffairs_address() {
            return affairs_address;
        }

        public String getAffairs_imgs() {
            return affairs_imgs;
        }

        public double getAffairs_top() {
            return affairs_top;
        }

        public int getId() {
            return id;
        }

        public String getLrsj() {
            return lrsj;
        }

        /**
         * Shown in the adapter's description line as is; a null value leaves that TextView empty.
         */
        public String getShop_introduction() {
            return shop_introduction;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getShop_type() {
            return shop_type;
        }

        public String getType() {
            return type;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public double getJuli() {
            return juli;
        }

        /**
         * Returns the live list; the adapter calls this several times per bind and relies on
         * getting the same list each time.
         */
        public List<Product> getProList() {
            return proList;
        }

        public void setAddress_lat(String address_lat) {
            this.address_lat = address_lat;
        }

        public void setAddress_lon(String address_lon) {
            this.address_lon = address_lon;
        }

        public void setAffairs_address(String affairs_address) {
            this.affairs_address = affairs_address;
        }

        public void setAffairs_imgs(String affairs_imgs) {
            this.affairs_imgs = affairs_imgs;
        }

        public void setAffairs_top(double affairs_top) {
            this.affairs_top = affairs_top;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setShop_introduction(String shop_introduction) {
            this.shop_introduction = shop_introduction;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setJuli(double juli) {
            this.juli = juli;
        }

        /**
         * Stores the reference without copying, so later changes to the passed list are seen by
         * the next bind of that row.
         */
        public void setProList(List<Product> proList) {
            this.proList = proList;
        }

        /**
         * Describes one product of the shop; the adapter reads pro_logo, pro_name and
         * pro_sale_price from it for up to three goods slots.
         */
        public static class Product implements Serializable{

            private String bz;
            private int class_id;
            private String class_name;
            private String gxsj;
            private int industry_id;
            private String industry_name;
            private String lrsj;
            /**
             * Typed as Object, so the getter returns whatever value was set and callers must check
             * its runtime type before use; a non-serializable value here makes Java serialization
             * of the Product fail.
             */
            private Object lrzh;
            /**
             * Activity start and end are stored as raw strings; nothing here parses them or checks
             * that start comes before end.
             */
            private String pro_activity_end;
            private String pro_activity_start;
            private int pro_comment;
            /**
             * Prices are doubles, so decimal amounts may not be exact; the adapter prints
             * pro_sale_price by concatenation, giving "￥12.5元" for 12.5 and "￥12.0元" for 12.
             */
            private double pro_cost_price;
            private String pro_cover;
            private String pro_describe;
            /**
             * pro_id and shop_id are independent ints; nothing in this class ties shop_id to the
             * id of the enclosing Shop2.
             */
            private int pro_id;
            private String pro_img;
            private int pro_integral;
            /**
             * Int flags and counters such as pro_is_video, pro_limit and pro_stock accept any int,
             * negatives included, since the setters do no range check.
             */
            private int pro_is_video;
            private String pro_launch_time;
            private int pro_limit;
            private int pro_limit_num;
            private String pro_logo;
            private String pro_name;
            private String pro_price_unit;
            private String pro_regimentsize;
            private double pro_sale_price;
            private int pro_sales;
            private int pro_sort;
            private int pro_stock;
            private int pro_top;
            private int pro_type;
            private String pro_video;
            private int pro_violations;
            /**
             * Same Object typing as lrzh: the stored value's type is decided by whoever calls the
             * setter.
             */
            private Object pro_violations_reason;
            private String pro_zhuimg;
            private int shop_id;
            private String zt;

            public String getBz() {
                return bz;
            }

            public int getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getGxsj() {
                return gxsj;
            }

            public int getIndustry_id() {
                return industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getLrsj() {
                return lrsj;
            }

            /**
             * Returns the raw Object; compare or cast only after checking its type.
             */
            public Object getLrzh() {
                return lrzh;
            }

            public String getPro_activity_end() {
                return pro_activity_end;
            }

            public String getPro_activity_start() {
                return pro_activity_start;
            }

            public int getPro_comment() {
                return pro_comment;
            }

            public double getPro_cost_price() {
                return pro_cost_price;
            }

            public String getPro_cover() {
                return pro_cover;
            }

            public String getPro_describe() {
                return pro_describe;
            }

            public int getPro_id() {
                return pro_id;
            }

            public String getPro_img() {
                return pro_img;
            }

            public int getPro_integral() {
                return pro_integral;
            }

            public int getPro_is_video() {
                return pro_is_video;
            }

            public String getPro_launch_time() {
                return pro_launch_time;
            }

            public int getPro_limit() {
                return pro_limit;
            }

            public int getPro_limit_num() {
                return pro_limit_num;
            }

            /**
             * Loaded with Glide into the matching goods image, falling back to the
             * icon_default_fang mipmap on failure.
             */
            public String getPro_logo() {
                return pro_logo;
            }

            /**
             * Shown by the adapter as the goods name in slots one to three.
             */
            public String getPro_name() {
                return pro_name;
            }

            public String getPro_price_unit() {
                return pro_price_unit;
            }

            public String getPro_regimentsize() {
                return pro_regimentsize;
            }

            /**
             * Source of the adapter's price label; see the field note for how it is formatted.
             */
            public double getPro_sale_price() {
                return pro_sale_price;
            }

            public int getPro_sales() {
                return pro_sales;
            }

            public int getPro_sort() {
                return pro_sort;
            }

            public int getPro_stock() {
                return pro_stock;
            }

            public int getPro_top() {
                return pro_top;
            }

            public int getPro_type() {
                return pro_type;
            }

            public String getPro_video() {
                return pro_video;
            }

            public int getPro_violations() {
                return pro_violations;
            }

            /**
             * May hold null or any object; callers should not assume it is a String.
             */
            public Object getPro_violations_reason() {
                return pro_violations_reason;
            }

            public String getPro_zhuimg() {
                return pro_zhuimg;
            }

            public int getShop_id() {
                return shop_id;
            }

            public String getZt() {
                return zt;
            }

            /**
             * Setters here store the argument directly with no validation, trimming or copying.
             */
            public void setBz(String bz) {
                this.bz = bz;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setGxsj(String gxsj) {
                this.gxsj = gxsj;
            }

            public void setIndustry_id(int industry_id) {
                this.industry_id = industry_id;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setLrzh(Object lrzh) {
                this.lrzh = lrzh;
            }

            public void setPro_activity_end(String pro_activity_end) {
                this.pro_activity_end = pro_activity_end;
            }

            public void setPro_activity_start(String pro_activity_start) {
                this.pro_activity_start = pro_activity_start;
            }

            public void setPro_comment(int pro_comment) {
                this.pro_comment = pro_comment;
            }

            public void setPro_cost_price(double pro_cost_price) {
                this.pro_cost_price = pro_cost_price;
            }

            public void setPro_cover(String pro_cover) {
                this.pro_cover = pro_cover;
            }

            public void setPro_describe(String pro_describe) {
                this.pro_describe = pro_describe;
            }

            public void setPro_id(int pro_id) {
                this.pro_id = pro_id;
            }

            public void setPro_img(String pro_img) {
                this.pro_img = pro_img;
            }

            public void setPro_integral(int pro_integral) {
                this.pro_integral = pro_integral;
            }

            public void setPro_is_video(int pro_is_video) {
                this.pro_is_video = pro_is_video;
            }

            public void setPro_launch_time(String pro_launch_time) {
                this.pro_launch_time = pro_launch_time;
            }

            public void setPro_limit(int pro_limit) {
                this.pro_limit = pro_limit;
            }

            public void setPro_limit_num(int pro_limit_num) {
                this.pro_limit_num = pro_limit_num;
            }

            public void setPro_logo(String pro_logo) {
                this.pro_logo = pro_logo;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public void setPro_price_unit(String pro_price_unit) {
                this.pro_price_unit = pro_price_unit;
            }

            public void setPro_regimentsize(String pro_regimentsize) {
                this.pro_regimentsize = pro_regimentsize;
            }

            public void setPro_sale_price(double pro_sale_price) {
                this.pro_sale_price = pro_sale_price;
            }

            public void setPro_sales(int pro_sales) {
                this.pro_sales = pro_sales;
            }

            public void setPro_sort(int pro_sort) {
                this.pro_sort = pro_sort;
            }

            public void setPro_stock(int pro_stock) {
                this.pro_stock = pro_stock;
            }

            public void setPro_top(int pro_top) {
                this.pro_top = pro_top;
            }

            public void setPro_type(int pro_type) {
                this.pro_type = pro_type;
            }

            public void setPro_video(String pro_video) {
                this.pro_video = pro_video;
            }

            public void setPro_violations(int pro_violations) {
                this.pro_violations = pro_violations;
            }

            public void setPro_violations_reason(Object pro_violations_reason) {
                this.pro_violations_reason = pro_violations_reason;
            }

            public void setPro_zhuimg(String pro_zhuimg) {
                this.pro_zhuimg = pro_zhuimg;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }
        }
    }
}
