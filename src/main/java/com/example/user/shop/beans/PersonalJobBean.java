/*
 * Holds one record of recruit_ fields (name, content, type, wages, media and location) plus an id
 * and the poster's user_id, image and nickname. Every getter is placed before every setter; each
 * returns or stores its field unchanged with no checks, so no method depends on another being
 * called first. The class is Serializable with no declared serialVersionUID, so changing its
 * fields stops older serialized copies from reading back.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

public class PersonalJobBean implements Serializable {

    /**
     * id, recruit_top and user_id are ints that read 0 until set, so an unset id is
     * indistinguishable from an id of 0.
     */
    private int id;
    private String recruit_address;
    /**
     * Coordinates are strings; they must be parsed, with null handled, before any distance or map
     * calculation.
     */
    private String recruit_address_lat;
    private String recruit_address_lon;
    private String recruit_content;
    /**
     * Cover, images, logo and video are each a single string; nothing here checks that they are
     * paths or links or splits several entries apart.
     */
    private String recruit_cover;
    private String recruit_imgs;
    private String recruit_logo;
    private String recruit_name;
    private int recruit_top;
    private String recruit_type;
    private String recruit_video;
    /**
     * Wages are stored as free text, not a number, so they can't be sorted or compared numerically
     * without parsing, and text order puts "900" after "1000".
     */
    private String recruit_wages;
    private int user_id;
    private String user_img;
    private String user_nickname;

    public int getId() {
        return id;
    }

    public String getRecruit_address() {
        return recruit_address;
    }

    public String getRecruit_address_lat() {
        return recruit_address_lat;
    }

    public String getRecruit_address_lon() {
        return recruit_address_lon;
    }

    public String getRecruit_content() {
        return recruit_content;
    }

    public String getRecruit_cover() {
        return recruit_cover;
    }

    public String getRecruit_imgs() {
        return recruit_imgs;
    }

    public String getRecruit_logo() {
        return recruit_logo;
    }

    public String getRecruit_name() {
        return recruit_name;
    }

    public int getRecruit_top() {
        return recruit_top;
    }

    public String getRecruit_type() {
        return recruit_type;
    }

    public String getRecruit_video() {
        return recruit_video;
    }

    public String getRecruit_wages() {
        return recruit_wages;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setRecruit_address(String recruit_address) {
        this.recruit_address = recruit_address;
    }

    public void setRecruit_address_lat(String recruit_address_lat) {
        this.recruit_address_lat = recruit_address_lat;
    }

    public void setRecruit_address_lon(String recruit_address_lon) {
        this.recruit_address_lon = recruit_address_lon;
    }

    public void setRecruit_content(String recruit_content) {
        this.recruit_content = recruit_content;
    }

    public void setRecruit_cover(String recruit_cover) {
        this.recruit_cover = recruit_cover;
    }

    public void setRecruit_imgs(String recruit_imgs) {
        this.recruit_imgs = recruit_imgs;
    }

    public void setRecruit_logo(String recruit_logo) {
        this.recruit_logo = recruit_logo;
    }

    public void setRecruit_name(String recruit_name) {
        this.recruit_name = recruit_name;
    }

    public void setRecruit_top(int recruit_top) {
        this.recruit_top = recruit_top;
    }

    public void setRecruit_type(String recruit_type) {
        this.recruit_type = recruit_type;
    }

    public void setRecruit_video(String recruit_video) {
        this.recruit_video = recruit_video;
    }

    public void setRecruit_wages(String recruit_wages) {
        this.recruit_wages = recruit_wages;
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
}
