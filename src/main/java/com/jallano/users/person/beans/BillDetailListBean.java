/*
 * Serializable wrapper holding one BillDetailBean under records; serializing it also serializes
 * that bean and its items.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;

public class BillDetailListBean implements Serializable {

    private BillDetailBean records;

    public BillDetailBean getRecords() {
        return records;
    }

    public void setRecords(BillDetailBean records) {
        this.records = records;
    }
}
