/*
 * Holds one record: an id and type, affairs_ text, counters, coordinates and image fields, and the
 * poster's nickname and image, with lrsj kept as a plain string. Fields are read and written
 * through unchecked accessors, and toString renders every field on one line for logging. equals
 * and hashCode come from Object, so two instances holding identical values still compare unequal.
 * The class is Serializable with no declared serialVersionUID, so changing its fields breaks
 * reading back older serialized copies.
 */
package com.example.user.shop.beans;

import java.io.Serializable;

public class PersonalJallaNoDeShiBean implements Serializable {
    /**
     * id and the int counters below read 0 until set, and their setters accept any int, including
     * negatives.
     */
    private int id;
    private String type;
    private String affairs_name;
    private String affairs_content;
    private String user_nickname;
    private String user_img;
    private String lrsj;
    private int affairs_looks;
    private int affairs_likes;
    /**
     * Coordinates are strings, so a caller has to parse them before any numeric use and handle
     * null when they were never set.
     */
    private String address_lon;
    private String address_lat;
    private String affairs_type;
    private int affairs_top;
    private String affairs_address;
    private int affairs_comments;
    /**
     * affairs_imgs is a single string rather than a list; this class applies no format to it, so
     * any splitting into separate images is left to the caller.
     */
    private String affairs_imgs;
    private String affairs_logo;

    public String getAffairs_imgs() {
        return affairs_imgs;
    }

    public void setAffairs_imgs(String affairs_imgs) {
        this.affairs_imgs = affairs_imgs;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public String getAddress_lon() {
        return address_lon;
    }

    public void setAddress_lon(String address_lon) {
        this.address_lon = address_lon;
    }

    public String getAddress_lat() {
        return address_lat;
    }

    public void setAddress_lat(String address_lat) {
        this.address_lat = address_lat;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public int getAffairs_top() {
        return affairs_top;
    }

    public void setAffairs_top(int affairs_top) {
        this.affairs_top = affairs_top;
    }

    public String getAffairs_address() {
        return affairs_address;
    }

    public void setAffairs_address(String affairs_address) {
        this.affairs_address = affairs_address;
    }

    public int getAffairs_comments() {
        return affairs_comments;
    }

    public void setAffairs_comments(int affairs_comments) {
        this.affairs_comments = affairs_comments;
    }

    /**
     * Accessors from here down are written setter before getter, the reverse of those above; the
     * order has no effect on behavior.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }
    public String getAffairs_name() {
        return affairs_name;
    }

    public void setAffairs_content(String affairs_content) {
        this.affairs_content = affairs_content;
    }
    public String getAffairs_content() {
        return affairs_content;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }
    public String getUser_img() {
        return user_img;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }
    public String getLrsj() {
        return lrsj;
    }

    public void setAffairs_looks(int affairs_looks) {
        this.affairs_looks = affairs_looks;
    }
    public int getAffairs_looks() {
        return affairs_looks;
    }

    public void setAffairs_likes(int affairs_likes) {
        this.affairs_likes = affairs_likes;
    }
    public int getAffairs_likes() {
        return affairs_likes;
    }

    /**
     * A null text field prints as 'null' inside quotes, so type=null gives type='null', which
     * looks the same as the literal string "null". The output order differs from the declaration
     * order, with affairs_imgs and affairs_logo placed right after user_img, and a field added to
     * the class appears here only once it is added to this concatenation by hand.
     */
    @Override
    public String toString() {
        // The printed label is JallaNoDeShiBean, not this class's name, so searches in output
        // must match that text. affairs_imgs is printed without quotes, unlike the other text
        // fields.
        return "JallaNoDeShiBean{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", affairs_name='" + affairs_name + '\'' +
                ", affairs_content='" + affairs_content + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_img='" + user_img + '\'' +
                ", affairs_imgs=" + affairs_imgs +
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
