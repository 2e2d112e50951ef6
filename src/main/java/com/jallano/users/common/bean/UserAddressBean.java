package com.jallano.users.common.bean;

/**
 * A user's delivery address (userIndex_getUser_addressList.do). It has the same fields as a shop
 * address: address_id, address_person, address_phone, address_region, address_detail and
 * address_is_default (1 for the default address).
 */
public class UserAddressBean extends ShopAddressBean {
}
