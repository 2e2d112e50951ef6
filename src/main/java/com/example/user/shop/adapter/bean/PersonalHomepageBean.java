/*
 * Holds one record of nineteen values, mostly Strings, with exactly one getter and one setter per
 * field and no validation, conversion or derived values. It extends the library BaseBean typed
 * with itself; whatever that base adds is not defined here. Field names keep their underscores,
 * and the accessors mirror them, so any mapper binding by field or property name sees those exact
 * names.
 */
package com.example.user.shop.adapter.bean;

import com.jallano.users.common.bean.BaseBean;

public class PersonalHomepageBean extends BaseBean<PersonalHomepageBean> {

    /**
     * An unset id reads as 0, so 0 cannot be told apart from a missing value.
     */
    private int id;
    /**
     * type here is a String, unlike the int type in ShopCarBean's nested classes, so comparisons
     * must use equals rather than ==.
     */
    private String type;
    private String affairs_name;
    private String affairs_content;
    private String user_nickname;
    private String user_img;
    private String affairs_logo;
    private String lrsj;
    /**
     * Both coordinates are Strings, so numeric use needs parsing first, and either may be null if
     * never set.
     */
    private String address_lat;
    private String address_lon;
    /**
     * width and height are doubles defaulting to 0.0, while logowidth and logoheight are Strings
     * defaulting to null; code mixing them must parse the String pair first.
     */
    private double width;
    private double height;
    private String logowidth;
    private String logoheight;
    private String category;
    private String subtype;
    /**
     * The price is a String, so no rounding or currency formatting happens in this class.
     */
    private String affairs_price;
    private String affairs_type;
    private String affairs_address;

    public String getAffairs_price() {
        return affairs_price;
    }

    public void setAffairs_price(String affairs_price) {
        this.affairs_price = affairs_price;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public String getAffairs_address() {
        return affairs_address;
    }

    public void setAffairs_address(String affairs_address) {
        this.affairs_address = affairs_address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAffairs_name() {
        return affairs_name;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }

    public String getAffairs_content() {
        return affairs_content;
    }

    public void setAffairs_content(String affairs_content) {
        this.affairs_content = affairs_content;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getAddress_lat() {
        return address_lat;
    }

    public void setAddress_lat(String address_lat) {
        this.address_lat = address_lat;
    }

    public String getAddress_lon() {
        return address_lon;
    }

    public void setAddress_lon(String address_lon) {
        this.address_lon = address_lon;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getLogowidth() {
        return logowidth;
    }

    public void setLogowidth(String logowidth) {
        this.logowidth = logowidth;
    }

    public String getLogoheight() {
        return logoheight;
    }

    public void setLogoheight(String logoheight) {
        this.logoheight = logoheight;
    }

    /**
     * category and subtype are free Strings; nothing here restricts them to a fixed set.
     */
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
}
