/*
 * One industry option: industry_id is its numeric key and industry_name its display text. A
 * missing id reads as 0 and a missing name as null.
 */
package com.jallano.users.Bean;

/**
 * One entry of shop_getShop_industry.do, the industries a shop can be filed under.
 */
public class IndustryBean {

    private int industry_id;
    private String industry_name;

    public int getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }
}
