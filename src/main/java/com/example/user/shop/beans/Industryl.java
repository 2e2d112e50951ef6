/*
 * Flat record for one industry entry with id, logo, name and sort fields, plus bz, gxsj, lrsj,
 * lrzh and zt; it only stores and returns values.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class Industryl extends BaseBean<Industryl> {
    private String bz;
    private String gxsj;
    /**
     * Starts at 0 when not set.
     */
    private int industry_id;
    private String industry_logo;
    private String industry_name;
    /**
     * Only stored here: no code in this class orders entries by it, so any sorting by
     * industry_sort is up to the caller.
     */
    private int industry_sort;
    private String lrsj;
    private String lrzh;
    /**
     * An int here but a String in LimitPro, so the two cannot be compared without conversion.
     */
    private int zt;

    public String getBz() {
        return bz;
    }

    public String getGxsj() {
        return gxsj;
    }

    public int getIndustry_id() {
        return industry_id;
    }

    public String getIndustry_logo() {
        return industry_logo;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public int getIndustry_sort() {
        return industry_sort;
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

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
    }

    public void setIndustry_logo(String industry_logo) {
        this.industry_logo = industry_logo;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public void setIndustry_sort(int industry_sort) {
        this.industry_sort = industry_sort;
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
}
