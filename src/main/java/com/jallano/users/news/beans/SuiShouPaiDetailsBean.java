/*
 * Pairs one TakesMapBean record with a comment list whose element type is left open. TakesMapBean
 * is a flat set of fields behind plain getters and setters. Neither class is Serializable, unlike
 * SuiShouPaiBean. The outer toString prints the nested record with Object's default format,
 * because TakesMapBean defines no toString of its own.
 */
package com.jallano.users.news.beans;

import java.util.List;

public class SuiShouPaiDetailsBean {

    private TakesMapBean takesMap;
    /**
     * List<?> accepts a list of any element type, but code reading it through getCommentList sees
     * elements only as Object and cannot add anything except null, so elements must be cast before
     * use.
     */
    private List<?> commentList;

    public List<?> getCommentList() {
        return commentList;
    }

    public TakesMapBean getTakesMap() {
        return takesMap;
    }

    public void setCommentList(List<?> commentList) {
        this.commentList = commentList;
    }

    public void setTakesMap(TakesMapBean takesMap) {
        this.takesMap = takesMap;
    }

    @Override
    public String toString() {
        // takesMap prints in the class-name@hash form of Object.toString rather than as field
        // values, and commentList uses the list's own toString; either one prints as null when
        // unset.
        return "SuiShouPaiDetailsBean{" +
                "takesMap=" + takesMap +
                ", commentList=" + commentList +
                '}';
    }

    /**
     * A static nested class, so a TakesMapBean can be built without an outer instance. Its ids and
     * counts are ints that read as 0 when unset.
     */
    public static class TakesMapBean {

        private int takes_id;
        private int zt;
        /**
         * lrzh is typed Object, so it can hold any value; test it with instanceof before casting.
         */
        private Object lrzh;
        private String lrsj;
        private String bz;
        private String gxsj;
        /**
         * user_id is an int here but a String in SuiShouPaiBean, so copying between the two needs
         * a conversion, e.g. String.valueOf(42) one way and Integer.parseInt("42") the other,
         * which throws NumberFormatException on text that is not numeric.
         */
        private int user_id;
        private int takes_top;
        private String takes_content;
        private String takes_address;
        private int takes_likes;
        private String takes_cover;
        private String takes_video;
        private int takes_shares;
        /**
         * The coordinates are text, so they must be parsed before use, as in the other beans.
         */
        private String takes_address_lon;
        private String takes_address_lat;
        private int takes_collections;
        private int takes_comments;
        private int takes_looks;
        /**
         * like_id and collection_id are Strings that stay null until set; nothing here derives a
         * liked or collected state from them.
         */
        private String like_id;
        private String collection_id;

        public String getBz() {
            return bz;
        }

        public String getCollection_id() {
            return collection_id;
        }

        public String getGxsj() {
            return gxsj;
        }

        public String getLike_id() {
            return like_id;
        }

        public String getLrsj() {
            return lrsj;
        }

        public Object getLrzh() {
            return lrzh;
        }

        public String getTakes_address() {
            return takes_address;
        }

        public String getTakes_address_lat() {
            return takes_address_lat;
        }

        public String getTakes_address_lon() {
            return takes_address_lon;
        }

        public int getTakes_collections() {
            return takes_collections;
        }

        public int getTakes_comments() {
            return takes_comments;
        }

        public String getTakes_content() {
            return takes_content;
        }

        public String getTakes_cover() {
            return takes_cover;
        }

        public int getTakes_id() {
            return takes_id;
        }

        public int getTakes_likes() {
            return takes_likes;
        }

        public int getTakes_looks() {
            return takes_looks;
        }

        public int getTakes_shares() {
            return takes_shares;
        }

        public int getTakes_top() {
            return takes_top;
        }

        public String getTakes_video() {
            return takes_video;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getZt() {
            return zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setCollection_id(String collection_id) {
            this.collection_id = collection_id;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public void setTakes_address(String takes_address) {
            this.takes_address = takes_address;
        }

        public void setTakes_address_lat(String takes_address_lat) {
            this.takes_address_lat = takes_address_lat;
        }

        public void setTakes_address_lon(String takes_address_lon) {
            this.takes_address_lon = takes_address_lon;
        }

        public void setTakes_collections(int takes_collections) {
            this.takes_collections = takes_collections;
        }

        public void setTakes_comments(int takes_comments) {
            this.takes_comments = takes_comments;
        }

        public void setTakes_content(String takes_content) {
            this.takes_content = takes_content;
        }

        public void setTakes_cover(String takes_cover) {
            this.takes_cover = takes_cover;
        }

        public void setTakes_id(int takes_id) {
            this.takes_id = takes_id;
        }

        public void setTakes_likes(int takes_likes) {
            this.takes_likes = takes_likes;
        }

        public void setTakes_looks(int takes_looks) {
            this.takes_looks = takes_looks;
        }

        public void setTakes_shares(int takes_shares) {
            this.takes_shares = takes_shares;
        }

        public void setTakes_top(int takes_top) {
            this.takes_top = takes_top;
        }

        public void setTakes_video(String takes_video) {
            this.takes_video = takes_video;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }
    }
}
