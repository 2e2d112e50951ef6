/*
 * Flat record of one cultures_ item under a hometowns_id. It holds text and media fields, stored
 * counters, the shared lrsj/lrzh/zt/bz/gxsj fields, and two nullable String ids, like_id and
 * collection_id. Each field has a plain getter and setter with no checks, and toString builds a
 * one-line text from most fields. NewsXianMapBean holds one of these as its map field, next to a
 * comment list.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

/**
 * Self-typed BaseBean subclass, in the same pattern as NewsXiangBean.
 */
public class NewsXianBean extends BaseBean<NewsXianBean> {

    /**
     * An int id that reads 0 when unset, so 0 and missing look the same.
     */
    private int cultures_id;
    /**
     * The same field name appears in NewsXiangBean. Nothing in this class links the value to any
     * other bean.
     */
    private int hometowns_id;
    private String cultures_name;
    private String cultures_content;
    private String cultures_type;
    /**
     * A single String, not a list; splitting it into parts is left to callers.
     */
    private String cultures_imgs;
    private String cultures_cover;
    private String cultures_video;
    private int cultures_top;
    /**
     * These counters are stored as given. They are not derived from the commentList that
     * NewsXianMapBean holds beside this bean.
     */
    private int cultures_collections;
    private int cultures_likes;
    private int cultures_comments;
    private int cultures_shares;
    private int cultures_looks;
    private String lrsj;
    /**
     * A String here, whereas NewsDetailsAndPingLunBean's nested beans declare lrzh as Object.
     */
    private String lrzh;
    private int zt;
    private String bz;
    /**
     * like_id and collection_id are Strings that stay null until set. toString below does not
     * print them.
     */
    private String like_id;
    private String collection_id;
    private String gxsj;

    public int getCultures_id() {
        return cultures_id;
    }

    public int getHometowns_id() {
        return hometowns_id;
    }

    public String getCultures_name() {
        return cultures_name;
    }

    public String getCultures_content() {
        return cultures_content;
    }

    public String getCultures_type() {
        return cultures_type;
    }

    public String getCultures_imgs() {
        return cultures_imgs;
    }

    public String getCultures_cover() {
        return cultures_cover;
    }

    public String getCultures_video() {
        return cultures_video;
    }

    public int getCultures_top() {
        return cultures_top;
    }

    public int getCultures_collections() {
        return cultures_collections;
    }

    public int getCultures_likes() {
        return cultures_likes;
    }

    public int getCultures_comments() {
        return cultures_comments;
    }

    public int getCultures_shares() {
        return cultures_shares;
    }

    public int getCultures_looks() {
        return cultures_looks;
    }

    public String getLrsj() {
        return lrsj;
    }

    public String getLrzh() {
        return lrzh;
    }

    public int getZt() {
        return zt;
    }

    public String getBz() {
        return bz;
    }

    public String getLike_id() {
        return like_id;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setCultures_id(int cultures_id) {
        this.cultures_id = cultures_id;
    }

    public void setHometowns_id(int hometowns_id) {
        this.hometowns_id = hometowns_id;
    }

    public void setCultures_name(String cultures_name) {
        this.cultures_name = cultures_name;
    }

    public void setCultures_content(String cultures_content) {
        this.cultures_content = cultures_content;
    }

    public void setCultures_type(String cultures_type) {
        this.cultures_type = cultures_type;
    }

    public void setCultures_imgs(String cultures_imgs) {
        this.cultures_imgs = cultures_imgs;
    }

    public void setCultures_cover(String cultures_cover) {
        this.cultures_cover = cultures_cover;
    }

    public void setCultures_video(String cultures_video) {
        this.cultures_video = cultures_video;
    }

    public void setCultures_top(int cultures_top) {
        this.cultures_top = cultures_top;
    }

    public void setCultures_collections(int cultures_collections) {
        this.cultures_collections = cultures_collections;
    }

    public void setCultures_likes(int cultures_likes) {
        this.cultures_likes = cultures_likes;
    }

    public void setCultures_comments(int cultures_comments) {
        this.cultures_comments = cultures_comments;
    }

    public void setCultures_shares(int cultures_shares) {
        this.cultures_shares = cultures_shares;
    }

    public void setCultures_looks(int cultures_looks) {
        this.cultures_looks = cultures_looks;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setLrzh(String lrzh) {
        this.lrzh = lrzh;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    @Override
    public String toString() {
        // Quoted fields print with single quotes even when null. For example, cultures_id 3 with
        // no name gives "NewsXianBean{cultures_id=3, hometowns_id=0, cultures_name='null', ...}".
        return "NewsXianBean{" +
                "cultures_id=" + cultures_id +
                ", hometowns_id=" + hometowns_id +
                ", cultures_name='" + cultures_name + '\'' +
                ", cultures_content='" + cultures_content + '\'' +
                ", cultures_type='" + cultures_type + '\'' +
                ", cultures_imgs='" + cultures_imgs + '\'' +
                ", cultures_cover='" + cultures_cover + '\'' +
                ", cultures_video='" + cultures_video + '\'' +
                ", cultures_top=" + cultures_top +
                ", cultures_collections=" + cultures_collections +
                ", cultures_likes=" + cultures_likes +
                ", cultures_comments=" + cultures_comments +
                ", cultures_shares=" + cultures_shares +
                ", cultures_looks=" + cultures_looks +
                ", lrsj='" + lrsj + '\'' +
                ", lrzh='" + lrzh + '\'' +
                ", zt=" + zt +
                ", bz='" + bz + '\'' +
                ", gxsj='" + gxsj + '\'' +
                '}';
    }
}
