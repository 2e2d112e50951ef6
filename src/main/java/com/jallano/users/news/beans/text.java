/*
 * Models a nested data tree: an outer object with a code string, an info string and a list of
 * DataBean entries, each of which may carry its own list of ShopProsBean entries. Every value sits
 * in a private field behind a get/set pair that stores or returns it directly, with no parsing,
 * validation, defaults or copies, so lists are shared by reference between setter and reader. Both
 * nested classes implement Serializable but the outer class does not. Passing a whole text object
 * to ObjectOutputStream.writeObject throws NotSerializableException, while a single DataBean can
 * be written on its own. No call order is required: unset references are null and unset numbers
 * are 0.
 */
package com.jallano.users.news.beans;

import java.io.Serializable;
import java.util.List;

public class text {
    /**
     * code and info are kept as strings, so any check on code is a string comparison done by the
     * caller, not a numeric test.
     */
    private String code;
    private String info;
    /**
     * Null until setData runs, and getData hands back that same reference, so readers must handle
     * null.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself. Changes made through it are seen by every other holder of
     * the reference.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the list reference as given, so a later change to that list by the caller shows
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class
     * structure. Adding, removing or retyping a field changes it and stops previously serialized
     * entries from being read back.
     */
    public static class DataBean implements Serializable {
        /**
         * Coordinates are Strings and are not parsed here. Numeric use requires a parse by the
         * reader.
         */
        private String address_lat;
        private String address_lon;
        private String affairs_address;
        /**
         * The affairs counters are plain ints. They read 0 until set, and no method here
         * increments or bounds them.
         */
        private int affairs_collections;
        private int affairs_comments;
        private String affairs_content;
        /**
         * affairs_imgs is a single String, not a list, so any splitting into separate items is
         * left to the reader.
         */
        private String affairs_imgs;
        private int affairs_likes;
        private String affairs_logo;
        private int affairs_looks;
        private String affairs_name;
        private int affairs_shares;
        /**
         * affairs_top is stored only. Nothing in this class orders the data list by it.
         */
        private int affairs_top;
        private String affairs_type;
        /**
         * Like the other ints, id reads 0 until set, and nothing checks it for uniqueness across
         * the data list.
         */
        private int id;
        /**
         * is_collection, is_like and is_share are Strings rather than booleans, so readers compare
         * text. A null means the setter was never called.
         */
        private String is_collection;
        private String is_like;
        private String is_share;
        private String lrsj;
        private String type;
        private int user_id;
        private String user_img;
        private String user_nickname;
        private String video_cover;
        private String video_url;
        /**
         * Serializing a DataBean also serializes this list and every ShopProsBean in it. The List
         * implementation stored here must itself be serializable, or writeObject throws
         * NotSerializableException.
         */
        private List<ShopProsBean> shop_pros;

        public String getAddress_lat() {
            return address_lat;
        }

        public String getAddress_lon() {
            return address_lon;
        }

        public String getAffairs_address() {
            return affairs_address;
        }

        public int getAffairs_collections() {
            return affairs_collections;
        }

        public int getAffairs_comments() {
            return affairs_comments;
        }

        public String getAffairs_content() {
            return affairs_content;
        }

        public String getAffairs_imgs() {
            return affairs_imgs;
        }

        public int getAffairs_likes() {
            return affairs_likes;
        }

        public String getAffairs_logo() {
            return affairs_logo;
        }

        public int getAffairs_looks() {
            return affairs_looks;
        }

        public String getAffairs_name() {
            return affairs_name;
        }

        public int getAffairs_shares() {
            return affairs_shares;
        }

        public int getAffairs_top() {
            return affairs_top;
        }

        public String getAffairs_type() {
            return affairs_type;
        }

