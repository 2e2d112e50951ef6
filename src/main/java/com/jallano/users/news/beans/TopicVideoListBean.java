/*
 * Holds a response made of a code, an info string and a DataBean payload, where the payload
 * carries a list of DataListBean entries plus one DataMapBean record. The types only store values.
 * Every accessor reads or writes one field with no checks or conversion, so object fields stay
 * null and int fields stay 0 until a setter runs. A caller reaches each entry through getData()
 * then getDataList(), and the single record through getData() then getDataMap().
 */
package com.jallano.users.news.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested types, it does not implement Serializable, so Java serialization of a whole
 * TopicVideoListBean fails while a DataBean can still be written on its own.
 */
public class TopicVideoListBean {

    /**
     * Kept as a String, so callers compare it as text, not as a number.
     */
    private String code;
    /**
     * Null until setData runs, so callers must check it before reading the list or record inside.
     */
    private DataBean data;
    private String info;

    public String getCode() {
        return code;
    }

    /**
     * Returns the held DataBean itself rather than a copy, so changes made through it are seen by
     * this wrapper.
     */
    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Being Serializable, it writes its list and record along with itself, but that works only
     * while the list object given to setDataList is itself serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable{

        /**
         * Holds whatever list setDataList received, including null; no empty list is put in its
         * place, so an absent list reads as null, not as zero entries.
         */
        private List<DataListBean> dataList;
        private DataMapBean dataMap;

        /**
         * Returns the stored list reference, not a copy, so adding or removing entries through it
         * changes this bean.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        public DataMapBean getDataMap() {
            return dataMap;
        }

        /**
         * Stores the given list as-is with no null check or copy, so later changes to the caller's
         * list show up here.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public void setDataMap(DataMapBean dataMap) {
            this.dataMap = dataMap;
        }

        /**
         * A single record reached through getDataMap, kept apart from the list entries; none of
         * its fields are linked to any DataListBean.
         */
        public static class DataMapBean implements Serializable{

            private String talk_content;
            /**
             * An int, so an id never set and an id of 0 both read as 0.
             */
            private int talk_id;
            private String talk_imgs;
            private String talk_name;
            private String talk_time;
            /**
             * Stored as an int, unlike the String fields around it; 0 is both its default and a
             * value a setter can store.
             */
            private int talk_zt;

            public String getTalk_content() {
                return talk_content;
            }

            public int getTalk_id() {
                return talk_id;
            }

            public String getTalk_imgs() {
                return talk_imgs;
            }

            public String getTalk_name() {
                return talk_name;
            }

            public String getTalk_time() {
                return talk_time;
            }

            public int getTalk_zt() {
                return talk_zt;
            }

            public void setTalk_content(String talk_content) {
                this.talk_content = talk_content;
            }

            public void setTalk_id(int talk_id) {
                this.talk_id = talk_id;
            }

            public void setTalk_imgs(String talk_imgs) {
                this.talk_imgs = talk_imgs;
            }

            public void setTalk_name(String talk_name) {
                this.talk_name = talk_name;
            }

            public void setTalk_time(String talk_time) {
                this.talk_time = talk_time;
            }

            public void setTalk_zt(int talk_zt) {
                this.talk_zt = talk_zt;
            }
        }

        /**
         * One element of the list, mixing String fields and int counters; each field is set on its
         * own, and no setter keeps any two fields consistent with each other.
         */
        public static class DataListBean implements Serializable{

            /**
             * address_lat and address_lon are Strings, so any numeric use needs parsing by the
             * caller, which must handle null or non-numeric text.
             */
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            /**
             * These counters are ints defaulting to 0; nothing here increments them or keeps them
             * from going negative, so each holds only what its setter last stored.
             */
            private int affairs_collections;
            private int affairs_comments;
            private String affairs_content;
            private String affairs_imgs;
            private int affairs_likes;
            private String affairs_logo;
            private int affairs_looks;
            private String affairs_name;
            private int affairs_shares;
            private int affairs_top;
            private String affairs_type;
            private int id;
            /**
             * The three is_ fields are Strings rather than booleans, so callers compare their
             * text, and null means the setter never ran.
             */
            private String is_collection;
            private String is_like;
            private String is_share;
            private String lrsj;
            private String type;
            private String user_code;
            /**
             * user_id is an int while user_code is a String; the two are stored separately and
             * nothing ties one to the other.
             */
            private int user_id;
            private String user_img;
            private String user_nickname;
            private String video_cover;
            /**
             * video_url and video_cover are plain Strings with no format check, so an empty or
             * malformed value passes through unchanged.
             */
            private String video_url;

            /**
             * Each getter below returns its field directly, so values come back exactly as last
             * set, or as null and 0 if never set.
             */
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

            public String getUser_code() {
                return user_code;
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

            public String getVideo_cover() {
                return video_cover;
            }

            public String getVideo_url() {
                return video_url;
            }

            /**
             * Each setter below overwrites its field with no validation, so null, empty or
             * negative input is stored as given.
             */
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

            public void setUser_code(String user_code) {
                this.user_code = user_code;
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

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }
}
