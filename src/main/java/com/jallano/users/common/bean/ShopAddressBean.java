/*
 * Holds one address's id, contact person, phone, region, detail text and default flag, all read
 * and written through plain accessors with no checks. UserAddressBean inherits every field, so a
 * change here also changes what user delivery addresses carry and how they are serialized.
 */
package com.jallano.users.common.bean;

import java.io.Serializable;

/**
 * A shop's pick-up address (shop_getShopAddList.do). Serializable because it travels whole as an
 * extra ("data", "result").
 */
public class ShopAddressBean implements Serializable {

    private int address_id;
    private String address_person;
    private String address_phone;
    private String address_region;
    private String address_detail;
    /**
     * 1 for the default address, else 0.
     */
    private int address_is_default;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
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

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    /**
     * 0 when the reply lacks the flag, so such an address reads as not the default.
     */
    public int getAddress_is_default() {
        return address_is_default;
    }

    public void setAddress_is_default(int address_is_default) {
        this.address_is_default = address_is_default;
    }
}
