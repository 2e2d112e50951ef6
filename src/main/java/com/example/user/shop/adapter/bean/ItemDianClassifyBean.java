/*
 * Wraps one Industryl as a TYPE_CLASSIFY_TITLE item, sharing code 0 with ItemGoodsClassifyBean, so
 * only the payload class distinguishes them.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.Industryl;

public class ItemDianClassifyBean extends BaseItemBean<Industryl> {

    public ItemDianClassifyBean(Industryl itemBean) {
        super(itemBean);
    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_CLASSIFY_TITLE;
    }

}
