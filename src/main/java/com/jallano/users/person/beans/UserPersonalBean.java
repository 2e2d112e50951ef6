/*
 * Holds one user's profile and shop-related values as plain fields, each with a getter and setter
 * and no other behaviour. Numeric fields are primitives, so an unset value reads as 0 or 0.0
 * rather than null, while the String fields start null.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

public class UserPersonalBean extends BaseBean<UserPersonalBean>{

    private int shop_id;
    private int shop_type;
    private String user_address;
    /**
     * Typed Object rather than a number, so whatever value was set comes back unchanged; callers
     * must check its runtime type before casting, and a wrong cast throws ClassCastException.
     */
    private Object user_address_lat;
    /**
     * Same Object typing as the latitude field; the two are set independently, so one can be null
     * while the other holds a value.
     */
    private Object user_address_lon;
    private String user_autograph;
    /**
     * Kept as text, so no date parsing or checking happens here.
     */
    private String user_birthday;
    private String user_img;
    private int user_integral;
    /**
     * A double, so sums carry binary floating-point rounding: adding 0.1 and 0.2 gives
     * 0.30000000000000004, which shows if callers add amounts before display.
     */
    private double user_money;
    private String user_nickname;
    private int user_sex;
    private int user_shop_attestation;
    private double yesterday_num;

    public int getShop_id() {
        return shop_id;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getUser_address() {
        return user_address;
    }

    public Object getUser_address_lat() {
        return user_address_lat;
    }

    public Object getUser_address_lon() {
        return user_address_lon;
    }

    public String getUser_autograph() {
        return user_autograph;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public String getUser_img() {
        return user_img;
    }

    public int getUser_integral() {
        return user_integral;
    }

    public double getUser_money() {
        return user_money;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public int getUser_shop_attestation() {
        return user_shop_attestation;
    }

    public double getYesterday_num() {
        return yesterday_num;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_address_lat(Object user_address_lat) {
        this.user_address_lat = user_address_lat;
    }

    public void setUser_address_lon(Object user_address_lon) {
        this.user_address_lon = user_address_lon;
    }

    public void setUser_autograph(String user_autograph) {
        this.user_autograph = user_autograph;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_integral(int user_integral) {
        this.user_integral = user_integral;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public void setUser_shop_attestation(int user_shop_attestation) {
        this.user_shop_attestation = user_shop_attestation;
    }

    public void setYesterday_num(double yesterday_num) {
        this.yesterday_num = yesterday_num;
    }
}
