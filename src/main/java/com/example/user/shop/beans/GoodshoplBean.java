/*
 * Flat record of a single goodshop entry with its owner's id, image and nickname, plus counters
 * and text fields; each field has one getter and one setter, and nothing is derived or checked.
 * Object fields start null and int fields start 0, so an unset counter reads the same as a real
 * zero.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class GoodshoplBean extends BaseBean<GoodshoplBean> {

    private String bz;
    private String goodshop_address;
    /**
     * Latitude and longitude are kept as Strings, so a caller needing numbers must parse them. For
     * example, Double.parseDouble("30.5") gives 30.5, while "abc" throws NumberFormatException and
     * null throws NullPointerException.
     */
    private String goodshop_address_lat;
    private String goodshop_address_lon;
    /**
     * The five int counts (collections, comments, likes, looks, shares) have no checks: setters
     * accept negatives and nothing increments them here.
     */
    private int goodshop_collections;
    private int goodshop_comments;
    private String goodshop_content;
    private String goodshop_cover;
    private int goodshop_id;
    /**
     * A single String, not a list; any splitting into separate entries is left to the caller.
     */
    private String goodshop_imgs;
    private int goodshop_likes;
    private String goodshop_logo;
    private int goodshop_looks;
    private String goodshop_name;
    private int goodshop_shares;
    /**
     * An int whose allowed values are not limited in this class.
     */
    private int goodshop_top;
    private String goodshop_type;
    private String goodshop_video;
    /**
     * gxsj, lrsj and lrzh are Strings stored and returned unchanged; no parsing happens in this
     * class.
     */
    private String gxsj;
    private String lrsj;
    private String lrzh;
    /**
     * Defaults to 0 when not set.
     */
    private int user_id;
    private String user_img;
    private String user_nickname;
    /**
     * An int here, while LimitPro keeps a field of the same name as a String.
     */
    private int zt;

    /**
     * Each getter returns the exact value last stored, with no default put in place of null.
     */
    public String getBz() {
        return bz;
    }

    public String getGoodshop_address() {
        return goodshop_address;
    }

    public String getGoodshop_address_lat() {
        return goodshop_address_lat;
    }

    public String getGoodshop_address_lon() {
        return goodshop_address_lon;
    }

    public int getGoodshop_collections() {
        return goodshop_collections;
    }

    public int getGoodshop_comments() {
        return goodshop_comments;
    }

    public String getGoodshop_content() {
        return goodshop_content;
    }

    public String getGoodshop_cover() {
        return goodshop_cover;
    }

    public int getGoodshop_id() {
        return goodshop_id;
    }

    public String getGoodshop_imgs() {
        return goodshop_imgs;
    }

    public int getGoodshop_likes() {
        return goodshop_likes;
    }

    public String getGoodshop_logo() {
        return goodshop_logo;
    }

    public int getGoodshop_looks() {
        return goodshop_looks;
    }

    public String getGoodshop_name() {
        return goodshop_name;
    }

    public int getGoodshop_shares() {
        return goodshop_shares;
    }

    public int getGoodshop_top() {
        return goodshop_top;
    }

    public String getGoodshop_type() {
        return goodshop_type;
    }

    public String getGoodshop_video() {
        return goodshop_video;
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

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getZt() {
        return zt;
    }


    /**
     * Setters only assign: passing null clears the stored value and nothing is validated.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setGoodshop_address(String goodshop_address) {
        this.goodshop_address = goodshop_address;
    }

    public void setGoodshop_address_lat(String goodshop_address_lat) {
        this.goodshop_address_lat = goodshop_address_lat;
    }

    public void setGoodshop_address_lon(String goodshop_address_lon) {
        this.goodshop_address_lon = goodshop_address_lon;
    }

    /**
     * Accepts any int, so, for example, -1 is stored and returned as -1.
     */
    public void setGoodshop_collections(int goodshop_collections) {
        this.goodshop_collections = goodshop_collections;
    }

    public void setGoodshop_comments(int goodshop_comments) {
        this.goodshop_comments = goodshop_comments;
    }

    public void setGoodshop_content(String goodshop_content) {
        this.goodshop_content = goodshop_content;
    }

    public void setGoodshop_cover(String goodshop_cover) {
        this.goodshop_cover = goodshop_cover;
    }

    public void setGoodshop_id(int goodshop_id) {
        this.goodshop_id = goodshop_id;
    }

    public void setGoodshop_imgs(String goodshop_imgs) {
        this.goodshop_imgs = goodshop_imgs;
    }

    public void setGoodshop_likes(int goodshop_likes) {
        this.goodshop_likes = goodshop_likes;
    }

    public void setGoodshop_logo(String goodshop_logo) {
        this.goodshop_logo = goodshop_logo;
    }

    public void setGoodshop_looks(int goodshop_looks) {
        this.goodshop_looks = goodshop_looks;
    }

    public void setGoodshop_name(String goodshop_name) {
        this.goodshop_name = goodshop_name;
    }

    public void setGoodshop_shares(int goodshop_shares) {
        this.goodshop_shares = goodshop_shares;
    }

    public void setGoodshop_top(int goodshop_top) {
        this.goodshop_top = goodshop_top;
    }

    public void setGoodshop_type(String goodshop_type) {
        this.goodshop_type = goodshop_type;
    }

    public void setGoodshop_video(String goodshop_video) {
        this.goodshop_video = goodshop_video;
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

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

}
