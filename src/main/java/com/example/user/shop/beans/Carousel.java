/*
 * Stores one carousel entry: its name, way, sort and position numbers, image, details and URL,
 * plus an id and the gxsj, bz, lrzh, zt and lrsj strings. Accessors only read or assign their
 * field, so sort and position values are stored exactly as given, and any ordering by them happens
 * in the caller. The class both extends BaseBean and implements Serializable, and since all its
 * fields are primitives or strings, default serialization covers them.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.io.Serializable;

public class Carousel extends BaseBean<Carousel> implements Serializable {

    private String carousel_name;
    private String carousel_way;
    /**
     * carousel_sort and carousel_position are ints that default to 0. An entry built without them
     * ties with every other unset entry in any sort by these values.
     */
    private int carousel_sort;
    private int carousel_position;
    private String carousel_img;
    private String carousel_details;
    /**
     * The URL is kept as a raw string with no format check, and null or empty text is returned
     * unchanged.
     */
    private String carousel_url;
    private String gxsj;
    private String bz;
    private String lrzh;
    private String zt;
    private int carousel_id;
    private String lrsj;

    public String getBz() {
        return bz;
    }

    public String getCarousel_details() {
        return carousel_details;
    }

    public int getCarousel_id() {
        return carousel_id;
    }

    public String getCarousel_img() {
        return carousel_img;
    }

    public String getCarousel_name() {
        return carousel_name;
    }

    public int getCarousel_position() {
        return carousel_position;
    }

    public int getCarousel_sort() {
        return carousel_sort;
    }

    public String getCarousel_url() {
        return carousel_url;
    }

    public String getCarousel_way() {
        return carousel_way;
    }

    public String getGxsj() {
        return gxsj;
    }

    public String getLrsj() {
        return lrsj;
    }

    public String getLrzh() {
        return lrzh;
    }

    public String getZt() {
        return zt;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCarousel_details(String carousel_details) {
        this.carousel_details = carousel_details;
    }

    public void setCarousel_id(int carousel_id) {
        this.carousel_id = carousel_id;
    }

    public void setCarousel_img(String carousel_img) {
        this.carousel_img = carousel_img;
    }

    public void setCarousel_name(String carousel_name) {
        this.carousel_name = carousel_name;
    }

    public void setCarousel_position(int carousel_position) {
        this.carousel_position = carousel_position;
    }

    public void setCarousel_sort(int carousel_sort) {
        this.carousel_sort = carousel_sort;
    }

    public void setCarousel_url(String carousel_url) {
        this.carousel_url = carousel_url;
    }

    public void setCarousel_way(String carousel_way) {
        this.carousel_way = carousel_way;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setLrzh(String lrzh) {
        this.lrzh = lrzh;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
