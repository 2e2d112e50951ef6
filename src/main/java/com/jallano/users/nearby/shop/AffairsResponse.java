/*
 * Holds a response envelope whose code and info strings travel with a list of Affairs records,
 * each a flat bean of strings, doubles and ints. Values go in only through the setters and come
 * back unchanged through the matching getters; nothing is checked, derived or defaulted beyond
 * Java's own field defaults. The outer and nested classes both implement Serializable, so the
 * whole object graph can pass through Java serialization.
 */
package com.jallano.users.nearby.shop;

import java.io.Serializable;
import java.util.List;

public class AffairsResponse implements Serializable {

    private String code;
    private String info;
    /**
     * Stored by reference exactly as given to setData; null stays null, and Java serialization of
     * this object also needs the list implementation itself to be serializable.
     */
    private List<Affairs> data;

    /**
     * Returned unchanged; null until setCode is called.
     */
    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<Affairs> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Plain assignment with no null check or copy.
     */
    public void setData(List<Affairs> data) {
        this.data = data;
    }

    /**
     * Serializable as well, because serializing the outer object writes each element of data and
     * would throw NotSerializableException otherwise.
     */
    public static class Affairs implements Serializable {

        /**
         * Both address_lat and address_lon are kept as text, so any caller that computes with them
         * must parse them first and handle empty or non-numeric values.
         */
        private String address_lat;
        private String address_lon;
        private String affairs_address;
        private String affairs_content;
        private String affairs_imgs;
        private String affairs_logo;
        private String affairs_name;
        /**
         * Primitive fields default to 0 when never set, so a 0 here cannot be told apart from a
         * value that was never supplied.
         */
        private double affairs_top;
        private int affairs_type;
        private int id;
        private String lrsj;
        private String type;
        private String user_img;
        private String user_nickname;

        public String getAddress_lat() {
            return address_lat;
        }

        public String getAddress_lon() {
            return address_lon;
        }

        public String getAffairs_address() {
            return affairs_address;
        }

        public String getAffairs_content() {
            return affairs_content;
        }

        public String getAffairs_imgs() {
            return affairs_imgs;
        }

        public String getAffairs_logo() {
            return affairs_logo;
        }

        public String getAffairs_name() {
            return affairs_name;
        }

        public double getAffairs_top() {
            return affairs_top;
        }

        public int getAffairs_type() {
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

        public String getUser_img() {
            return user_img;
        }

        public String getUser_nickname() {
            return user_nickname;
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

        public void setAffairs_content(String affairs_content) {
            this.affairs_content = affairs_content;
        }

        public void setAffairs_imgs(String affairs_imgs) {
            this.affairs_imgs = affairs_imgs;
        }

        public void setAffairs_logo(String affairs_logo) {
            this.affairs_logo = affairs_logo;
        }

        public void setAffairs_name(String affairs_name) {
            this.affairs_name = affairs_name;
        }

        public void setAffairs_top(double affairs_top) {
            this.affairs_top = affairs_top;
        }

        public void setAffairs_type(int affairs_type) {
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

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
