/*
 * Serializable summary of bills for one period or group: a title, income and expenditure totals,
 * and the list of ItemsBean entries behind them. Totals are strings stored as received, so nothing
 * checks that they match the sum of items.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {

    private String expenditure;
    private String id;
    private String income;
    /**
     * Null until set. The element type must stay Serializable, since Java serialization of this
     * bean walks into the list.
     */
    private List<ItemsBean> items;
    private String title;

    public String getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(String expenditure) {
        this.expenditure = expenditure;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Also Serializable; without it, serializing a BillDetailBean with items would throw
     * NotSerializableException.
     */
    public static class ItemsBean implements Serializable {

        private String amount;
        /**
         * An int flag; its values are not interpreted anywhere in this bean.
         */
        private int isIncome;
        private String order_num;
        private String record_id;
        private String time;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getIsIncome() {
            return isIncome;
        }

        public void setIsIncome(int isIncome) {
            this.isIncome = isIncome;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
