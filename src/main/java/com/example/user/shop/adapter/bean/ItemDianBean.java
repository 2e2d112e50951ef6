/*
 * Wraps a single Shop as one item whose getItemType returns TYPE_DIAN, code 5.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.Shop;

public class ItemDianBean extends BaseItemBean<Shop> {

    public ItemDianBean(Shop itemBean) {
        super(itemBean);
    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_DIAN;
    }
}
