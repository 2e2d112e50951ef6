/*
 * A flat Serializable record that combines pro_ fields with class_, industry_ and shop_ fields in
 * one object rather than in nested types. Each accessor reads or writes one field with no checks
 * or conversion, so object fields stay null and numeric fields zero until set. Two fields, lrzh
 * and pro_violations_reason, are typed Object and so accept any value.
 */
package com.jallano.users.news.beans;

import java.io.Serializable;

/**
 * Serializable covers the String and primitive fields, but the two Object fields must hold
 * serializable values, or writing the bean throws NotSerializableException.
 */
public class VideoShopProBean implements Serializable {

    private String bz;
    private int class_id;
    private String class_name;
    private String gxsj;
    private int industry_id;
    private String industry_name;
    private String lrsj;
    /**
     * Typed Object, so a caller reading it must check the runtime type before casting, since a
     * wrong cast throws ClassCastException.
     */
    private Object lrzh;
    /**
     * The activity start and end are Strings with no parsing or ordering check, so an end earlier
     * than the start is stored as given.
     */
    private String pro_activity_end;
    private String pro_activity_start;
    private int pro_comment;
    /**
     * Both prices are doubles, so arithmetic on them carries binary rounding; for example 0.1 * 3
     * gives 0.30000000000000004, so totals should be rounded or formatted before display.
     */
    private double pro_cost_price;
    private String pro_cover;
    private String pro_describe;
    /**
     * pro_id is an int defaulting to 0, so an entry never filled cannot be told apart from one
     * whose id is 0.
     */
    private int pro_id;
    private String pro_img;
    private int pro_integral;
    /**
     * Stored as an int, not a boolean, and nothing here limits it to particular values; callers
     * decide what each number means.
     */
    private int pro_is_video;
    private String pro_launch_time;
    /**
     * pro_limit and pro_limit_num are separate ints with no check tying one to the other or
     * keeping them non-negative.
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
    /**
     * pro_stock and pro_sales are plain ints; nothing here adjusts one when the other changes, so
     * each holds only what its setter last stored.
     */
    private int pro_stock;
    private int pro_top;
    private int pro_type;
    /**
     * A String kept alongside pro_is_video with no check that the two agree.
     */
    private String pro_video;
    private int pro_violations;
    private Object pro_violations_reason;
    private String pro_zhuimg;
    private int shop_id;
    private int shop_industry_id;
    private String shop_name;
    private String shop_phone;
    private int shop_type;
    /**
     * zt is a String, unlike the many int fields, so compare it as text.
     */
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
     * Returns the stored Object as-is; its runtime type depends entirely on what setLrzh received.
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

    public void setZt(String zt) {
        this.zt = zt;
    }
}
