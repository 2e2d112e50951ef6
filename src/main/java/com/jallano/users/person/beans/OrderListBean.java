/*
 * Holds one order as a list row: order-level amount, id, count and shop contact, plus a list of
 * DetailListBean lines. Each line repeats order_id, order_num, order_actual_amount and the shop
 * fields, and no code here keeps those copies equal to the outer ones. Setters store their
 * argument and getters return it unchanged; nothing is computed, so order_num is not the size of
 * detailList and the amount is not summed from line prices.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean<OrderListBean>{


    /**
     * Null until setDetailList runs; the getter returns the stored list itself, so iterating it
     * when unset throws NullPointerException, and changes made through it show up in this bean.
     */
    private List<DetailListBean> detailList;
    /**
     * A double, so floating-point rounding applies: for example 0.1 * 3 gives 0.30000000000000004,
     * so round before showing.
     */
    private double order_actual_amount;
    private int order_id;
    /**
     * An int that reads 0 when unset; it is stored as given, not counted from detailList, so a
     * list of 2 lines can sit beside an order_num of 5.
     */
    private int order_num;
    private String shop_logo;
    private String shop_name;
    private String shop_phone;

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public double getOrder_actual_amount() {
        return order_actual_amount;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setOrder_actual_amount(double order_actual_amount) {
        this.order_actual_amount = order_actual_amount;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    /**
     * One line of the order. Its order_id and shop fields duplicate the outer bean's and may
     * differ from them, since each is set on its own.
     */
    public static class DetailListBean {

        /**
         * Two states per line, after_zt and order_pro_zt, both Strings; compare with equals, as ==
         * compares references.
         */
        private String after_zt;
        private double order_actual_amount;
        private int order_detail_id;
        private int order_id;
        private int order_num;
        private String order_pro_zt;
        private String pro_describe;
        private int pro_id;
        private String pro_logo;
        private String pro_name;
        /**
         * Quantity beside order_num: two separate ints, neither derived from the other, both 0
         * when unset.
         */
        private int pro_num;
        /**
         * Unit sale price as a double; no line total is computed, so 2 units at 9.5 total 19.0
         * only if the caller multiplies them.
         */
        private double pro_sale_price;
        private String shop_logo;
        private String shop_name;
        private String shop_phone;

        public String getAfter_zt() {
            return after_zt;
        }

        public void setAfter_zt(String after_zt) {
            this.after_zt = after_zt;
        }

        public double getOrder_actual_amount() {
            return order_actual_amount;
        }

        public void setOrder_actual_amount(double order_actual_amount) {
            this.order_actual_amount = order_actual_amount;
        }

        public int getOrder_detail_id() {
            return order_detail_id;
        }

        public void setOrder_detail_id(int order_detail_id) {
            this.order_detail_id = order_detail_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public String getOrder_pro_zt() {
            return order_pro_zt;
        }

        public void setOrder_pro_zt(String order_pro_zt) {
            this.order_pro_zt = order_pro_zt;
        }

        public String getPro_describe() {
            return pro_describe;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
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

        public int getPro_num() {
            return pro_num;
        }

        public void setPro_num(int pro_num) {
            this.pro_num = pro_num;
        }

        public double getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }
    }
}
