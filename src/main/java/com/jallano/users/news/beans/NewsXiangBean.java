/*
 * Flat record of one humanitys_ item under a hometowns_id. It mirrors NewsXianBean field for
 * field, with the humanitys_ prefix in place of cultures_. Each field has a plain getter and
 * setter that store and return the value unchecked, and toString prints most of them on one line.
 * NewsXiangMapBean holds one of these as its map field, beside a comment list.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

/**
 * Self-typed BaseBean subclass, in the same pattern as NewsXianBean.
 */
public class NewsXiangBean extends BaseBean<NewsXiangBean> {

    /**
     * An int id that reads 0 when never set, so a zero cannot be told apart from a missing value.
     */
    private int humanitys_id;
    /**
     * The same field name appears in NewsXianBean. Nothing in this class ties the value to another
     * bean.
     */
    private int hometowns_id;
    private String humanitys_name;
    private String humanitys_content;
    private String humanitys_type;
    /**
     * A single String rather than a list; splitting it is left to callers.
     */
    private String humanitys_imgs;
    private String humanitys_cover;
    private String humanitys_video;
    private int humanitys_top;
    /**
     * Counters are stored exactly as set. They are not recomputed from the commentList kept in
     * NewsXiangMapBean.
     */
    private int humanitys_collections;
    private int humanitys_likes;
    private int humanitys_comments;
    private int humanitys_shares;
    private int humanitys_looks;
    private String lrsj;
    /**
     * A String here, but Object in the nested beans of NewsDetailsAndPingLunBean, so shared
     * handling must allow both.
     */
    private String lrzh;
    private int zt;
    private String bz;
    private String gxsj;

    /**
     * like_id and collection_id are Strings that stay null until set. Their accessors sit after
     * the others, and toString does not include them.
     */
    private String like_id;
    private String collection_id;

    public int getHumanitys_id() {
        return humanitys_id;
    }

    public int getHometowns_id() {
        return hometowns_id;
    }

    public String getHumanitys_name() {
        return humanitys_name;
    }

    public String getHumanitys_content() {
        return humanitys_content;
    }

    public String getHumanitys_type() {
        return humanitys_type;
    }

    public String getHumanitys_imgs() {
        return humanitys_imgs;
    }

    public String getHumanitys_cover() {
        return humanitys_cover;
    }

    public String getHumanitys_video() {
        return humanitys_video;
    }

    public int getHumanitys_top() {
        return humanitys_top;
    }

    public int getHumanitys_collections() {
        return humanitys_collections;
    }

    public int getHumanitys_likes() {
        return humanitys_likes;
    }

    public int getHumanitys_comments() {
        return humanitys_comments;
    }

    public int getHumanitys_shares() {
        return humanitys_shares;
    }

    public int getHumanitys_looks() {
        return humanitys_looks;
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

    public String getGxsj() {
        return gxsj;
    }

    public void setHumanitys_id(int humanitys_id) {
        this.humanitys_id = humanitys_id;
    }

    public void setHometowns_id(int hometowns_id) {
        this.hometowns_id = hometowns_id;
    }

    public void setHumanitys_name(String humanitys_name) {
        this.humanitys_name = humanitys_name;
    }

    public void setHumanitys_content(String humanitys_content) {
        this.humanitys_content = humanitys_content;
    }

    public void setHumanitys_type(String humanitys_type) {
        this.humanitys_type = humanitys_type;
    }

    public void setHumanitys_imgs(String humanitys_imgs) {
        this.humanitys_imgs = humanitys_imgs;
    }

    public void setHumanitys_cover(String humanitys_cover) {
        this.humanitys_cover = humanitys_cover;
    }

    public void setHumanitys_video(String humanitys_video) {
        this.humanitys_video = humanitys_video;
    }

    public void setHumanitys_top(int humanitys_top) {
        this.humanitys_top = humanitys_top;
    }

    public void setHumanitys_collections(int humanitys_collections) {
        this.humanitys_collections = humanitys_collections;
    }

    public void setHumanitys_likes(int humanitys_likes) {
        this.humanitys_likes = humanitys_likes;
    }

    public void setHumanitys_comments(int humanitys_comments) {
        this.humanitys_comments = humanitys_comments;
    }

    public void setHumanitys_shares(int humanitys_shares) {
        this.humanitys_shares = humanitys_shares;
    }

    public void setHumanitys_looks(int humanitys_looks) {
        this.humanitys_looks = humanitys_looks;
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

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getLike_id() {
        return like_id;
    }

    public String getCollection_id() {
        return collection_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setCollection_id(String collection_id) {
        this.collection_id = collection_id;
    }

    @Override
    public String toString() {
        // Quoted fields print with single quotes even when null. For example, humanitys_id 7 with
        // no name gives "NewsXiangBean{humanitys_id=7, hometowns_id=0, humanitys_name='null',
        // ...}".
        return "NewsXiangBean{" +
                "humanitys_id=" + humanitys_id +
                ", hometowns_id=" + hometowns_id +
                ", humanitys_name='" + humanitys_name + '\'' +
                ", humanitys_content='" + humanitys_content + '\'' +
                ", humanitys_type='" + humanitys_type + '\'' +
                ", humanitys_imgs='" + humanitys_imgs + '\'' +
                ", humanitys_cover='" + humanitys_cover + '\'' +
                ", humanitys_video='" + humanitys_video + '\'' +
                ", humanitys_top=" + humanitys_top +
                ", humanitys_collections=" + humanitys_collections +
                ", humanitys_likes=" + humanitys_likes +
                ", humanitys_comments=" + humanitys_comments +
                ", humanitys_shares=" + humanitys_shares +
                ", humanitys_looks=" + humanitys_looks +
                ", lrsj='" + lrsj + '\'' +
                ", lrzh='" + lrzh + '\'' +
                ", zt=" + zt +
                ", bz='" + bz + '\'' +
                ", gxsj='" + gxsj + '\'' +
                '}';
    }
}
