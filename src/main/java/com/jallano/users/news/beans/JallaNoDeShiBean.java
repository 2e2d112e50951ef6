/*
 * Carries one record as plain private fields, each read and written through its own getter and
 * setter with no checks or conversion. A value a caller sets comes back unchanged, and a field
 * never set reads as null for strings and 0 for ints. The only logic is toString, which joins
 * every field except user_id into one line of text.
 */
package com.jallano.users.news.beans;

/**
 * Holds the same fields as JallaNoShiBean.DataBean but shares no type with it and is not
 * Serializable. Values move between the two only by copying field by field.
 */
public class JallaNoDeShiBean {
    /**
     * An int id that was never set reads as 0, so it cannot be told apart from a real id of 0.
     */
    private int id;
    private String type;
    private String affairs_name;
    private String affairs_content;
    private String user_nickname;
    private String user_img;
    private String affairs_imgs;
    private String affairs_logo;
    private String lrsj;
    /**
     * The int counts (looks, likes, top, comments) start at 0 and accept any int, negatives
     * included, because no setter bounds them.
     */
    private int affairs_looks;
    private int affairs_likes;
    /**
     * Longitude and latitude are stored as text, so a caller must parse them before any
     * arithmetic, e.g. Double.parseDouble("12.5"); a null value makes that parse throw
     * NullPointerException, and non-numeric text makes it throw NumberFormatException.
     */
    private String address_lon;
    private String address_lat;
    private String affairs_type;
    private int affairs_top;
    private String affairs_address;
    private int affairs_comments;

    public String getAddress_lat() {
        return address_lat;
    }

    public String getAddress_lon() {
        return address_lon;
    }

    public String getAffairs_address() {
        return affairs_address;
    }

    public int getAffairs_comments() {
        return affairs_comments;
    }

    public String getAffairs_content() {
        return affairs_content;
    }

    public String getAffairs_imgs() {
        return affairs_imgs;
    }

    public int getAffairs_likes() {
        return affairs_likes;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public int getAffairs_looks() {
        return affairs_looks;
    }

    public String getAffairs_name() {
        return affairs_name;
    }

    public int getAffairs_top() {
        return affairs_top;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public int getId() {
        return id;
    }

    public String getLrsj() {
        return lrsj;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * This is an ordinary field even though it sits after the getters, since Java allows fields
     * anywhere in the class body; it is the one field that toString leaves out.
     */
    private String user_id;

    public void setAddress_lat(String address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_lon(String address_lon) {
        this.address_lon = address_lon;
    }

    public void setAffairs_address(String affairs_address) {
        this.affairs_address = affairs_address;
    }

    public void setAffairs_comments(int affairs_comments) {
        this.affairs_comments = affairs_comments;
    }

    public void setAffairs_content(String affairs_content) {
        this.affairs_content = affairs_content;
    }

    public void setAffairs_imgs(String affairs_imgs) {
        this.affairs_imgs = affairs_imgs;
    }

    public void setAffairs_likes(int affairs_likes) {
        this.affairs_likes = affairs_likes;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public void setAffairs_looks(int affairs_looks) {
        this.affairs_looks = affairs_looks;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }

    public void setAffairs_top(int affairs_top) {
        this.affairs_top = affairs_top;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null string prints as the word null inside
        // quotes, e.g. type='null'; affairs_imgs is printed without quotes, unlike the other
        // strings.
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
