/*
 * Wraps an entire List of Industryl as a single item of type TYPE_DIAN_CLASSIFY_LIST, where
 * ItemDianClassifyBean wraps just one Industryl.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.Industryl;

import java.util.List;

public class ItemDianClassifyListBean  extends BaseItemBean<List<Industryl>> {

    public ItemDianClassifyListBean(List<Industryl> itemBean) {
        super(itemBean);
    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_DIAN_CLASSIFY_LIST;
    }
}
