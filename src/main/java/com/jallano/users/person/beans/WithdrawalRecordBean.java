/*
 * Every field is a String as the server sends it, amount and time included, so no number or date
 * parsing happens here. Serializable, so a record can be put into an Intent or Bundle.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;

/**
 * One withdrawal of getWithdrawalRecords.do. status: "2" under review, "3" approved, "4" paying
 * out, "5" paid, anything else failed.
 */
public class WithdrawalRecordBean implements Serializable {

    private String title;
    private String amount;
    private String name;
    private String time;
    /**
     * Kept as text. A null or unexpected value falls under the failed case, as does any value
     * other than the codes "2" to "5".
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
