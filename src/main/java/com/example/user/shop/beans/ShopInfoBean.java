/*
 * Carries one shop's full profile in a Serializable holder with a getter and setter per field:
 * location, images, contact text, sales and rating figures, industry, and price, fare and freight
 * numbers. No method computes or checks anything, so totals and ratings are only as consistent as
 * whatever set them. It has every field of ShopMap plus distribution, rate, price, fare, freight
 * and admin fields. It differs from ShopMap in the types of lrzh and shop_sort and in not
 * extending BaseBean.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

/**
 * Implements Serializable directly. Every field is a primitive, a String or an Object, so Java
 * serialization succeeds only if whatever is stored in lrzh is itself serializable; otherwise it
 * throws NotSerializableException.
 */
public class ShopInfoBean implements Serializable {

    private String bz;
    private String gxsj;
    private int industry_id;
    private String industry_name;
    private String lrsj;
    /**
     * Typed Object here, so any value can be stored, and callers must check or cast it before use.
     * ShopMap declares the same field as a String.
     */
    private Object lrzh;
    private String shop_address;
    /**
     * Latitude and longitude are Strings. Double.parseDouble turns "31.2" into 31.2 before any
     * numeric use; it throws NumberFormatException on non-numeric text and NullPointerException
     * when the field was never set.
     */
    private String shop_address_lat;
    private String shop_address_lon;
    private int shop_attribute;
    private int shop_distribution;
    private int shop_evaluate_num;
    private int shop_follow;
    private int shop_id;
    private String shop_img;
    private String shop_introduction;
    private String shop_license_img;
    private String shop_logo;
    private int shop_month_sales;
    private String shop_name;
    private String shop_notice;
    private String shop_phone;
    /**
     * A stored count, not derived from any product list.
     */
    private int shop_pro_num;
    private String shop_region;
    /**
     * A double, so a rating such as 4.5 keeps its fraction here, unlike Shop.shop_score, which is
     * an int.
     */
    private double shop_score;
    /**
     * An int here but a String in ShopMap, so copying between the two needs String.valueOf or
     * Integer.parseInt.
     */
    private int shop_sort;
    /**
     * Total and month sales are independent ints, and nothing enforces shop_month_sales ≤
     * shop_total_sales.
     */
    private int shop_total_sales;
    private int shop_type;
    private String shop_user_name;
    private int user_id;
    private int zt;
    /**
     * Held as text, not a number; nothing here parses it or checks its range.
     */
    private String rate;
    /**
     * The price, fare and freight figures are binary doubles, so decimal amounts are not exact:
     * 0.1 + 0.2 gives 0.30000000000000004, and sums or equality checks may need rounding or
     * BigDecimal. Nothing relates low and full values, so a low value above the full one is
     * accepted.
     */
    private double shop_low_price;
    private double shop_full_price;
    private double shop_low_fare;
    private double shop_full_fare;
    private double shop_freight;
    /**
     * An int rather than a boolean, so any number can be stored; the class gives no meaning to
     * particular values.
     */
    private int shop_is_admin;

    public String getBz() {
        return bz;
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

    public Object getLrzh() {
        return lrzh;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_address_lat() {
        return shop_address_lat;
    }

    public String getShop_address_lon() {
        return shop_address_lon;
    }

    public int getShop_attribute() {
        return shop_attribute;
    }

    public int getShop_distribution() {
        return shop_distribution;
    }

    public int getShop_evaluate_num() {
        return shop_evaluate_num;
    }

    public int getShop_follow() {
        return shop_follow;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getShop_introduction() {
        return shop_introduction;
    }

    public String getShop_license_img() {
        return shop_license_img;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public int getShop_month_sales() {
        return shop_month_sales;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_notice() {
        return shop_notice;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public int getShop_pro_num() {
        return shop_pro_num;
    }

    public String getShop_region() {
        return shop_region;
    }

    public double getShop_score() {
        return shop_score;
    }

    public int getShop_sort() {
        return shop_sort;
    }

    public int getShop_total_sales() {
        return shop_total_sales;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getShop_user_name() {
        return shop_user_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getZt() {
        return zt;
    }

    public String getRate() {
        return rate;
    }

    public double getShop_low_price() {
        return shop_low_price;
    }

    public double getShop_full_price() {
        return shop_full_price;
    }

    public double getShop_low_fare() {
        return shop_low_fare;
    }

    public double getShop_full_fare() {
        return shop_full_fare;
    }

    public double getShop_freight() {
        return shop_freight;
    }

    public int getShop_is_admin() {
        return shop_is_admin;
    }

    public void setBz(String bz) {
        this.bz = bz;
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

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_address_lat(String shop_address_lat) {
        this.shop_address_lat = shop_address_lat;
    }

    public void setShop_address_lon(String shop_address_lon) {
        this.shop_address_lon = shop_address_lon;
    }

    public void setShop_attribute(int shop_attribute) {
        this.shop_attribute = shop_attribute;
    }

    public void setShop_distribution(int shop_distribution) {
        this.shop_distribution = shop_distribution;
    }

    public void setShop_evaluate_num(int shop_evaluate_num) {
        this.shop_evaluate_num = shop_evaluate_num;
    }

    public void setShop_follow(int shop_follow) {
        this.shop_follow = shop_follow;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public void setShop_introduction(String shop_introduction) {
        this.shop_introduction = shop_introduction;
    }

    public void setShop_license_img(String shop_license_img) {
        this.shop_license_img = shop_license_img;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_month_sales(int shop_month_sales) {
        this.shop_month_sales = shop_month_sales;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_notice(String shop_notice) {
        this.shop_notice = shop_notice;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public void setShop_pro_num(int shop_pro_num) {
        this.shop_pro_num = shop_pro_num;
    }

    public void setShop_region(String shop_region) {
        this.shop_region = shop_region;
    }

    public void setShop_score(double shop_score) {
        this.shop_score = shop_score;
    }

    public void setShop_sort(int shop_sort) {
        this.shop_sort = shop_sort;
    }

    public void setShop_total_sales(int shop_total_sales) {
        this.shop_total_sales = shop_total_sales;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setShop_user_name(String shop_user_name) {
        this.shop_user_name = shop_user_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setShop_low_price(double shop_low_price) {
        this.shop_low_price = shop_low_price;
    }

    public void setShop_full_price(double shop_full_price) {
        this.shop_full_price = shop_full_price;
    }

    public void setShop_low_fare(double shop_low_fare) {
        this.shop_low_fare = shop_low_fare;
    }

    public void setShop_full_fare(double shop_full_fare) {
        this.shop_full_fare = shop_full_fare;
    }

    public void setShop_freight(double shop_freight) {
        this.shop_freight = shop_freight;
    }

    public void setShop_is_admin(int shop_is_admin) {
        this.shop_is_admin = shop_is_admin;
    }
}
