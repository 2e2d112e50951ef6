/*
 * Holds one record of plain values: item fields prefixed unused_, the strings bz, gxsj, lrsj and
 * zt, the Object lrzh, and the owner's user_ fields. Each field has a public getter and setter
 * that return or store it unchanged, with no checks, no derived values and no required call order.
 * The class is Serializable with no declared serialVersionUID, so its stream identity is computed
 * from its fields, and adding, removing or retyping a field stops older serialized copies from
 * reading back.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

public class PersonalIdleBean implements Serializable {

    /**
     * bz, gxsj, lrsj and zt are free-form strings that stay null until their setters run; nothing
     * here parses them or checks their content.
     */
    private String bz;
    private String gxsj;
    private String lrsj;
    /**
     * lrzh is typed Object, not String, so whatever getLrzh returns must be cast by the caller;
     * the field of the same name in ProMap is a String, so a value can't be copied across without
     * a conversion.
     */
    private Object lrzh;
    private String unused_address;
    /**
     * Latitude and longitude are held as text, so any distance or map calculation must parse them
     * first and cope with null or malformed strings, since the setters accept any value.
     */
    private String unused_address_lat;
    private String unused_address_lon;
    /**
     * The int counters from here on start at 0, and their setters take any int, negatives
     * included, so a 0 read back can't be told apart from a value that was never set.
     */
    private int unused_collections;
    private int unused_comments;
    private String unused_describe;
    private int unused_id;
    private String unused_img;
    private String unused_launch_time;
    private int unused_likes;
    private String unused_logo;
    private int unused_looks;
    private String unused_name;
    private String unused_price_unit;
    /**
     * The sale price is a double, so decimal amounts carry binary rounding: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, which means prices should be rounded before they are shown or compared
     * for equality.
     */
    private double unused_sale_price;
    private int unused_shares;
    private int unused_sort;
    private int unused_stock;
    private int unused_top;
    /**
     * The user_ fields describe the record's owner; user_id is an int that reads 0 until set,
     * while user_code is a separate string that is not derived from it.
     */
    private String user_code;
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

    /**
     * Accessor names keep the field's underscore spelling, and JavaBeans introspection takes the
     * property name from the getter, so getUnused_address yields the property unused_address;
     * renaming the getter alone changes that property name.
     */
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

    public int getUnused_collections() {
        return unused_collections;
    }

    public void setUnused_collections(int unused_collections) {
        this.unused_collections = unused_collections;
    }

    public int getUnused_comments() {
        return unused_comments;
    }

    public void setUnused_comments(int unused_comments) {
        this.unused_comments = unused_comments;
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

    public int getUnused_likes() {
        return unused_likes;
    }

    public void setUnused_likes(int unused_likes) {
        this.unused_likes = unused_likes;
    }

    public String getUnused_logo() {
        return unused_logo;
    }

    public void setUnused_logo(String unused_logo) {
        this.unused_logo = unused_logo;
    }

    public int getUnused_looks() {
        return unused_looks;
    }

    public void setUnused_looks(int unused_looks) {
        this.unused_looks = unused_looks;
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

    public int getUnused_shares() {
        return unused_shares;
    }

    public void setUnused_shares(int unused_shares) {
        this.unused_shares = unused_shares;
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

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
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

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
