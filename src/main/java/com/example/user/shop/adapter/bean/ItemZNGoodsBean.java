/*
 * Wraps one AgricultureList as an item whose getItemType returns TYPE_ZH_GOODS, the highest code,
 * 6.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.AgricultureList;

public class ItemZNGoodsBean extends BaseItemBean<AgricultureList> {

    public ItemZNGoodsBean(AgricultureList itemBean) {
        super(itemBean);
    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_ZH_GOODS;
    }
}
