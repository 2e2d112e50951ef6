/*
 * Pairs one payload of type T, returned by getData, with the integer item code each subclass
 * chooses.
 */
package com.example.user.shop.adapter.bean;

import java.io.Serializable;

public abstract class BaseItemBean<T> implements Serializable {
    T itemBean;
    public BaseItemBean(T itemBean) {
        this.itemBean=itemBean;
    }

    public T getData(){
        return itemBean;
    }
    public abstract int getItemType();
}
