/*
 * One browsing history entry: a product's identifier, name, description, logo, sales figure and
 * shop name, plus lrsj and type. It extends BaseBean parameterised with its own type, so members
 * BaseBean defines for that type parameter apply to this class. Getters and setters only, with no
 * checks.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

public class BrowsingHistoryBean extends BaseBean<BrowsingHistoryBean>{

    private String lrsj;
    private String pro_describe;
    /**
     * A String here, whereas ApplyRefundBean.ProMapBean keeps pro_id as int; converting between
     * them needs parsing.
     */
    private String pro_id;
    private String pro_logo;
    private String pro_name;
    /**
     * Double, so a missing value reads as 0.0; display formatting is up to the caller.
     */
    private double pro_sales;
    private String shop_name;
    /**
     * A raw string with no values checked here.
     */
    private String type;


    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getPro_describe() {
        return pro_describe;
    }

    public void setPro_describe(String pro_describe) {
        this.pro_describe = pro_describe;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_logo() {
        return pro_logo;
    }

    public void setPro_logo(String pro_logo) {
        this.pro_logo = pro_logo;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public double getPro_sales() {
        return pro_sales;
    }

    public void setPro_sales(double pro_sales) {
        this.pro_sales = pro_sales;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
