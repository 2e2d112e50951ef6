/*
 * Holds one user's praise, fan and follow counts together with address, autograph, background and
 * image strings, nickname and a numeric sex value. It is a Serializable holder with plain
 * accessors and no logic.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

public class UserCenterDataBean implements Serializable{

    private int be_praised_count;
    /**
     * Stored numbers rather than list sizes, so they read 0 both when never set and when the count
     * is truly zero.
     */
    private int fans_count;
    /**
     * An int kept apart from follow_count; nothing here ties the two together or gives meaning to
     * particular values.
     */
    private int follow;
    private int follow_count;
    private String user_address;
    private String user_autograph;
    private String user_background;
    private String user_img;
    private String user_nickname;
    /**
     * An int, so any number is accepted; no code here maps values to labels.
     */
    private int user_sex;

    public int getBe_praised_count() {
        return be_praised_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getUser_address() {
        return user_address;
    }

    public String getUser_autograph() {
        return user_autograph;
    }

    public String getUser_background() {
        return user_background;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setBe_praised_count(int be_praised_count) {
        this.be_praised_count = be_praised_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_autograph(String user_autograph) {
        this.user_autograph = user_autograph;
    }

    public void setUser_background(String user_background) {
        this.user_background = user_background;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }
}
