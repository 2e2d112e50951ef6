/*
 * Serializable record of a single bill entry, mirroring ItemsBean plus order identifiers. Amounts
 * and all identifiers are strings, so a missing one reads as null, not 0. The order_detai_id name
 * is kept exactly as spelled; renaming it changes the key a reflection-based mapper binds.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;

public class BillRecordDetailBean implements Serializable {

    private String amount;
    private String id;
    /**
     * An int flag, so an absent value reads as 0.
     */
    private int isIncome;
    private String order_detai_id;
    private String order_id;
    private String order_num;
    private String time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsIncome() {
        return isIncome;
    }

    public void setIsIncome(int isIncome) {
        this.isIncome = isIncome;
    }

    public String getOrder_detai_id() {
        return order_detai_id;
    }

    public void setOrder_detai_id(String order_detai_id) {
        this.order_detai_id = order_detai_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
