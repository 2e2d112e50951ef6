/*
 * Holds one record of agriculture_ fields plus an id and the poster's image and nickname, read and
 * written through unchecked accessors with every getter placed before every setter. It is
 * Serializable with no declared serialVersionUID, so its stream identity follows the field set,
 * and adding or retyping a field breaks reading back older serialized copies.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

public class PersonalZhunongBean implements Serializable {

    /**
     * agriculture_address and agriculture_user_addr are two separate strings; setting one leaves
     * the other untouched, and each reads null until set.
     */
    private String agriculture_address;
    /**
     * Coordinates are strings, so they need parsing, with null handled, before any numeric use.
     */
    private String agriculture_address_lat;
    private String agriculture_address_lon;
    private String agriculture_describe;
    private String agriculture_img;
    private String agriculture_logo;
    private String agriculture_name;
    /**
     * The price is a double, so a value such as 19.9 is stored as the nearest binary fraction;
     * round to two places before display or equality checks.
     */
    private double agriculture_sale_price;
    /**
     * agriculture_top and id are ints that read 0 until set, and their setters accept any int.
     */
    private int agriculture_top;
    private String agriculture_user_addr;
    private int id;
    private String user_img;
    private String user_nickname;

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

    public String getAgriculture_img() {
        return agriculture_img;
    }

    public String getAgriculture_logo() {
        return agriculture_logo;
    }

    public String getAgriculture_name() {
        return agriculture_name;
    }

    public double getAgriculture_sale_price() {
        return agriculture_sale_price;
    }

    public int getAgriculture_top() {
        return agriculture_top;
    }

    public String getAgriculture_user_addr() {
        return agriculture_user_addr;
    }

    public int getId() {
        return id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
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

    public void setAgriculture_img(String agriculture_img) {
        this.agriculture_img = agriculture_img;
    }

    public void setAgriculture_logo(String agriculture_logo) {
        this.agriculture_logo = agriculture_logo;
    }

    public void setAgriculture_name(String agriculture_name) {
        this.agriculture_name = agriculture_name;
    }

    public void setAgriculture_sale_price(double agriculture_sale_price) {
        this.agriculture_sale_price = agriculture_sale_price;
    }

    public void setAgriculture_top(int agriculture_top) {
        this.agriculture_top = agriculture_top;
    }

    public void setAgriculture_user_addr(String agriculture_user_addr) {
        this.agriculture_user_addr = agriculture_user_addr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
