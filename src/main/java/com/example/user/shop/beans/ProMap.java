/*
 * Carries one product record: shop pricing and freight fields, an activity window, purchase
 * limits, media, and the violation fields, all read and written through plain accessors with no
 * checks. pro_type alone starts non-zero, at 1, so a newly built instance already reports a type,
 * while every other int and double starts at 0 and every String at null. Quantities come in mixed
 * types: stock is an int, whereas sales, prices, integral and limits are strings. Numeric work on
 * those string fields therefore needs parsing that tolerates null or malformed text.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

/**
 * 共用的商品实体类
 */
public class ProMap extends BaseBean<ProMap> {
    /**
     * Set to 1 when the object is constructed, so a caller that never calls setPro_type reads 1,
     * not 0.
     */
    private int pro_type = 1;
    /**
     * class_id is a string while pro_id and shop_id are ints, so ids are not all of one type, and
     * class ids must be compared with equals rather than ==.
     */
    private String class_id;
    private String class_name;
    private String lrsj;
    /**
     * lrzh is a String here, while the field of the same name in PersonalIdleBean is an Object, so
     * moving values between the two needs a conversion.
     */
    private String lrzh;
    private String gxsj;
    private String bz;
    private String zt;
    private int pro_comment;
    /**
     * shop_distribution is an int, but shop_freight is text, so a freight amount must be parsed
     * before it can be added to an order total.
     */
    private int shop_distribution;
    private String shop_freight;
    /**
     * shop_full_fare and shop_full_price are doubles starting at 0.0, so an unset value reads the
     * same as a real zero.
     */
    private double shop_full_fare;
    private double shop_full_price;
    /**
     * pro_is_video is an int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int pro_is_video;
    private String pro_sales;
    /**
     * pro_stock is an int, but pro_sales and pro_sort are strings that compare as text, so "10"
     * sorts before "9" unless they are parsed first.
     */
    private int pro_stock;
    private String pro_sort;
    private String pro_launch_time;
    private int pro_id;
    private String pro_cover;
    private String pro_img;
    private String pro_describe;
    /**
     * Cost and sale prices are strings, so joining two of them with + concatenates them: "1" + "2"
     * gives "12". They must be converted, with null handled, before any arithmetic.
     */
    private String pro_cost_price;
    private String pro_sale_price;
    private String pro_integral;
    private String pro_price_unit;
    private String pro_regimentsize;
    private String pro_name;
    private String pro_logo;
    /**
     * pro_top is a string here, although the other beans in this package hold their top field as
     * an int.
     */
    private String pro_top;
    private int shop_id;
    private int shop_type;
    private String pro_video;
    private String pro_zhuimg;
    /**
     * Activity start and end are plain strings; nothing checks that end comes after start or that
     * either parses as a date.
     */
    private String pro_activity_start;
    private String pro_activity_end;
    /**
     * pro_limit_num and pro_limit are separate strings, and no link between them is enforced here.
     */
    private String pro_limit_num;
    private String pro_limit;
    private String pro_violations; // 违规状态
    private String pro_violations_reason; // 违规原因

    public String getPro_violations() {
        return pro_violations;
    }

    public void setPro_violations(String pro_violations) {
        this.pro_violations = pro_violations;
    }

    public String getPro_violations_reason() {
        return pro_violations_reason;
    }

    public void setPro_violations_reason(String pro_violations_reason) {
        this.pro_violations_reason = pro_violations_reason;
    }

    /**
     * getPro_type returns 1 until setPro_type stores another value, because of the field's
     * initializer.
     */
    public int getPro_type() {
        return pro_type;
    }

    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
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

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public int getPro_comment() {
        return pro_comment;
    }

    public void setPro_comment(int pro_comment) {
        this.pro_comment = pro_comment;
    }

    public int getShop_distribution() {
        return shop_distribution;
    }

    public void setShop_distribution(int shop_distribution) {
        this.shop_distribution = shop_distribution;
    }

    public String getShop_freight() {
        return shop_freight;
    }