        public int getId() {
            return id;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_share() {
            return is_share;
        }

        public String getLrsj() {
            return lrsj;
        }

        public String getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getVideo_url() {
            return video_url;
        }

        /**
         * Returns the same list object that was set, or null if setShop_pros was never called.
         */
        public List<ShopProsBean> getShop_pros() {
            return shop_pros;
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

        public void setAffairs_collections(int affairs_collections) {
            this.affairs_collections = affairs_collections;
        }

        public void setAffairs_comments(int affairs_comments) {
            this.affairs_comments = affairs_comments;
        }

        public void setAffairs_content(String affairs_content) {
            this.affairs_content = affairs_content;
        }

        public void setAffairs_imgs(String affairs_imgs) {
            this.affairs_imgs = affairs_imgs;
        }

        public void setAffairs_likes(int affairs_likes) {
            this.affairs_likes = affairs_likes;
        }

        public void setAffairs_logo(String affairs_logo) {
            this.affairs_logo = affairs_logo;
        }

        public void setAffairs_looks(int affairs_looks) {
            this.affairs_looks = affairs_looks;
        }

        public void setAffairs_name(String affairs_name) {
            this.affairs_name = affairs_name;
        }

        public void setAffairs_shares(int affairs_shares) {
            this.affairs_shares = affairs_shares;
        }

        public void setAffairs_top(int affairs_top) {
            this.affairs_top = affairs_top;
        }

        public void setAffairs_type(String affairs_type) {
            this.affairs_type = affairs_type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setIs_share(String is_share) {
            this.is_share = is_share;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Replaces the whole list reference. Entries are not merged with any earlier list.
         */
        public void setShop_pros(List<ShopProsBean> shop_pros) {
            this.shop_pros = shop_pros;
        }

        /**
         * Static, so instances can exist without a DataBean or text object. It also declares no
         * serialVersionUID, so its derived one changes with any field change, and that in turn
         * breaks reading back stored DataBean entries that contain products.
         */
        public static class ShopProsBean implements Serializable {
            private String bz;
            private int class_id;
            private String class_name;
            private String gxsj;
            private int industry_id;
            private String industry_name;
            private String lrsj;
            /**
             * lrzh is Object, so serialization succeeds only if the value assigned here is itself
             * serializable. A non-serializable value makes serializing the enclosing DataBean
             * fail.
             */
            private Object lrzh;
            /**
             * The activity start and end are unparsed strings, and nothing checks that start comes
             * before end.
             */
            private String pro_activity_end;
            private String pro_activity_start;
            private int pro_comment;
            /**
             * Prices are doubles, and binary floating point cannot hold most decimal fractions
             * exactly. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so sums and
             * equality checks on these fields need rounding.
             */
            private double pro_cost_price;
            private String pro_cover;
            private String pro_describe;
            private int pro_id;
            private String pro_img;
            private int pro_integral;
            /**
             * pro_is_video is an int, not a boolean. The meaning of each value is not defined in
             * this class.
             */
            private int pro_is_video;
            private String pro_launch_time;
            /**
             * pro_limit, pro_limit_num, pro_stock and pro_sales are independent stored ints.
             * Nothing here checks one against another.
             */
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
             * Also Object, with the same casting and serializability rules as lrzh.
             */
            private Object pro_violations_reason;
            private String pro_zhuimg;
            /**
             * Each product entry carries its own shop_id, shop_name and shop_phone. Nothing keeps
             * entries with the same shop_id consistent with each other.
             */
            private int shop_id;
            private int shop_industry_id;
            private String shop_name;
            private String shop_phone;
            private int shop_type;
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
             * Returns Object unconverted, so callers must check its runtime type before casting.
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

            /**
             * Returns the raw double. Any formatting to two decimals or a currency is left to the
             * caller.
             */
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

            public String getPro_logo() {
                return pro_logo;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getPro_price_unit() {
                return pro_price_unit;
            }

            public String getPro_regimentsize() {
                return pro_regimentsize;
            }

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

            public Object getPro_violations_reason() {
                return pro_violations_reason;
            }

            public String getPro_zhuimg() {
                return pro_zhuimg;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getShop_industry_id() {
                return shop_industry_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_phone() {
                return shop_phone;
            }

            public int getShop_type() {
                return shop_type;
            }

            public String getZt() {
                return zt;
            }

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

            /**
             * Accepts any Object, including null. A non-serializable value here only surfaces as
             * an exception when the entry is serialized.
             */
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

            /**
             * No check against pro_cost_price or for negatives, and NaN or infinity are stored as
             * given.
             */
            public void setPro_sale_price(double pro_sale_price) {
                this.pro_sale_price = pro_sale_price;
            }

            public void setPro_sales(int pro_sales) {
                this.pro_sales = pro_sales;
            }

            public void setPro_sort(int pro_sort) {
                this.pro_sort = pro_sort;
            }

            /**
             * Replaces stock outright with no decrement logic, so callers that adjust stock must
             * compute the new total themselves.
             */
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

            public void setShop_industry_id(int shop_industry_id) {
                this.shop_industry_id = shop_industry_id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_phone(String shop_phone) {
                this.shop_phone = shop_phone;
            }

            public void setShop_type(int shop_type) {
                this.shop_type = shop_type;
            }

            /**
             * Like every accessor in this file, it assigns in one step with no synchronization.
             * Sharing an instance across threads needs outside locking for readers to see new
             * values reliably.
             */
            public void setZt(String zt) {
                this.zt = zt;
            }
        }
    }
}
