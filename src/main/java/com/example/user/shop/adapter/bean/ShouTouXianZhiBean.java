/*
 * Holds two lists, one of CarouselListBean entries and one of UnusedListBean entries, each exposed
 * through a getter and setter that hand back and store the same list reference. Both element
 * classes are static nested plain holders with one getter and one setter per field and no other
 * logic. The same names lrsj and lrzh are typed String in CarouselListBean but Object in
 * UnusedListBean, so code moving values between them cannot treat the two alike.
 */
package com.example.user.shop.adapter.bean;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class ShouTouXianZhiBean extends BaseBean<ShouTouXianZhiBean> {
    /**
     * Both lists stay null until their setters run; nothing here creates empty lists, so callers
     * must check for null before iterating.
     */
    private List<CarouselListBean> carouselList;
    private List<UnusedListBean> unusedList;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's contents.
     */
    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<UnusedListBean> getUnusedList() {
        return unusedList;
    }

    public void setUnusedList(List<UnusedListBean> unusedList) {
        this.unusedList = unusedList;
    }

    /**
     * Thirteen fields, each with one getter and one setter; it is static, so instances need no
     * enclosing ShouTouXianZhiBean.
     */
    public static class CarouselListBean {

        private String bz;
        private String carousel_details;
        private int carousel_id;
        private String carousel_img;
        private String carousel_name;
        /**
         * carousel_position and carousel_sort are ints that read 0 when unset, so 0 cannot be told
         * apart from a missing value; any ordering by carousel_sort happens outside this class.
         */
        private int carousel_position;
        private int carousel_sort;
        /**
         * carousel_url and carousel_way are plain Strings; nothing here checks their format or
         * limits carousel_way to particular values.
         */
        private String carousel_url;
        private String carousel_way;
        private String gxsj;
        /**
         * lrsj, gxsj and lrzh are kept as raw Strings here, with no parsing.
         */
        private String lrsj;
        private String lrzh;
        private String zt;

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getCarousel_details() {
            return carousel_details;
        }

        public void setCarousel_details(String carousel_details) {
            this.carousel_details = carousel_details;
        }

        public int getCarousel_id() {
            return carousel_id;
        }

        public void setCarousel_id(int carousel_id) {
            this.carousel_id = carousel_id;
        }

        public String getCarousel_img() {
            return carousel_img;
        }

        public void setCarousel_img(String carousel_img) {
            this.carousel_img = carousel_img;
        }

        public String getCarousel_name() {
            return carousel_name;
        }

        public void setCarousel_name(String carousel_name) {
            this.carousel_name = carousel_name;
        }

        public int getCarousel_position() {
            return carousel_position;
        }

        public void setCarousel_position(int carousel_position) {
            this.carousel_position = carousel_position;
        }

        public int getCarousel_sort() {
            return carousel_sort;
        }

        public void setCarousel_sort(int carousel_sort) {
            this.carousel_sort = carousel_sort;
        }

        public String getCarousel_url() {
            return carousel_url;
        }

        public void setCarousel_url(String carousel_url) {
            this.carousel_url = carousel_url;
        }

        public String getCarousel_way() {
            return carousel_way;
        }

        public void setCarousel_way(String carousel_way) {
            this.carousel_way = carousel_way;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public String getLrzh() {
            return lrzh;
        }

        public void setLrzh(String lrzh) {
            this.lrzh = lrzh;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }

    /**
     * Twenty-two fields with one getter and one setter each; unlike CarouselListBean it mixes
     * Object, double and int types.
     */
    public static class UnusedListBean {

        private String bz;
        private String gxsj;
        /**
         * lrsj and lrzh are typed Object, so getLrsj and getLrzh return whatever was stored, and
         * callers must test the runtime type before casting or a ClassCastException follows.
         */
        private Object lrsj;
        private Object lrzh;
        private String unused_address;
        /**
         * Coordinates are Strings, so numeric use needs parsing first, and each is null if never
         * set.
         */
        private String unused_address_lat;
        private String unused_address_lon;
        private String unused_describe;
        private int unused_id;
        private String unused_img;
        /**
         * unused_launch_time is a String with no parsing or format check.
         */
        private String unused_launch_time;
        private String unused_logo;
        private String unused_name;
        /**
         * The price is split into a primitive double defaulting to 0.0 and a separate String unit,
         * so showing a full price means joining the two outside this class.
         */
        private String unused_price_unit;
        private double unused_sale_price;
        /**
         * unused_sort, unused_stock and unused_top are ints that default to 0, so an unset stock
         * reads as 0 rather than unknown.
         */
        private int unused_sort;
        private int unused_stock;
        private int unused_top;
        /**
         * user_id is an int defaulting to 0, next to user_img and user_nickname Strings that
         * default to null.
         */
        private int user_id;
        private String user_img;
        private String user_nickname;
        private String zt;

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        /**
         * Returns the raw Object; for example a stored String comes back as Object and must be
         * cast to String by the caller.
         */
        public Object getLrsj() {
            return lrsj;
        }

        public void setLrsj(Object lrsj) {
            this.lrsj = lrsj;
        }

        public Object getLrzh() {
            return lrzh;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public String getUnused_address() {
            return unused_address;
        }

        public void setUnused_address(String unused_address) {
            this.unused_address = unused_address;
        }

        public String getUnused_address_lat() {
            return unused_address_lat;
        }

        public void setUnused_address_lat(String unused_address_lat) {
            this.unused_address_lat = unused_address_lat;
        }

        public String getUnused_address_lon() {
            return unused_address_lon;
        }

        public void setUnused_address_lon(String unused_address_lon) {
            this.unused_address_lon = unused_address_lon;
        }

        public String getUnused_describe() {
            return unused_describe;
        }

        public void setUnused_describe(String unused_describe) {
            this.unused_describe = unused_describe;
        }

        public int getUnused_id() {
            return unused_id;
        }

        public void setUnused_id(int unused_id) {
            this.unused_id = unused_id;
        }

        public String getUnused_img() {
            return unused_img;
        }

        public void setUnused_img(String unused_img) {
            this.unused_img = unused_img;
        }

        public String getUnused_launch_time() {
            return unused_launch_time;
        }

        public void setUnused_launch_time(String unused_launch_time) {
            this.unused_launch_time = unused_launch_time;
        }

        public String getUnused_logo() {
            return unused_logo;
        }

        public void setUnused_logo(String unused_logo) {
            this.unused_logo = unused_logo;
        }

        public String getUnused_name() {
            return unused_name;
        }

        public void setUnused_name(String unused_name) {
            this.unused_name = unused_name;
        }

        public String getUnused_price_unit() {
            return unused_price_unit;
        }

        public void setUnused_price_unit(String unused_price_unit) {
            this.unused_price_unit = unused_price_unit;
        }

        public double getUnused_sale_price() {
            return unused_sale_price;
        }

        public void setUnused_sale_price(double unused_sale_price) {
            this.unused_sale_price = unused_sale_price;
        }

        public int getUnused_sort() {
            return unused_sort;
        }

        public void setUnused_sort(int unused_sort) {
            this.unused_sort = unused_sort;
        }

        public int getUnused_stock() {
            return unused_stock;
        }

        public void setUnused_stock(int unused_stock) {
            this.unused_stock = unused_stock;
        }

        public int getUnused_top() {
            return unused_top;
        }

        public void setUnused_top(int unused_top) {
            this.unused_top = unused_top;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        /**
         * zt is a String in both nested classes and is read back unchanged.
         */
        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
