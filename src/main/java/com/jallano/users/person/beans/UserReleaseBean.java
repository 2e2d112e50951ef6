/*
 * Holds one released entry together with its poster's nickname and image, as plain fields with
 * getters and setters and no logic. Every field is a reference type, so any of them reads null
 * until set.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

public class UserReleaseBean extends BaseBean<UserReleaseBean>{

    private String affairs_address;
    private String affairs_comments;
    private String affairs_logo;
    private String affairs_looks;
    private String affairs_name;
    /**
     * The price is a String, so arithmetic needs parsing first, and sorting as text orders "100"
     * before "20".
     */
    private String affairs_sale_price;
    /**
     * Integer rather than int, so it can be null; unboxing a null into int throws
     * NullPointerException.
     */
    private Integer affairs_top;
    private String affairs_type;
    /**
     * Boxed like affairs_top; comparing two ids with == compares object identity, so two Integer
     * values of 1000 may be unequal under == and equals is needed.
     */
    private Integer id;
    private String type;
    private String user_img;
    private String user_nickname;
    private String zt;

    public String getAffairs_address() {
        return affairs_address;
    }

    public String getAffairs_comments() {
        return affairs_comments;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public String getAffairs_looks() {
        return affairs_looks;
    }

    public String getAffairs_name() {
        return affairs_name;
    }

    public String getAffairs_sale_price() {
        return affairs_sale_price;
    }

    public Integer getAffairs_top() {
        return affairs_top;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public void setAffairs_address(String affairs_address) {
        this.affairs_address = affairs_address;
    }

    public void setAffairs_comments(String affairs_comments) {
        this.affairs_comments = affairs_comments;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public void setAffairs_looks(String affairs_looks) {
        this.affairs_looks = affairs_looks;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }

    public void setAffairs_sale_price(String affairs_sale_price) {
        this.affairs_sale_price = affairs_sale_price;
    }

    public void setAffairs_top(Integer affairs_top) {
        this.affairs_top = affairs_top;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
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
