/*
 * Wraps one ClassList.ProList entry as an item whose getItemType returns TYPE_GOODS, code 1.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.ClassList;

public class ItemGoodsBean extends BaseItemBean<ClassList.ProList>{

    public ItemGoodsBean(ClassList.ProList itemBean) {
        super(itemBean);

    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_GOODS;
    }
}
