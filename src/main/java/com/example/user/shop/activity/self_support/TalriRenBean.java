/*
 * Plain data holders for one shop activity response. An outer object keeps a code, an info string
 * and a nested data object. The data object carries two integer flags plus three lists: carousel
 * entries, products, and recommended products. All classes are getter/setter pairs with no logic,
 * so every value is exactly what a caller or deserializer last stored. Nothing is validated,
 * copied or defaulted except pro_type, which starts at 1 in both product types.
 */
package com.example.user.shop.activity.self_support;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level result object. Implementing Serializable lets the whole graph be written with Java
 * serialization, since DataBean, CarouselListBean and ProListBean also implement it. That holds
 * only if the List instances held inside are themselves serializable, as ArrayList is.
 */
public class TalriRenBean implements Serializable{

    /**
     * Kept as a String rather than a number, so callers compare it as text; "0" and "00" are
     * different values here.
     */
    private String code;
    /**
     * Stays null until setData is called, so getData().getProList() throws NullPointerException on
     * a response that had no data part.
     */
    private DataBean data;
    /**
     * Free-form text stored alongside code; no relationship between the two is enforced here.
     */
    private String info;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the given reference itself, so later changes to that DataBean are seen through
     * getData as well.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Payload of the response: two int values and three lists. Each list is null until its setter
     * runs, and an empty list stays empty; the getters never substitute one for the other.
     */
    public static class DataBean implements Serializable {

        /**
         * Plain int, so an instance that never had setCount_down called reads 0, which cannot be
         * told apart from an explicit 0.
         */
        private int count_down;
        /**
         * Same default rule as count_down: an unset value reads as 0. No check limits it to any
         * range.
         */
        private int is_conduct;

        /**
         * Returns the stored list reference, not a copy, so adding or removing items through the
         * returned list changes this bean.
         */
        public List<CarouselListBean> getCarouselList() {
            return carouselList;
        }

        public int getCount_down() {
            return count_down;
        }

        public int getIs_conduct() {
            return is_conduct;
        }

        /**
         * Same as getCarouselList: the live list or null, never a defensive copy.
         */
        public List<ProListBean> getProList() {
            return proList;
        }

        /**
         * The element type is ProListBean, the same as getProList, so recommended items expose
         * exactly the ProListBean fields and getters, including snap_zt and the String-typed
         * activity times.
         */
        public List<ProListBean> getRecommendList() {
            return recommendList;
        }

