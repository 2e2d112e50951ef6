/*
 * Holds one shop's profile fields on a BaseBean subtype, with a plain getter and setter per field:
 * identity, address and coordinates, images, notice and phone text, counts for products, follows,
 * evaluations and sales, and a score. Nothing is derived or validated, so each getter returns the
 * last stored value, with 0 for unset numbers and null for unset text. ShopDetailBean and
 * ShopManagerBean each carry one instance. ShopInfoBean repeats these fields, adds a few, and
 * differs in the types of lrzh and shop_sort.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class ShopMap extends BaseBean<ShopMap> {

    private String bz;
    private String gxsj;
    private int industry_id;
    private String industry_name;
    private String lrsj;
    /**
     * A String here but an Object in ShopInfoBean. Copying from there needs String.valueOf, or a
     * cast that throws ClassCastException when the value is not a String.
     */
    private String lrzh;
    private String shop_address;
    /**
     * Coordinates are kept as text, so Double.parseDouble is needed before computing with them. It
     * throws NumberFormatException for non-numeric text and NullPointerException when the field is
     * unset.
     */
    private String shop_address_lat;
    private String shop_address_lon;
    private int shop_attribute;
    /**
     * Evaluation, follow, product and sales counts are plain stored ints with no link to each
     * other or to any list. Each caps at 2147483647, and adding past that wraps to a negative
     * value.
     */
    private int shop_evaluate_num;
    private int shop_follow;
    /**
     * A primitive int, so a ShopMap whose id was never set reports 0 rather than null.
     */
    private int shop_id;
    private String shop_img;
    private String shop_introduction;
    private String shop_license_img;
    private String shop_logo;
    private int shop_month_sales;
    private String shop_name;
    private String shop_notice;
    private String shop_phone;
    private int shop_pro_num;
    private String shop_region;
    /**
     * A double score, so 4.5 stays 4.5 here, whereas assigning it to Shop.shop_score needs an int
     * cast that yields 4.
     */
    private double shop_score;
    /**
     * A String here but an int in ShopInfoBean. Integer.parseInt("3") gives 3, while text such as
     * "3a" throws NumberFormatException.
     */
    private String shop_sort;
    private int shop_total_sales;
    private int shop_type;
    private String shop_user_name;
    /**
     * An int, matching ReplyList and ShopInfoBean but not Shop, whose user_id is a String.
     */
    private int user_id;
    private int zt;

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

    public String getLrzh() {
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

    public String getShop_sort() {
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

    public void setLrzh(String lrzh) {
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

    /**
     * Accepts any text; nothing checks that it is numeric.
     */
    public void setShop_sort(String shop_sort) {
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
}
