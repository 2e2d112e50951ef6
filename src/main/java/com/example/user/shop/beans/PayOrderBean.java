/*
 * Holds a total cost as a double and an order_ids String; both are stored unchanged.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.io.Serializable;

public class PayOrderBean extends BaseBean<PayOrderBean> implements Serializable {

    /**
     * 支付全部订单信息
     */

    private double allOrderCost;
    private String order_ids;

    public double getAllOrderCost() {
        return allOrderCost;
    }

    public String getOrder_ids() {
        return order_ids;
    }

    /**
     * An int argument picks this overload and is widened to double, so 12 is stored as 12.0.
     */
    public void setAllOrderCost(int allOrderCost) {
        this.allOrderCost = allOrderCost;
    }

    public void setAllOrderCost(double allOrderCost) {
        this.allOrderCost = allOrderCost;
    }

    public void setOrder_ids(String order_ids) {
        this.order_ids = order_ids;
    }
}