        /**
         * Keeps the caller's list object; clearing it afterward empties this bean's carousel too.
         */
        public void setCarouselList(List<CarouselListBean> carouselList) {
            this.carouselList = carouselList;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public void setIs_conduct(int is_conduct) {
            this.is_conduct = is_conduct;
        }

        public void setProList(List<ProListBean> proList) {
            this.proList = proList;
        }

        public void setRecommendList(List<ProListBean> recommendList) {
            this.recommendList = recommendList;
        }

        /**
         * The list fields are declared after the accessors; Java does not care about member order,
         * so moving them changes nothing.
         */
        private List<CarouselListBean> carouselList;
        private List<ProListBean> proList;
        /**
         * Declared as List<ProListBean>, so whatever fills this field must build ProListBean
         * objects for recommended entries.
         */
        private List<ProListBean> recommendList;

        /**
         * One carousel entry. It holds identifiers and ordering values as ints and links, images
         * and text as Strings. No method here interprets any of them.
         */
        public static class CarouselListBean implements Serializable {

            // bz: remark, gxsj: update time, lrsj: entry time, lrzh: entry account, zt: status
            private String bz;
            private String carousel_details;
            /**
             * int, so a missing id reads 0; a caller that uses 0 as "no entry" cannot tell it from
             * a real id of 0.
             */
            private int carousel_id;
            /**
             * Stored as given; the bean does not check that it is a usable path or address.
             */
            private String carousel_img;

            public String getBz() {
                return bz;
            }

            public String getCarousel_details() {
                return carousel_details;
            }

            public int getCarousel_id() {
                return carousel_id;
            }

            public String getCarousel_img() {
                return carousel_img;
            }

            public String getCarousel_name() {
                return carousel_name;
            }

            /**
             * Position and sort are ints while carousel_way is a String, so they need different
             * comparisons: numeric for the first two, text equality for the way.
             */
            public int getCarousel_position() {
                return carousel_position;
            }

            /**
             * The containing list keeps the order it was built in; nothing here sorts by this
             * value, so a caller wanting that order must sort the list itself. For example,
             * entries with sorts 3, 1, 2 stay in that order.
             */
            public int getCarousel_sort() {
                return carousel_sort;
            }

            public String getCarousel_url() {
                return carousel_url;
            }

            public String getCarousel_way() {
                return carousel_way;
            }

            public String getGxsj() {
                return gxsj;
            }

            public String getLrsj() {
                return lrsj;
            }

            public String getLrzh() {
                return lrzh;
            }

            public String getZt() {
                return zt;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public void setCarousel_details(String carousel_details) {
                this.carousel_details = carousel_details;
            }

            public void setCarousel_id(int carousel_id) {
                this.carousel_id = carousel_id;
            }

            public void setCarousel_img(String carousel_img) {
                this.carousel_img = carousel_img;
            }

            public void setCarousel_name(String carousel_name) {
                this.carousel_name = carousel_name;
            }

            public void setCarousel_position(int carousel_position) {
                this.carousel_position = carousel_position;
            }

            public void setCarousel_sort(int carousel_sort) {
                this.carousel_sort = carousel_sort;
            }

            public void setCarousel_url(String carousel_url) {
                this.carousel_url = carousel_url;
            }

            public void setCarousel_way(String carousel_way) {
                this.carousel_way = carousel_way;
            }

            public void setGxsj(String gxsj) {
                this.gxsj = gxsj;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setLrzh(String lrzh) {
                this.lrzh = lrzh;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }

            /**
             * Remaining fields are declared after their accessors; they are still ordinary
             * instance fields, initialised to null or 0 like the ones above.
             */
            private String carousel_name;
            private int carousel_position;
            private int carousel_sort;
            private String carousel_url;
            private String carousel_way;
            private String gxsj;
            private String lrsj;
            private String lrzh;
            private String zt;
        }

        /**
         * One product record, used for both proList and recommendList. Prices are doubles, counts
         * and flags are ints, times are Strings. Three fields are plain Object, so their runtime
         * type depends entirely on what was stored.
         */
        public static class ProListBean implements Serializable {

            // bz: remark, gxsj: update time, lrsj: entry time, lrzh: entry account, zt: status
            private String bz;
            /**
             * The class id and name are independent fields; nothing keeps them consistent with
             * each other.
             */
            private int class_id;
            private String class_name;
            private String gxsj;
            private String lrsj;
            private String lrzh;
            /**
             * Activity start and end times are held as text with no parsing. Comparing two of them
             * with compareTo orders them correctly only if both use the same fixed-width format.
             */
            private String pro_activity_end;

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

            public String getLrsj() {
                return lrsj;
            }

            public String getLrzh() {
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
             * Returns a binary double. Sums such as 0.1 + 0.2 come out as 0.30000000000000004, so
             * totals shown to users should be rounded or converted to BigDecimal first.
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

            /**
             * Here integral is an int. RecommendListBean declares the same name as Object, so code
             * shared between the two types cannot call one getter signature for both.
             */
            public int getPro_integral() {
                return pro_integral;
            }

            public int getPro_is_video() {
                return pro_is_video;
            }

            public String getPro_launch_time() {
                return pro_launch_time;
            }

            /**
             * pro_limit and pro_limit_num are separate ints with no check tying them together;
             * both default to 0 when never set.
             */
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

            /**
             * Typed Object, so the caller must test with instanceof before casting. A value read
             * as a number may be an Integer, Long or Double depending on what was stored.
             */
            public Object getPro_regimentsize() {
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

            /**
             * Object-typed like pro_regimentsize; null when never set, and any cast is the
             * caller's responsibility.
             */
            public Object getPro_violations() {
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

            /**
             * Present only in ProListBean; RecommendListBean has no snap_zt field or getter.
             */
            public String getSnap_zt() {
                return snap_zt;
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

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setLrzh(String lrzh) {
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

            /**
             * Accepts any object without conversion, so a String stored here stays a String when
             * read back through getPro_regimentsize.
             */
            public void setPro_regimentsize(Object pro_regimentsize) {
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

            /**
             * Replaces the default of 1 that pro_type starts with; calling it with 0 makes the
             * bean read 0.
             */
            public void setPro_type(int pro_type) {
                this.pro_type = pro_type;
            }

            public void setPro_video(String pro_video) {
                this.pro_video = pro_video;
            }

            public void setPro_violations(Object pro_violations) {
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

            public void setSnap_zt(String snap_zt) {
                this.snap_zt = snap_zt;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }

            /**
             * pro_activity_start sits apart from pro_activity_end but has the same String type and
             * the same no-parsing rule.
             */
            private String pro_activity_start;

            private int pro_comment;
            /**
             * Cost and sale prices are both doubles and are not compared anywhere here; a sale
             * price above the cost price is stored as readily as one below it.
             */
            private double pro_cost_price;
            private String pro_cover;
            private String pro_describe;
            private int pro_id;
            private String pro_img;
            private int pro_integral;
            private int pro_is_video;
            private String pro_launch_time;
            private int pro_limit;
            private int pro_limit_num;
            private String pro_logo;
            private String pro_name;
            private String pro_price_unit;
            /**
             * The three Object fields hold whatever runtime type they were given: a number, a
             * String, a map or null.
             */
            private Object pro_regimentsize;
            private double pro_sale_price;

            private int pro_sales;
            private int pro_sort;
            private int pro_stock;
            private int pro_top;
            /**
             * The only field with an initialiser. An instance made by new ProListBean() reports
             * getPro_type() == 1 before any setter runs, while every other int field reports 0.
             */
            private int pro_type=1;
            private String pro_video;
            private Object pro_violations;
            private Object pro_violations_reason;
            private String pro_zhuimg;
            private int shop_id;
            private String snap_zt;
            private String zt;
        }

        /**
         * Recommended-product record with most of ProListBean's fields, but with different types
         * for the activity times and integral, and no snap_zt. It does not implement Serializable,
         * so placing an instance in an object graph written by ObjectOutputStream throws
         * NotSerializableException.
         */
        public static class RecommendListBean {

            // bz: remark, gxsj: update time, lrsj: entry time, lrzh: entry account, zt: status
            private String bz;
            private int class_id;
            private String class_name;
            private String gxsj;
            private String lrsj;
            private String lrzh;
            /**
             * The activity start and end are Object here rather than String, so reading them as
             * text requires a cast or String.valueOf. String.valueOf turns a null into the text
             * "null".
             */
            private Object pro_activity_end;
            private Object pro_activity_start;
            private int pro_comment;
            private double pro_cost_price;
            private String pro_cover;
            private String pro_describe;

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

            public String getLrsj() {
                return lrsj;
            }

            public String getLrzh() {
                return lrzh;
            }

            /**
             * Returns Object. For example, a stored Double 1.7E9 comes back as a Double, and
             * casting it to String throws ClassCastException.
             */
            public Object getPro_activity_end() {
                return pro_activity_end;
            }

            public Object getPro_activity_start() {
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

            /**
             * Returns Object, unlike the int getter of the same name in ProListBean. A caller
             * wanting a number must check instanceof Number and then call intValue().
             */
            public Object getPro_integral() {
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

            public Object getPro_regimentsize() {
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

            public Object getPro_violations() {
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

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setLrzh(String lrzh) {
                this.lrzh = lrzh;
            }

            public void setPro_activity_end(Object pro_activity_end) {
                this.pro_activity_end = pro_activity_end;
            }

            public void setPro_activity_start(Object pro_activity_start) {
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

            /**
             * Accepts any object, so a number and its text form can both be stored, and later
             * reads must handle either.
             */
            public void setPro_integral(Object pro_integral) {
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

            public void setPro_regimentsize(Object pro_regimentsize) {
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

            public void setPro_violations(Object pro_violations) {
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

            private int pro_id;
            private String pro_img;
            /**
             * The Object declaration means an unset integral reads null, not 0 as the int field in
             * ProListBean would.
             */
            private Object pro_integral;
            private int pro_is_video;
            private String pro_launch_time;
            private int pro_limit;
            private int pro_limit_num;
            private String pro_logo;
            private String pro_name;
            private String pro_price_unit;
            private Object pro_regimentsize;
            private double pro_sale_price;
            private int pro_sales;
            private int pro_sort;
            private int pro_stock;
            private int pro_top;
            /**
             * Same default of 1 as in ProListBean; only setPro_type changes it.
             */
            private int pro_type=1;
            private String pro_video;
            private Object pro_violations;
            private Object pro_violations_reason;
            private String pro_zhuimg;
            private int shop_id;
            private String zt;
        }
    }
}
