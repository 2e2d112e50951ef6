/*
 * Wraps a whole List of Carousel objects as one item, so getItemType reports TYPE_BANNER once for
 * the entire list.
 */
package com.example.user.shop.adapter.bean;

import com.example.user.shop.beans.Carousel;

import java.util.List;

public class ItemBannerBean extends BaseItemBean<List<Carousel>> {

    public ItemBannerBean(List<Carousel> itemBean) {
        super(itemBean);
    }

    @Override
    public int getItemType() {
        return ItemType.TYPE_BANNER;
    }
}
