/*
 * Holds the server's values as they arrive, with getters and setters only. Nothing here checks
 * that min is at most max or that balance reaches min.
 */
package com.jallano.users.person.beans;

/**
 * "data" of getWithdrawalData.do: the balance, the single withdrawal limits and the WeChat account
 * the money goes to.
 */
public class WithdrawalDataBean {

    /**
     * Primitive doubles, so a reply missing balance, max or min reads as 0.0 rather than null.
     */
    private double balance;
    private double max;
    private double min;
    private String wx_info;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public String getWx_info() {
        return wx_info;
    }

    public void setWx_info(String wx_info) {
        this.wx_info = wx_info;
    }
}
