/*
 * Holds twenty-four values for one record, each with exactly one getter and one setter that store
 * and return the value unchanged. Counts such as likes, looks, comments, shares and collections
 * are ints, while flags such as is_like, is_collection and is_share and both coordinates are
 * Strings. The only logic is toString, which builds a one-line summary from a subset of the
 * fields.
 */
package com.example.user.shop.adapter.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default value is computed from the class shape; adding,
 * removing or retyping a field makes earlier serialized copies unreadable.
 */
public class PersonalSuiShouPaiBean implements Serializable {

    /**
     * Coordinates are Strings; parse them before any numeric use, and expect null when never set.
     */
    private String address_lat;
    private String address_lon;
    private String affairs_address;
    /**
     * The five count fields are primitives that read 0 when never set, so an absent count and a
     * real zero look the same.
     */
    private int affairs_collections;
    private int affairs_comments;
    private String affairs_content;
    /**
     * affairs_imgs is one String despite the plural name; any splitting into several images
     * happens outside this class.
     */
    private String affairs_imgs;
    private int affairs_likes;
    private String affairs_logo;
    private int affairs_looks;
    private String affairs_name;
    private int affairs_shares;
    /**
     * affairs_top is an int like the counts, defaulting to 0, and toString prints it unquoted.
     */
    private int affairs_top;
    private String affairs_type;
    private int id;
    /**
     * These three flags are Strings, so checks must compare text with equals; a null flag stays
     * null rather than meaning false.
     */
    private String is_collection;
    private String is_like;
    private String is_share;
    /**
     * lrsj is kept as a raw String with no parsing.
     */
    private String lrsj;
    private String type;
    private String user_img;
    private String user_nickname;
    /**
     * video_cover and video_url are stored but are among the fields toString leaves out.
     */
    private String video_cover;
    private String video_url;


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

    public String getAffairs_address() {
        return affairs_address;
    }

    public void setAffairs_address(String affairs_address) {
        this.affairs_address = affairs_address;
    }

    public int getAffairs_collections() {
        return affairs_collections;
    }

    public void setAffairs_collections(int affairs_collections) {
        this.affairs_collections = affairs_collections;
    }

    public int getAffairs_comments() {
        return affairs_comments;
    }

    public void setAffairs_comments(int affairs_comments) {
        this.affairs_comments = affairs_comments;
    }

    public String getAffairs_content() {
        return affairs_content;
    }

    public void setAffairs_content(String affairs_content) {
        this.affairs_content = affairs_content;
    }

    public String getAffairs_imgs() {
        return affairs_imgs;
    }

    public void setAffairs_imgs(String affairs_imgs) {
        this.affairs_imgs = affairs_imgs;
    }

    public int getAffairs_likes() {
        return affairs_likes;
    }

    public void setAffairs_likes(int affairs_likes) {
        this.affairs_likes = affairs_likes;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public int getAffairs_looks() {
        return affairs_looks;
    }

    public void setAffairs_looks(int affairs_looks) {
        this.affairs_looks = affairs_looks;
    }

    public String getAffairs_name() {
        return affairs_name;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }

    public int getAffairs_shares() {
        return affairs_shares;
    }

    public void setAffairs_shares(int affairs_shares) {
        this.affairs_shares = affairs_shares;
    }

    public int getAffairs_top() {
        return affairs_top;
    }

    public void setAffairs_top(int affairs_top) {
        this.affairs_top = affairs_top;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String toString() {
        // Prints 16 of the 24 fields under the literal label SuiShouPaiBean{, omitting
        // affairs_collections, affairs_imgs, affairs_shares, the three is_ flags and both video
        // fields. String fields are wrapped in single quotes and a null prints as the text null,
        // so id 7 with type unset gives SuiShouPaiBean{id=7, type='null', and so on. Ints print
        // unquoted, and address_lon is printed before address_lat.
        return "SuiShouPaiBean{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", affairs_name='" + affairs_name + '\'' +
                ", affairs_content='" + affairs_content + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_img='" + user_img + '\'' +
                ", affairs_logo='" + affairs_logo + '\'' +
                ", lrsj='" + lrsj + '\'' +
                ", affairs_looks=" + affairs_looks +
                ", affairs_likes=" + affairs_likes +
                ", address_lon='" + address_lon + '\'' +
                ", address_lat='" + address_lat + '\'' +
                ", affairs_type='" + affairs_type + '\'' +
                ", affairs_top=" + affairs_top +
                ", affairs_address='" + affairs_address + '\'' +
                ", affairs_comments=" + affairs_comments +
                '}';
    }
}
