/*
 * Holds a response envelope: a code, an info string and a list of DataBean records. The records
 * carry location text, content, media links, int counters and three text flags. Both classes are
 * mutable holders with no logic and no toString, so printing one gives only the default class name
 * and hash. The envelope has the same shape as NoticeBean's, but its DataBean is a separate nested
 * type with the same simple name, so code using both must write RecommendDataBean.DataBean and
 * NoticeBean.DataBean.
 */
package com.jallano.users.news.beans;

import java.util.List;

/**
 * Unlike NoticeBean it does not implement Serializable, so writing it with ObjectOutputStream
 * throws NotSerializableException.
 */
public class RecommendDataBean {

    private String code;
    private String info;
    /**
     * Null until set; setData stores the given reference and getData returns that same list,
     * without copying.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names are in snake_case, and a mapper binding by field name, as Gson does by default,
     * expects exactly these key spellings.
     */
    public static class DataBean {

        /**
         * address_lat and address_lon are Strings, so numeric use needs Double.parseDouble: "30.5"
         * parses to 30.5, while empty or non-numeric text throws NumberFormatException and null
         * throws NullPointerException.
         */
        private String address_lat;
        private String address_lon;
        private String affairs_address;
        /**
         * The affairs_ counters are ints that default to 0, so a record never filled in reads as
         * zero for each; nothing here updates them together.
         */
        private int affairs_collections;
        private int affairs_comments;
        private String affairs_content;
        /**
         * affairs_imgs is one String rather than a list, and this class does no splitting or
         * parsing of it.
         */
        private String affairs_imgs;
        private int affairs_likes;
        private String affairs_logo;
        private int affairs_looks;
        private String affairs_name;
        private int affairs_shares;
        private int affairs_top;
        private String affairs_type;
        /**
         * id is an int while user_id is a String, so the two keys are compared in different ways.
         */
        private int id;
        /**
         * is_collection, is_like and is_share are Strings, not booleans, so a test must compare
         * text. Since null is the unset value, put the literal first ("x".equals(value)) to avoid
         * a NullPointerException.
         */
        private String is_collection;
        private String is_like;
        private String is_share;
        private String lrsj;
        /**
         * type and affairs_type are separate String fields; setting one does not touch the other.
         */
        private String type;
        private String user_id;
        private String user_img;
        private String user_nickname;
        /**
         * video_cover and video_url are independent and both stay null when absent, so each needs
         * its own null check.
         */
        private String video_cover;
        private String video_url;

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
    }
}
