/*
 * Models a response made of a code, an info string and a data payload whose type comes from
 * TalriRenBean rather than from the classes nested here. The nested DataBean groups a carousel
 * list, a product list and a recommendation list with two int fields. CarouselListBean,
 * ProListBean and RecommendListBean each describe a single entry. All of them are plain holders:
 * setters store the given reference and getters hand back that same reference, with no copying,
 * validation or computed state. The order of setter calls therefore does not matter, and a reader
 * sees only the last value set.
 */
package com.example.user.shop.beans;

import com.example.user.shop.activity.self_support.TalriRenBean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, unlike its nested DataBean. Passing a
 * PersonalGoodsBean to ObjectOutputStream.writeObject throws NotSerializableException whatever the
 * data field holds.
 */
public class PersonalGoodsBean {

    /**
     * code and info are stored as given, with no comparison or parsing here. Any check on their
     * values is made by the callers that read them.
     */
    private String code;
    /**
     * data is declared as TalriRenBean.DataBean, so its shape follows that class, not the
     * DataBean nested below. Editing the nested DataBean does not change what getData returns.
     */
    private TalriRenBean.DataBean data;
    private String info;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored reference, which is null until setData is called. Changes made through it
     * are seen by every other holder of this bean.
     */
    public TalriRenBean.DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Keeps the object passed in, not a copy, so later changes the caller makes to that object
     * show through getData. Passing null clears the payload.
     */
    public void setData(TalriRenBean.DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Serializable, but its lists hold TalriRenBean nested types. Writing it out succeeds only
     * if those element types and the List implementation stored here are serializable; otherwise
     * NotSerializableException is thrown.
     */
    public static class DataBean implements Serializable {

        /**
         * Element types come from TalriRenBean, not from CarouselListBean or ProListBean
         * declared beside this field.
         */
        private List<TalriRenBean.DataBean.CarouselListBean> carouselList;
        /**
         * count_down and is_conduct are plain ints that default to 0 when never set. Nothing here
         * relates them to each other or to the lists.
         */
        private int count_down;
        private int is_conduct;
        private List<TalriRenBean.DataBean.ProListBean> proList;
        /**
         * recommendList has the same element type as proList, TalriRenBean.DataBean.ProListBean,
         * not the RecommendListBean declared below. An entry can therefore move between the two
         * lists without conversion.
         */
        private List<TalriRenBean.DataBean.ProListBean> recommendList;

        /**
         * Each list getter returns the stored list itself, or null if its setter was never called,
         * so callers must check for null before iterating. Adding or removing entries through the
         * returned list changes this bean's contents.
         */
        public List<TalriRenBean.DataBean.CarouselListBean> getCarouselList() {
            return carouselList;
        }

        public int getCount_down() {
            return count_down;
        }

        public int getIs_conduct() {
            return is_conduct;
        }

        public List<TalriRenBean.DataBean.ProListBean> getProList() {
            return proList;
        }

        public List<TalriRenBean.DataBean.ProListBean> getRecommendList() {
            return recommendList;
        }

        /**
         * Each list setter keeps the list passed in. If one list is passed to both setProList and
         * setRecommendList, getProList and getRecommendList return the same object, and removing
         * an entry through one removes it from the other.
         */
        public void setCarouselList(List<TalriRenBean.DataBean.CarouselListBean> carouselList) {
            this.carouselList = carouselList;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public void setIs_conduct(int is_conduct) {
            this.is_conduct = is_conduct;
        }

        public void setProList(List<TalriRenBean.DataBean.ProListBean> proList) {
            this.proList = proList;
        }

        public void setRecommendList(List<TalriRenBean.DataBean.ProListBean> recommendList) {
            this.recommendList = recommendList;
        }

        /**
         * Holds one carousel entry, with int id, position and sort values and strings for the
         * rest. It does not implement Serializable, and being nested inside a Serializable
         * DataBean does not make it serializable.
         */
        public static class CarouselListBean {

            /**
             * bz, gxsj, lrsj, lrzh and zt are kept as raw strings, and this class neither parses
             * nor checks them.
             */
            private String bz;
            private String carousel_details;
            private int carousel_id;
            private String carousel_img;
            private String carousel_name;
            /**
             * carousel_position and carousel_sort default to 0, so an entry never given them
             * compares equal to one explicitly set to 0. No sorting by these values happens in
             * this class.
             */
            private int carousel_position;
            private int carousel_sort;
            /**
             * carousel_url and carousel_way are independent strings stored without validation.
             * Nothing here checks that the url is well formed or ties it to carousel_way.
             */
            private String carousel_url;
            private String carousel_way;
            private String gxsj;
            private String lrsj;
            private String lrzh;
            private String zt;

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

            public int getCarousel_position() {
                return carousel_position;
            }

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
        }

        /**
         * Holds one product entry, mixing typed fields with Object-typed ones. Like its siblings
         * it does not implement Serializable, so writing it through ObjectOutputStream throws
         * NotSerializableException.
         */
        public static class ProListBean {

            private String bz;
            private int class_id;
            private String class_name;
            private String gxsj;
            private String lrsj;
            private String lrzh;
            /**
             * The activity start and end values are Strings here but Object in RecommendListBean.
             * They are stored as given, with no date parsing and no check that end follows start.
             */
            private String pro_activity_end;
            private String pro_activity_start;
            private int pro_comment;
            /**
             * Cost and sale price are independent doubles, and setting one never adjusts the
             * other. No rule about their relative size or sign is kept here.
             */
            private double pro_cost_price;
            private String pro_cover;
            private String pro_describe;
            private int pro_id;
            private String pro_img;
            /**
             * pro_integral is Object, so getPro_integral returns whatever was stored, including
             * null. If Integer 5 was stored, (Integer) works; if the String "5" was stored, that
             * same cast throws ClassCastException, so check with instanceof first.
             */
            private Object pro_integral;
            /**
             * pro_is_video and pro_video are set separately, so a bean can hold a video string
             * with pro_is_video still 0, or the reverse.
             */
            private int pro_is_video;
            private String pro_launch_time;
            /**
             * pro_limit and pro_limit_num are separate ints, both defaulting to 0. Nothing here
             * links them or compares either to pro_stock.
             */
            private int pro_limit;
            private int pro_limit_num;
            private String pro_logo;
            private String pro_name;
            private String pro_price_unit;
            /**
             * pro_regimentsize is Object here but a String in PersonalGoodBean. Converting with
             * String.valueOf turns a null value into the four-letter text "null" rather than a
             * null String.
             */
            private Object pro_regimentsize;
            private double pro_sale_price;
            /**
             * pro_sales and pro_stock are plain ints, and setting one leaves the other unchanged.
             */
            private int pro_sales;
            private int pro_sort;
            private int pro_stock;
            private int pro_top;
            private String pro_video;
            /**
             * The violation fields are Object and are returned exactly as stored. Callers must
             * handle null and check the runtime type before using them.
             */
            private Object pro_violations;
            private Object pro_violations_reason;
            private String pro_zhuimg;

            /**
             * pro_type defaults to 1, as in PersonalGoodBean and RecommendListBean, so an entry
             * that never receives a value reports 1.
             */
            private int pro_type=1;

            private int shop_id;
            /**
             * snap_zt exists only in this class. Copying an entry field by field into a
             * RecommendListBean has no place to put it, so the value is lost.
             */
            private String snap_zt;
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

            /**
             * Accepts any object or null without a type check, so type handling falls entirely to
             * readers of getPro_integral.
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

            /**
             * Stores whatever object is passed. Code copying this value into
             * PersonalGoodBean.setPro_regimentsize must convert it to a String and decide how to
             * treat null.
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
             * Any int is accepted and overwrites the default of 1. The only way back to the
             * default is to pass 1 explicitly.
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
        }

        /**
         * Holds the same fields as ProListBean, except that pro_activity_end and
         * pro_activity_start are Object and snap_zt is absent. The two classes are not related by
         * inheritance, so one cannot be assigned to the other.
         */
        public static class RecommendListBean {

            private String bz;
            private int class_id;
            private String class_name;
            private String gxsj;
            private String lrsj;
            private String lrzh;
            /**
             * Because these fields are Object, code written against ProListBean's String getters
             * needs a cast or toString here. Calling toString on a null value throws
             * NullPointerException.
             */
            private Object pro_activity_end;
            private Object pro_activity_start;
            private int pro_comment;
            private double pro_cost_price;
            private String pro_cover;
            private String pro_describe;
            private int pro_id;
            private String pro_img;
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
             * pro_type defaults to 1, matching ProListBean, so entries of both kinds report 1
             * until set.
             */
            private int pro_type=1;

            private String pro_video;
            private Object pro_violations;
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

            public String getLrsj() {
                return lrsj;
            }

            public String getLrzh() {
                return lrzh;
            }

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

            /**
             * Stores any object, so a String, a Number or null can all end up in pro_activity_end,
             * and readers must handle each case.
             */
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
             * Accepts any object, as in ProListBean. A reader that expects the int form used by
             * PersonalGoodBean must convert it and handle null.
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

            /**
             * Overwrites the default of 1 with any int. After this call, an explicit 1 and the
             * untouched default look the same.
             */
            public void setPro_type(int pro_type) {
                this.pro_type = pro_type;
            }

            public void setPro_video(String pro_video) {
                this.pro_video = pro_video;
            }

            /**
             * pro_violations and pro_violations_reason are set independently, so one may be
             * non-null while the other is null.
             */
            public void setPro_violations(Object pro_violations) {
                this.pro_violations = pro_violations;
            }

            public void setPro_violations_reason(Object pro_violations_reason) {
                this.pro_violations_reason = pro_violations_reason;
            }

            public void setPro_zhuimg(String pro_zhuimg) {
                this.pro_zhuimg = pro_zhuimg;
            }

            /**
             * shop_id defaults to 0, so an entry never given a shop reports 0, the same as one
             * explicitly set to 0.
             */
            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setZt(String zt) {
                this.zt = zt;
            }
        }
    }
}
