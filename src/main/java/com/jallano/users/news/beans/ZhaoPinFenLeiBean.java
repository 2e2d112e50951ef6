/*
 * Stores one record of class_ fields plus lrsj, lrzh, zt, bz and gxsj text, with plain getters and
 * setters and a toString that prints the fields declared here.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

/**
 * Extends BaseBean parameterized with its own type; whatever the base adds is defined there, and
 * the toString below prints none of it.
 */
public class ZhaoPinFenLeiBean extends BaseBean<ZhaoPinFenLeiBean> {

    private int class_id;
    private String class_name;
    /**
     * class_sort is an int defaulting to 0, so an unset sort value and an explicit 0 cannot be
     * told apart.
     */
    private int class_sort;
    private String lrsj;
    private String lrzh;
    private String zt;
    private String bz;
    private String gxsj;

    public String getBz() {
        return bz;
    }

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getClass_sort() {
        return class_sort;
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

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setClass_sort(int class_sort) {
        this.class_sort = class_sort;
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

    /**
     * Prints only the eight fields declared in this class; ints appear bare and Strings in single
     * quotes, so an unset class_name shows as class_name='null' and an unset class_id as
     * class_id=0.
     */
    @Override
    public String toString() {
        return "ZhaoPinFenLeiBean{" +
                "class_id=" + class_id +
                ", class_name='" + class_name + '\'' +
                ", class_sort=" + class_sort +
                ", lrsj='" + lrsj + '\'' +
                ", lrzh='" + lrzh + '\'' +
                ", zt='" + zt + '\'' +
                ", bz='" + bz + '\'' +
                ", gxsj='" + gxsj + '\'' +
                '}';
    }
}
