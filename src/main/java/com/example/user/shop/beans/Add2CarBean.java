/*
 * Holds one car_id string, read through its getter and setter or directly by classes in this
 * package.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class Add2CarBean extends BaseBean<Add2CarBean> {
     String car_id;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
}
