/*
 * Plain data holder whose fields, going by their comments, describe a product within an order:
 * supplier and product details, unit price, quantity, freight, order ids and status strings. Each
 * field has one getter and one setter that read or write it directly, with no checks and no
 * derived values.
 */
package com.jallano.users.person.beans.result;

import java.io.Serializable;

/**
 * Being Serializable lets an instance travel whole through Java serialization, such as in an
 * Intent extra or a Bundle; every field is a String or a primitive, and these serialize as they
 * are. No serialVersionUID is declared, so the runtime derives one from the class shape, and
 * adding or changing fields makes older serialized copies unreadable.
 */
public class CommodityManageBean implements Serializable {
    private String phone;
    private String shop_name;//供应商名称
    private String pro_logo;// 商品图片
    private String pro_name; // 商品
    private String pro_describe;//商品描述
    /**
     * Prices and freight are doubles, so sums of them can carry binary rounding error; any
     * formatting is left to whoever displays them.
     */
    private double pro_sale_price;//商品单价
    private int pro_num;//商品数量
    /**
     * The detail id is an int while order_id and after_sale_id are strings, so code passing them
     * on must keep the two kinds apart.
     */
    private int order_detail_id;//订单id
    private String type;
    private String ord_status;
    private String after_zt;// 售后状态
    private String order_zt;//订单状态
    private String after_sale_id;
    private String order_id;//支付订单编号
    private double order_fare; //运费
    private int shop_id;
    private String  order_remind; //订单提示

    public String getAfter_sale_id() {
        return after_sale_id;
    }

    public void setAfter_sale_id(String after_sale_id) {
        this.after_sale_id = after_sale_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public double getOrder_fare() {
        return order_fare;
    }

    public void setOrder_fare(double order_fare) {
        this.order_fare = order_fare;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getOrder_zt() {
        return order_zt;
    }

    public void setOrder_zt(String order_zt) {
        this.order_zt = order_zt;
    }

    public String getAfter_zt() {
        return after_zt;
    }

    public void setAfter_zt(String after_zt) {
        this.after_zt = after_zt;
    }

    public String getOrd_status() {
        return ord_status;
    }

    public void setOrd_status(String ord_status) {
        this.ord_status = ord_status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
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

    public String getPro_describe() {
        return pro_describe;
    }

    public void setPro_describe(String pro_describe) {
        this.pro_describe = pro_describe;
    }

    public double getPro_sale_price() {
        return pro_sale_price;
    }

    public void setPro_sale_price(double pro_sale_price) {
        this.pro_sale_price = pro_sale_price;
    }

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public int getOrder_detail_id() {
        return order_detail_id;
    }

    public void setOrder_detail_id(int order_detail_id) {
        this.order_detail_id = order_detail_id;
    }

    public String getOrder_remind() {
        return order_remind;
    }

    public void setOrder_remind(String order_remind) {
        this.order_remind = order_remind;
    }
}
