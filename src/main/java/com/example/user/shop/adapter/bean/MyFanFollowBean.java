/*
 * Plain serializable holder of two int ids and four strings, each read and written through a
 * matching getter and setter with no checks or conversion.
 */
package com.example.user.shop.adapter.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one follows the class shape; adding or removing
 * a field stops older serialized copies from being read.
 */
public class MyFanFollowBean implements Serializable{

    private String fans_name;
    /**
     * follow is a String, not a boolean, and stays null until set.
     */
    private String follow;
    private int target_user_id;
    private String user_autograph;
    private int user_id;
    private String user_img;

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public int getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(int target_user_id) {
        this.target_user_id = target_user_id;
    }

    public String getUser_autograph() {
        return user_autograph;
    }

    public void setUser_autograph(String user_autograph) {
        this.user_autograph = user_autograph;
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
}
