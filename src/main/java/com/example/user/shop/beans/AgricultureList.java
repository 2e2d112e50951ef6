/*
 * Carries one agriculture listing row as plain values. Ids, counts and the sale price are
 * primitives, and text, image and coordinate fields are strings. It also holds a user id, nickname
 * and image. Each field has a getter and setter that only read or assign it, with no checks,
 * conversion or derived values, so whatever the caller sets comes back unchanged. Implementing
 * Serializable lets instances be written with Java serialization, and because every field is a
 * primitive or String the default mechanism handles them without extra code.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and objects serialized before the
 * change will no longer read back.
 */
public class AgricultureList implements Serializable {

    /**
     * Numeric fields default to 0 and strings to null until set, so an unpopulated instance
     * reports id 0, stock 0 and a null name rather than failing.
     */
    private int agriculture_id;
    private int agriculture_top;
    private int agriculture_stock;
    private int sold_num;
    private String agriculture_name;
    private String agriculture_logo;
    private int agriculture_sort;
    private String agriculture_img;
    private String agriculture_describe;
    private String agriculture_launch_time;
    private String gxsj;
    private String bz;
    private String lrzh;
    /**
     * The sale price is a double, so 0.1 plus 0.2 sums to 0.30000000000000004. Any rounding for
     * display or totals is left to the caller.
     */
    private double agriculture_sale_price;
    private String agriculture_address;
    /**
     * Longitude and latitude are kept as strings, not numbers. Callers must parse them before any
     * distance math and must handle null or non-numeric text themselves.
     */
    private String agriculture_address_lon;
    private String agriculture_address_lat;
    private String agriculture_price_unit;
    private String zt;
    private String lrsj;
    /**
     * The user_ fields are set independently of each other and of the listing fields, so nothing
     * here keeps the id, nickname and image consistent.
     */
    private int user_id;
    private String user_nickname;
    private String user_img;

    public String getAgriculture_address() {
        return agriculture_address;
    }

    public String getAgriculture_address_lat() {
        return agriculture_address_lat;
    }

    public String getAgriculture_address_lon() {
        return agriculture_address_lon;
    }

    public String getAgriculture_describe() {
        return agriculture_describe;
    }

    public int getAgriculture_id() {
        return agriculture_id;
    }

    public String getAgriculture_img() {
        return agriculture_img;
    }

    public String getAgriculture_launch_time() {
        return agriculture_launch_time;
    }

    public String getAgriculture_logo() {
        return agriculture_logo;
    }

    public String getAgriculture_name() {
        return agriculture_name;
    }

    public String getAgriculture_price_unit() {
        return agriculture_price_unit;
    }

    public double getAgriculture_sale_price() {
        return agriculture_sale_price;
    }

    public int getAgriculture_sort() {
        return agriculture_sort;
    }

    public int getAgriculture_stock() {
        return agriculture_stock;
    }

    public int getAgriculture_top() {
        return agriculture_top;
    }

    public String getBz() {
        return bz;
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
     * sold_num is a separate int from agriculture_stock, and neither setter adjusts the other.
     * When an item sells, the caller has to update both.
     */
    public int getSold_num() {
        return sold_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getZt() {
        return zt;
    }

    public void setAgriculture_address(String agriculture_address) {
        this.agriculture_address = agriculture_address;
    }

    public void setAgriculture_address_lat(String agriculture_address_lat) {
        this.agriculture_address_lat = agriculture_address_lat;
    }

    public void setAgriculture_address_lon(String agriculture_address_lon) {
        this.agriculture_address_lon = agriculture_address_lon;
    }

    public void setAgriculture_describe(String agriculture_describe) {
        this.agriculture_describe = agriculture_describe;
    }

    public void setAgriculture_id(int agriculture_id) {
        this.agriculture_id = agriculture_id;
    }

    public void setAgriculture_img(String agriculture_img) {
        this.agriculture_img = agriculture_img;
    }

    public void setAgriculture_launch_time(String agriculture_launch_time) {
        this.agriculture_launch_time = agriculture_launch_time;
    }

    public void setAgriculture_logo(String agriculture_logo) {
        this.agriculture_logo = agriculture_logo;
    }

    public void setAgriculture_name(String agriculture_name) {
        this.agriculture_name = agriculture_name;
    }

    public void setAgriculture_price_unit(String agriculture_price_unit) {
        this.agriculture_price_unit = agriculture_price_unit;
    }

    public void setAgriculture_sale_price(double agriculture_sale_price) {
        this.agriculture_sale_price = agriculture_sale_price;
    }

    public void setAgriculture_sort(int agriculture_sort) {
        this.agriculture_sort = agriculture_sort;
    }

    public void setAgriculture_stock(int agriculture_stock) {
        this.agriculture_stock = agriculture_stock;
    }

    public void setAgriculture_top(int agriculture_top) {
        this.agriculture_top = agriculture_top;
    }

    public void setBz(String bz) {
        this.bz = bz;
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

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
