/*
 * Extends BaseResponse with one GoodshopListBean payload, read and written through getData and
 * setData; it stays null until set.
 */
package com.example.user.shop.beans.result;

import com.example.user.shop.beans.GoodshopListBean;
import com.jallano.users.common.dao.BaseResponse;

/**
 * 商户列表
 */

public class ShopListResult extends BaseResponse{
    GoodshopListBean data;
    public GoodshopListBean getData() {
        return data;
    }
    public void setData(GoodshopListBean data) {
        this.data = data;
    }
}
