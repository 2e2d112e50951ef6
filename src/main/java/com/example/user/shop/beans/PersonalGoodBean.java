/*
 * Holds one product record as private fields, each read and written only through its own get and
 * set pair. There are no checks, conversions or derived values. A getter returns exactly what its
 * setter last stored. A field that was never set returns its default: null for strings, 0 for
 * numbers and 1 for pro_type.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

/**
 * The class is Serializable but declares no serialVersionUID, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field changes that value, and bytes written before
 * the change then fail to read with InvalidClassException.
 */
public class PersonalGoodBean implements Serializable {

    private String class_name;
    private int id;
    private String pro_activity_end;
    private String pro_activity_start;
    private double pro_cost_price;
    private String pro_describe;
    private String pro_img;
    /**
     * pro_integral is an int here. The nested ProListBean and RecommendListBean in
     * PersonalGoodsBean hold the same-named value as Object, so copying between them needs an
     * explicit conversion, for example ((Number) value).intValue().
     */
    private int pro_integral;
    private String pro_logo;
    private String pro_name;
    private String pro_price_unit;
    private String pro_regimentsize;
    private double pro_sale_price;
    private int pro_sales;
    /**
     * pro_type starts at 1 rather than 0, so a bean whose setPro_type is never called reports 1. A
     * reader of getPro_type cannot tell an explicit 1 from an unset value.
     */
    private int pro_type=1;
    private int shop_id;

    public String getClass_name() {
        return class_name;
    }

    public int getId() {
        return id;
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

    public String getPro_img() {
        return pro_img;
    }

    public int getPro_integral() {
        return pro_integral;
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

    public int getPro_type() {
        return pro_type;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setPro_img(String pro_img) {
        this.pro_img = pro_img;
    }

    public void setPro_integral(int pro_integral) {
        this.pro_integral = pro_integral;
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

    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }



}
