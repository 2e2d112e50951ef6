/*
 * Holds one record that repeats the affair fields of JallaNoDeShiBean and adds a follow target,
 * video link and cover, collection and share counts, three text flags and two nested lists. It is
 * Serializable, and its getters and setters store and return values unchanged, with no derived
 * values or checks. The lists are held by reference, so the caller that sets them and the code
 * that reads them share the same list objects. toString covers only part of the fields.
 */
package com.jallano.users.news.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding or removing any of the fields changes the derived one
 * and breaks reading older serialized bytes. Serializing also succeeds only if both lists and
 * their elements are serializable, which this class does not check.
 */
public class SuiShouPaiBean implements Serializable {

    /**
     * The fields from here through user_id match the fields of JallaNoDeShiBean by name and type,
     * but no shared type links the two classes, so values move between them only by copying.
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
    private int affairs_looks;
    private int affairs_likes;
    private String address_lon;
    private String address_lat;
    private String affairs_type;
    private int affairs_top;
    private String affairs_address;
    private int affairs_comments;
    private String user_id;
    private String follow_target;
    private String video_url;
    private String video_cover;
    /**
     * Both lists stay null until set, so readers should check for null before iterating.
     */
    private List<CommentListBean> commentList;
    private List<VideoShopProBean> shop_pros;
    /**
     * The collection and share counts are ints that start at 0; no code here raises or lowers
     * them.
     */
    private int affairs_collections;
    private int affairs_shares;
    /**
     * The three flags are Strings rather than booleans, so a test needs equals against whatever
     * text the data uses, called on the constant or after a null check, because an unset flag is
     * null.
     */
    private String is_collection;
    private String is_like;
    private String is_share;

    public String getAddress_lat() {
        return address_lat;
    }

    public String getAddress_lon() {
        return address_lon;
    }

    public String getAffairs_address() {
        return affairs_address;
    }

    public int getAffairs_collections() {
        return affairs_collections;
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

    public int getAffairs_shares() {
        return affairs_shares;
    }

    public int getAffairs_top() {
        return affairs_top;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    /**
     * Returns the same list object that was set; adding to or removing from it changes this bean's
     * contents.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public String getFollow_target() {
        return follow_target;
    }

    public int getId() {
        return id;
    }

    public String getIs_collection() {
        return is_collection;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_share() {
        return is_share;
    }

    public String getLrsj() {
        return lrsj;
    }

    public List<VideoShopProBean> getShop_pros() {
        return shop_pros;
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

    public String getVideo_cover() {
        return video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAddress_lat(String address_lat) {
        this.address_lat = address_lat;
    }

    public void setAddress_lon(String address_lon) {
        this.address_lon = address_lon;
    }

    public void setAffairs_address(String affairs_address) {
        this.affairs_address = affairs_address;
    }

    public void setAffairs_collections(int affairs_collections) {
        this.affairs_collections = affairs_collections;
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

    public void setAffairs_shares(int affairs_shares) {
        this.affairs_shares = affairs_shares;
    }

    public void setAffairs_top(int affairs_top) {
        this.affairs_top = affairs_top;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setFollow_target(String follow_target) {
        this.follow_target = follow_target;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setShop_pros(List<VideoShopProBean> shop_pros) {
        this.shop_pros = shop_pros;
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

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String toString() {
        // Prints 16 of the fields. It leaves out affairs_imgs, user_id, follow_target, the video
        // fields, both lists, the collection and share counts and the three flags, so two beans
        // that differ only in those fields print the same text.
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