    public void setShop_freight(String shop_freight) {
        this.shop_freight = shop_freight;
    }

    public double getShop_full_fare() {
        return shop_full_fare;
    }

    public void setShop_full_fare(double shop_full_fare) {
        this.shop_full_fare = shop_full_fare;
    }

    public double getShop_full_price() {
        return shop_full_price;
    }

    public void setShop_full_price(double shop_full_price) {
        this.shop_full_price = shop_full_price;
    }

    public int getPro_is_video() {
        return pro_is_video;
    }

    public void setPro_is_video(int pro_is_video) {
        this.pro_is_video = pro_is_video;
    }

    public String getPro_sales() {
        return pro_sales;
    }

    public void setPro_sales(String pro_sales) {
        this.pro_sales = pro_sales;
    }

    public int getPro_stock() {
        return pro_stock;
    }

    public void setPro_stock(int pro_stock) {
        this.pro_stock = pro_stock;
    }

    public String getPro_sort() {
        return pro_sort;
    }

    public void setPro_sort(String pro_sort) {
        this.pro_sort = pro_sort;
    }

    public String getPro_launch_time() {
        return pro_launch_time;
    }

    public void setPro_launch_time(String pro_launch_time) {
        this.pro_launch_time = pro_launch_time;
    }

    public int getPro_id() {
        return pro_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_cover() {
        return pro_cover;
    }

    public void setPro_cover(String pro_cover) {
        this.pro_cover = pro_cover;
    }

    public String getPro_img() {
        return pro_img;
    }

    public void setPro_img(String pro_img) {
        this.pro_img = pro_img;
    }

    public String getPro_describe() {
        return pro_describe;
    }

    public void setPro_describe(String pro_describe) {
        this.pro_describe = pro_describe;
    }

    public String getPro_cost_price() {
        return pro_cost_price;
    }

    public void setPro_cost_price(String pro_cost_price) {
        this.pro_cost_price = pro_cost_price;
    }

    public String getPro_sale_price() {
        return pro_sale_price;
    }

    public void setPro_sale_price(String pro_sale_price) {
        this.pro_sale_price = pro_sale_price;
    }

    public String getPro_integral() {
        return pro_integral;
    }

    public void setPro_integral(String pro_integral) {
        this.pro_integral = pro_integral;
    }

    public String getPro_price_unit() {
        return pro_price_unit;
    }

    public void setPro_price_unit(String pro_price_unit) {
        this.pro_price_unit = pro_price_unit;
    }

    public String getPro_regimentsize() {
        return pro_regimentsize;
    }

    public void setPro_regimentsize(String pro_regimentsize) {
        this.pro_regimentsize = pro_regimentsize;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPro_logo() {
        return pro_logo;
    }

    public void setPro_logo(String pro_logo) {
        this.pro_logo = pro_logo;
    }

    public String getPro_top() {
        return pro_top;
    }

    public void setPro_top(String pro_top) {
        this.pro_top = pro_top;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getPro_video() {
        return pro_video;
    }

    public void setPro_video(String pro_video) {
        this.pro_video = pro_video;
    }

    public String getPro_zhuimg() {
        return pro_zhuimg;
    }

    public void setPro_zhuimg(String pro_zhuimg) {
        this.pro_zhuimg = pro_zhuimg;
    }

    public String getPro_activity_start() {
        return pro_activity_start;
    }

    public void setPro_activity_start(String pro_activity_start) {
        this.pro_activity_start = pro_activity_start;
    }

    public String getPro_activity_end() {
        return pro_activity_end;
    }

    public void setPro_activity_end(String pro_activity_end) {
        this.pro_activity_end = pro_activity_end;
    }

    public String getPro_limit_num() {
        return pro_limit_num;
    }

    public void setPro_limit_num(String pro_limit_num) {
        this.pro_limit_num = pro_limit_num;
    }

    public String getPro_limit() {
        return pro_limit;
    }

    public void setPro_limit(String pro_limit) {
        this.pro_limit = pro_limit;
    }
}
