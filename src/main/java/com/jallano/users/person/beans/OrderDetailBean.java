/*
 * Holds one order's detail response: a list of line items, each an OrderDetailListBean, and one
 * OrderMapBean with order-wide data such as amounts, address, shipping and appeal fields, shop
 * contact and times. The outer class only keeps the two references; its generic parent is
 * parameterized with the class itself. No value is derived from another: totals, counts and states
 * are stored as given, so the order amount is not recomputed from line prices and quantities, and
 * a changed line does not update the map. All times, states and phones are kept as text and no
 * field is validated.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class OrderDetailBean extends BaseBean<OrderDetailBean> {

    /**
     * Null until setOrderDetailList runs. The getter returns this very list, so adding, removing
     * or reordering items through it changes the bean for every holder; the setter keeps the
     * caller's list without copying it.
     */
    private List<OrderDetailListBean> orderDetailList;
    /**
     * Null until setOrderMap runs; a caller must check for null before reading order-wide fields,
     * or a NullPointerException follows.
     */
    private OrderMapBean orderMap;

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public OrderMapBean getOrderMap() {
        return orderMap;
    }

    public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderMap(OrderMapBean orderMap) {
        this.orderMap = orderMap;
    }

    /**
     * One purchased line. Numeric fields read 0 when never set, so a price of 0.0 or a quantity of
     * 0 cannot be told from a missing value.
     */
    public static class OrderDetailListBean {

        /**
         * Money is held as double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004, and
         * such values need rounding before they are shown or compared.
         */
        private double after_sales_money;
        /**
         * States are Strings here, so test them with equals; == compares references and can fail
         * even when the text matches.
         */
        private String after_sales_zt;
        private String bz;
        private int class_id;
        private String class_name;
        private String gxsj;
        private String lrsj;
        /**
         * Declared as Object, so it keeps whatever value type it is given; check with instanceof
         * before casting to avoid a ClassCastException.
         */
        private Object lrzh;
        private int order_detail_id;
        private int order_id;
        /**
         * Cost and sale price are separate doubles; nothing here relates them or checks that
         * either is non-negative.
         */
        private double pro_cost_price;
        private String pro_describe;
        private int pro_id;
        private String pro_logo;
        private String pro_name;
        /**
         * Quantity and pro_sale_price are stored apart and no line total is computed; a caller
         * wanting one multiplies them itself, e.g. 3 units at 12.5 give 37.5.
         */
        private int pro_num;
        /**
         * Kept as text; it is not parsed or checked against any set of units.
         */
        private String pro_price_unit;
        private double pro_sale_price;
        private int user_id;
        /**
         * zt is a String in this bean but an int in the comment rows, so the same name needs
         * different comparisons in each.
         */
        private String zt;

        /**
         * Defaults to 1, not 0: the field initializer runs in the implicit no-arg constructor, so
         * a new line reports 1 until setPro_type changes it.
         */
        private int pro_type = 1;

        public int getPro_type() {
            return pro_type;
        }

        public void setPro_type(int pro_type) {
            this.pro_type = pro_type;
        }


        public double getAfter_sales_money() {
            return after_sales_money;
        }

        public void setAfter_sales_money(double after_sales_money) {
            this.after_sales_money = after_sales_money;
        }

        public String getAfter_sales_zt() {
            return after_sales_zt;
        }

        public void setAfter_sales_zt(String after_sales_zt) {
            this.after_sales_zt = after_sales_zt;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public Object getLrzh() {
            return lrzh;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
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

        public double getPro_cost_price() {
            return pro_cost_price;
        }

        public void setPro_cost_price(double pro_cost_price) {
            this.pro_cost_price = pro_cost_price;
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

        public String getPro_price_unit() {
            return pro_price_unit;
        }

        public void setPro_price_unit(String pro_price_unit) {
            this.pro_price_unit = pro_price_unit;
        }

        public double getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }

    /**
     * Order-wide data, one instance per OrderDetailBean. Every String reads null until set and the
     * numbers read 0, so a missing amount shows as 0.0.
     */
    public static class OrderMapBean {

        /**
         * All timestamps in this class, such as add_time and order_pay_time, are raw Strings:
         * nothing parses them, so sorting them compares text, which matches time order only when
         * every value uses the same fixed-width format.
         */
        private String add_time;
        /**
         * The address is split over detail, person, phone and region; nothing joins them, so a
         * caller that shows one full address concatenates the parts itself and must handle any
         * that are null.
         */
        private String address_detail;
        private String address_person;
        /**
         * Phone numbers stay as text, which keeps leading zeros and a leading + that an integer
         * type would drop.
         */
        private String address_phone;
        private String address_region;
        /**
         * Appeal fields come in two sets, unprefixed ones here and shop_-prefixed ones lower down,
         * each with its own time field; setting one set leaves the other untouched.
         */
        private String appeal_describe;
        /**
         * Image fields are plain Strings; whatever form the text takes, this class neither splits
         * nor checks it.
         */
        private String appeal_img;
        private String appeal_info;
        private String buyer_appeal_time;
        /**
         * Stored as given and not derived from the lines or from order_fare; for example lines of
         * 2 x 10.0 and a fare of 5.0 do not make this 25.0 unless the sender set it so.
         */
        private double order_actual_amount;
        /**
         * An int, so it reads 0 when unset and cannot hold a fractional amount.
         */
        private int order_actual_integral;
        /**
         * Kept as text, not boolean, so check it with equals against the exact strings the data
         * uses.
         */
        private String order_delivered;
        private String order_delivery_time;
        /**
         * A double like the amount, with the same floating-point rounding when added to line
         * prices.
         */
        private double order_fare;
        private String order_finish_time;
        /**
         * The same order id also appears on every line as order_id; nothing here checks that the
         * two agree.
         */
        private int order_id;
        private String order_message;
        private String order_pay_time;
        private String order_return_apply_describe;
        private String order_return_apply_img;
        private String order_return_apply_info;
        /**
         * A String, not a number, so any leading zeros or letters survive as given.
         */
        private String order_serial_number;
        private String order_type;
        /**
         * Order state as text; compare with equals, and expect null when the value was never set.
         */
        private String order_zt;
        private String out_order_delivery_time;
        private String out_shop_time;
        private String return_price_time;
        /**
         * The self_mention fields are a second name, phone and address set beside the address_
         * fields; both sets can be filled at once and nothing picks one.
         */
        private String self_mention_address;
        private String self_mention_name;
        private String self_mention_phone;
        private String shop_appeal_describe;
        private String shop_appeal_img;
        private String shop_appeal_info;
        private String shop_appeal_time;
        /**
         * Shop logo, name and phone also appear on OrderListBean rows; these copies are separate
         * and are not kept in step.
         */
        private String shop_logo;
        private String shop_name;
        private String shop_phone;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getAddress_person() {
            return address_person;
        }

        public void setAddress_person(String address_person) {
            this.address_person = address_person;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public String getAddress_region() {
            return address_region;
        }

        public void setAddress_region(String address_region) {
            this.address_region = address_region;
        }

        public String getAppeal_describe() {
            return appeal_describe;
        }

        public void setAppeal_describe(String appeal_describe) {
            this.appeal_describe = appeal_describe;
        }

        public String getAppeal_img() {
            return appeal_img;
        }

        public void setAppeal_img(String appeal_img) {
            this.appeal_img = appeal_img;
        }

        public String getAppeal_info() {
            return appeal_info;
        }

        public void setAppeal_info(String appeal_info) {
            this.appeal_info = appeal_info;
        }

        public String getBuyer_appeal_time() {
            return buyer_appeal_time;
        }

        public void setBuyer_appeal_time(String buyer_appeal_time) {
            this.buyer_appeal_time = buyer_appeal_time;
        }

        public double getOrder_actual_amount() {
            return order_actual_amount;
        }

        public void setOrder_actual_amount(double order_actual_amount) {
            this.order_actual_amount = order_actual_amount;
        }

        public int getOrder_actual_integral() {
            return order_actual_integral;
        }

        public void setOrder_actual_integral(int order_actual_integral) {
            this.order_actual_integral = order_actual_integral;
        }

        public String getOrder_delivered() {
            return order_delivered;
        }

        public void setOrder_delivered(String order_delivered) {
            this.order_delivered = order_delivered;
        }

        public String getOrder_delivery_time() {
            return order_delivery_time;
        }

        public void setOrder_delivery_time(String order_delivery_time) {
            this.order_delivery_time = order_delivery_time;
        }

        public double getOrder_fare() {
            return order_fare;
        }

        public void setOrder_fare(double order_fare) {
            this.order_fare = order_fare;
        }

        public String getOrder_finish_time() {
            return order_finish_time;
        }

        public void setOrder_finish_time(String order_finish_time) {
            this.order_finish_time = order_finish_time;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_message() {
            return order_message;
        }

        public void setOrder_message(String order_message) {
            this.order_message = order_message;
        }

        public String getOrder_pay_time() {
            return order_pay_time;
        }

        public void setOrder_pay_time(String order_pay_time) {
            this.order_pay_time = order_pay_time;
        }

        public String getOrder_return_apply_describe() {
            return order_return_apply_describe;
        }

        public void setOrder_return_apply_describe(String order_return_apply_describe) {
            this.order_return_apply_describe = order_return_apply_describe;
        }

        public String getOrder_return_apply_img() {
            return order_return_apply_img;
        }

        public void setOrder_return_apply_img(String order_return_apply_img) {
            this.order_return_apply_img = order_return_apply_img;
        }

        public String getOrder_return_apply_info() {
            return order_return_apply_info;
        }

        public void setOrder_return_apply_info(String order_return_apply_info) {
            this.order_return_apply_info = order_return_apply_info;
        }

        public String getOrder_serial_number() {
            return order_serial_number;
        }

        public void setOrder_serial_number(String order_serial_number) {
            this.order_serial_number = order_serial_number;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_zt() {
            return order_zt;
        }

        public void setOrder_zt(String order_zt) {
            this.order_zt = order_zt;
        }

        public String getOut_order_delivery_time() {
            return out_order_delivery_time;
        }

        public void setOut_order_delivery_time(String out_order_delivery_time) {
            this.out_order_delivery_time = out_order_delivery_time;
        }

        public String getOut_shop_time() {
            return out_shop_time;
        }

        public void setOut_shop_time(String out_shop_time) {
            this.out_shop_time = out_shop_time;
        }

        public String getReturn_price_time() {
            return return_price_time;
        }

        public void setReturn_price_time(String return_price_time) {
            this.return_price_time = return_price_time;
        }

        public String getSelf_mention_address() {
            return self_mention_address;
        }

        public void setSelf_mention_address(String self_mention_address) {
            this.self_mention_address = self_mention_address;
        }

        public String getSelf_mention_name() {
            return self_mention_name;
        }

        public void setSelf_mention_name(String self_mention_name) {
            this.self_mention_name = self_mention_name;
        }

        public String getSelf_mention_phone() {
            return self_mention_phone;
        }

        public void setSelf_mention_phone(String self_mention_phone) {
            this.self_mention_phone = self_mention_phone;
        }

        public String getShop_appeal_describe() {
            return shop_appeal_describe;
        }

        public void setShop_appeal_describe(String shop_appeal_describe) {
            this.shop_appeal_describe = shop_appeal_describe;
        }

        public String getShop_appeal_img() {
            return shop_appeal_img;
        }

        public void setShop_appeal_img(String shop_appeal_img) {
            this.shop_appeal_img = shop_appeal_img;
        }

        public String getShop_appeal_info() {
            return shop_appeal_info;
        }

        public void setShop_appeal_info(String shop_appeal_info) {
            this.shop_appeal_info = shop_appeal_info;
        }

        public String getShop_appeal_time() {
            return shop_appeal_time;
        }

        public void setShop_appeal_time(String shop_appeal_time) {
            this.shop_appeal_time = shop_appeal_time;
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
