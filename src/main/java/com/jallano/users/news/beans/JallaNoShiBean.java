/*
 * Wraps a response made of a code, an info string and a list of DataBean records, with the outer
 * and nested classes both Serializable so that one instance can be written out as a single object
 * graph. The list is held by reference: setData keeps the caller's list and getData returns that
 * same list, so a change made on either side shows up in the bean. Each DataBean keeps one
 * record's fields behind plain getters and setters that do no checks.
 */
package com.jallano.users.news.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping a field makes bytes written before the change fail to
 * read back, with an InvalidClassException.
 */
public class JallaNoShiBean implements Serializable {

    /**
     * code is a String, so comparing it needs equals rather than ==, and an unset code reads as
     * null rather than 0.
     */
    private String code;
    private String info;
    /**
     * Java serialization succeeds only if the List object assigned here is itself serializable,
     * and the List interface does not require that of its implementations; DataBean elements are
     * serializable.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, or null if setData was never called, so callers should check
     * for null before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Being a static nested class, a DataBean needs no outer JallaNoShiBean instance and can be
     * built and serialized on its own. Like the outer class, it gets a serialVersionUID derived
     * from its own structure.
     */
    public static class DataBean implements Serializable{

        /**
         * Same fields as JallaNoDeShiBean. Keep the two in step by hand if either changes, since
         * no shared type enforces it.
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
         * Declared after the getters, yet serialized like the other fields, because only transient
         * or static fields are skipped by default serialization.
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
    }
}
