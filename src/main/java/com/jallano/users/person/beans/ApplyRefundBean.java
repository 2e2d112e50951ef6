/*
 * Data holder for a refund application screen: a list of carousel entries plus one ProMapBean
 * describing the ordered product, its delivery address and its after-sales state. Getters and
 * setters only, with no checks or derived values, so callers must handle null lists, null strings
 * and zero numbers themselves. Field names keep their snake_case spelling with no mapping
 * annotations, so renaming a field changes the key any reflection-based mapper binds to it.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BannerBean;

import java.util.List;

public class ApplyRefundBean {


    /**
     * Typed as BannerBean, not the nested CarouselListBean, so entries are whatever BannerBean
     * defines. Null until set; no empty list is created.
     */
    private List<BannerBean> carouselList;
    /**
     * Null until set; callers reading product or address data must check it first.
     */
    private ProMapBean proMap;

    public List<BannerBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<BannerBean> carouselList) {
        this.carouselList = carouselList;
    }

    public ProMapBean getProMap() {
        return proMap;
    }

    public void setProMap(ProMapBean proMap) {
        this.proMap = proMap;
    }

    /**
     * One order line with its product, address and after-sales fields in a flat structure.
     * Identifiers are int here, so a missing value reads as 0 rather than null, and zero cannot be
     * told apart from absent. Text fields such as after_sales_zt, order_zt and zt are kept as raw
     * strings with no parsing or validation.
     */
    public static class ProMapBean {

        /**
         * The four address_ strings hold the delivery contact and location as separate pieces;
         * nothing joins or checks them.
         */
        private String address_detail;
        private String address_person;
        private String address_phone;
        private String address_region;
        /**
         * Monetary amounts here are double, unlike the string amounts in the bill beans, so
         * fractional values carry binary rounding and any display formatting is the caller's job.
         */
        private double after_sales_money;
        private String after_sales_zt;
        private String bz;
        private int class_id;
        private String class_name;
        private String gxsj;
        private String lrsj;
        /**
         * Typed Object, so any JSON shape or null can land here; the CarouselListBean field with
         * the same name is a String.
         */
        private Object lrzh;
        private int order_detail_id;
        private int order_id;
        private String order_zt;
        /**
         * Cost and sale prices are both double and independent; no margin or total is derived from
         * them here.
         */
        private double pro_cost_price;
        private String pro_describe;
        private int pro_id;
        private String pro_logo;
        private String pro_name;
        /**
         * Quantity as int; a missing value gives 0.
         */
        private int pro_num;
        private String pro_price_unit;
        private double pro_sale_price;
        /**
         * Starts at 1 on every new instance, so it stays 1 unless a setter or mapper supplies
         * another value, unlike the other numeric fields, which start at 0.
         */
        private int pro_type = 1;
        private int user_id;
        private String zt;

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getAddress_person() {
            return address_person;
        }

        public void setAddress_person(String address_person) {
            this.address_person = address_person;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public String getAddress_region() {
            return address_region;
        }

        public void setAddress_region(String address_region) {
            this.address_region = address_region;
        }

        public double getAfter_sales_money() {
            return after_sales_money;
        }

        public void setAfter_sales_money(double after_sales_money) {
            this.after_sales_money = after_sales_money;
        }

        public String getAfter_sales_zt() {
            return after_sales_zt;
        }

        public void setAfter_sales_zt(String after_sales_zt) {
            this.after_sales_zt = after_sales_zt;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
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

        public Object getLrzh() {
            return lrzh;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public int getOrder_detail_id() {
            return order_detail_id;
        }

        public void setOrder_detail_id(int order_detail_id) {
            this.order_detail_id = order_detail_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_zt() {
            return order_zt;
        }

        public void setOrder_zt(String order_zt) {
            this.order_zt = order_zt;
        }

        public double getPro_cost_price() {
            return pro_cost_price;
        }

        public void setPro_cost_price(double pro_cost_price) {
            this.pro_cost_price = pro_cost_price;
        }

        public String getPro_describe() {
            return pro_describe;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public int getPro_num() {
            return pro_num;
        }

        public void setPro_num(int pro_num) {
            this.pro_num = pro_num;
        }

        public String getPro_price_unit() {
            return pro_price_unit;
        }

        public void setPro_price_unit(String pro_price_unit) {
            this.pro_price_unit = pro_price_unit;
        }

        public double getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public int getPro_type() {
            return pro_type;
        }

        public void setPro_type(int pro_type) {
            this.pro_type = pro_type;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }

    /**
     * Carousel entry shaped after one item of a carousel list: identifiers, image, link, position
     * and sort order, plus the same bz, gxsj, lrsj, lrzh and zt fields found on ProMapBean, all
     * kept as given.
     */
    public static class CarouselListBean {

        private String bz;
        private String carousel_details;
        private int carousel_id;
        private String carousel_img;
        private String carousel_name;
        /**
         * Position and sort are plain ints; nothing here orders or filters entries by them, so any
         * ordering is done by the code that reads the list.
         */
        private int carousel_position;
        private int carousel_sort;
        private String carousel_url;
        private String carousel_way;
        private String gxsj;
        private String lrsj;
        /**
         * A String here, while ProMapBean declares lrzh as Object.
         */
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
}
