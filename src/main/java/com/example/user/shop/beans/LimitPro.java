/*
 * Flat record of one product entry with price, stock, sales, limit and activity-period fields,
 * plus its shop and class ids; each field has one getter and one setter, and nothing is validated
 * or computed. Object fields start null, numeric fields start 0, and pro_type starts at 1.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class LimitPro extends BaseBean<LimitPro> {
    /**
     * pro_logo : 商品缩略图
     * pro_describe : 商品描述
     * pro_img : 商品详情介绍图
     */

    private String bz;
    /**
     * class_id and class_name are stored separately, and no code here keeps them in step.
     */
    private int class_id;
    private String class_name;
    private String gxsj;
    private String lrsj;
    private String lrzh;
    /**
     * Start and end are kept as Strings. Nothing here parses them or checks that start comes
     * before end, so a caller comparing them must parse both first.
     */
    private String pro_activity_end;
    private String pro_activity_start;
    /**
     * Cost and sale prices are doubles with no rounding. In binary floating point, 0.1 + 0.2 gives
     * 0.30000000000000004, so displays should format these values.
     */
    private double pro_cost_price;
    private String pro_describe;
    private int pro_id;
    private String pro_img;
    /**
     * A String, so numeric use needs parsing, which throws NumberFormatException on non-numeric
     * text.
     */
    private String pro_integral;
    private String pro_launch_time;
    /**
     * pro_limit and pro_limit_num are independent ints; no code here compares a purchase count
     * against either.
     */
    private int pro_limit;
    private int pro_limit_num;
    private String pro_logo;
    private String pro_name;
    private String pro_price_unit;
    private String pro_regimentsize;
    private double pro_sale_price;
    /**
     * Sales, sort, stock and top are plain ints starting at 0, with no range checks.
     */
    private int pro_sales;
    private int pro_sort;
    private int pro_stock;
    private int pro_top;
    /**
     * Initialised to 1 for each new instance, so getPro_type returns 1 until setPro_type stores
     * another value.
     */
    private int pro_type=1;
    /**
     * Both violation fields are Strings stored as given, and nothing here links one to the other.
     */
    private String pro_violations;
    private String pro_violations_reason;
    /**
     * An int here, while CarShopListBean and ShopListBean hold shop_id as a String;
     * String.valueOf(42) gives "42" when converting.
     */
    private int shop_id;
    /**
     * A String in this class but an int in Industryl and GoodshoplBean.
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

    public double getPro_cost_price() {
        return pro_cost_price;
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

    public String getPro_integral() {
        return pro_integral;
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

    /**
     * Returns the stored double unchanged; no discount or activity period is applied here.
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

    public String getPro_violations() {
        return pro_violations;
    }

    public String getPro_violations_reason() {
        return pro_violations_reason;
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

    public void setPro_activity_end(String pro_activity_end) {
        this.pro_activity_end = pro_activity_end;
    }

    public void setPro_activity_start(String pro_activity_start) {
        this.pro_activity_start = pro_activity_start;
    }

    public void setPro_cost_price(double pro_cost_price) {
        this.pro_cost_price = pro_cost_price;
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

    public void setPro_integral(String pro_integral) {
        this.pro_integral = pro_integral;
    }

    public void setPro_launch_time(String pro_launch_time) {
        this.pro_launch_time = pro_launch_time;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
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

    /**
     * Overwrites the default of 1 with any int, with no check.
     */
    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }

    public void setPro_violations(String pro_violations) {
        this.pro_violations = pro_violations;
    }

    public void setPro_violations_reason(String pro_violations_reason) {
        this.pro_violations_reason = pro_violations_reason;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
