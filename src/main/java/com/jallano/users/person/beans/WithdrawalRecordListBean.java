/*
 * Wraps a list of WithdrawalRecordBean as one Serializable object; the list is null until
 * setRecords is called.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;
import java.util.List;

public class WithdrawalRecordListBean implements Serializable {
    public List<WithdrawalRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<WithdrawalRecordBean> records) {
        this.records = records;
    }

    private List<WithdrawalRecordBean> records;
}
