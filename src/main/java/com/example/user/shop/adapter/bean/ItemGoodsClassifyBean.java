/*
 * Wraps a whole ClassList as an item coded TYPE_CLASSIFY_TITLE, code 0, the same code
 * ItemDianClassifyBean uses.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.ClassList;

public class ItemGoodsClassifyBean extends BaseItemBean<ClassList> {

    public ItemGoodsClassifyBean(ClassList itemBean) {
        super(itemBean);
    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_CLASSIFY_TITLE;
    }


}
