/*
 * Describes a shop together with its products, held as nested Pro entries, through plain accessors
 * that do no computation. Shop extends BaseBean parameterized with itself. Pro is a standalone
 * Serializable class, and the Serializable import is there for Pro.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class Shop extends BaseBean<Shop> {

    /**
     * The setter keeps the given list reference. The list is null until set, so iteration needs a
     * null check first.
     */
    private List<Pro> proList;
    private String shop_address;
    private int shop_id;
    private String shop_introduction;
    private String shop_logo;
    private String shop_name;
    /**
     * Score is an int here, while ShopInfoBean and ShopMap hold shop_score as a double; casting
     * 4.5 into this field drops the fraction and gives 4.
     */
    private int shop_score;
    private int shop_total_sales;
    private int shop_type;
    /**
     * user_id is a String here but an int in ReplyList, ShopInfoBean and ShopMap. Integer.parseInt
     * converts it and throws NumberFormatException on non-digit text.
     */
    private String user_id;

    public List<Pro> getProList() {
        return proList;
    }

    public String getShop_address() {
        return shop_address;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_introduction() {
        return shop_introduction;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getShop_score() {
        return shop_score;
    }

    public int getShop_total_sales() {
        return shop_total_sales;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setProList(List<Pro> proList) {
        this.proList = proList;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_introduction(String shop_introduction) {
        this.shop_introduction = shop_introduction;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_score(int shop_score) {
        this.shop_score = shop_score;
    }

    public void setShop_total_sales(int shop_total_sales) {
        this.shop_total_sales = shop_total_sales;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Static nested, so a Pro can be built without a Shop instance; it holds only String fields
     * and implements Serializable. Its fields have package access, so code in this package can
     * reach them directly as well as through the accessors.
     */
    public static class Pro implements Serializable {

        /**
         * Product id is a String here, unlike the int pro_id in ReplyList.
         */
        String pro_id;
        String pro_logo;
        String pro_name;
        /**
         * The sale price is text, so it must be converted with new BigDecimal or
         * Double.parseDouble before any arithmetic; both throw NumberFormatException on
         * non-numeric text.
         */
        String pro_sale_price;

        public String getPro_id() {
            return pro_id;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public void setPro_sale_price(String pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }
    }
}
