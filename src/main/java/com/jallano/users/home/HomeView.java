/*
 * Callbacks the presenter uses to hand loaded home data to the screen: shop products, carousel
 * videos, paged pairs of type entries and the tab title.
 */
package com.jallano.users.home;

import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.List;

public interface HomeView {
    // 最底层装置商品列表
    void showShopProducts(List<TalriRenBean.DataBean.ProListBean> shopProducts);

    // 显示轮播视频列表
    void showVideos(List<SuiShouPaiBean> videos);

    // 显示周边事务分页
    void showPairFragments(List<AroundThingsFragment> videos);

    // 显示首页 Tab 名称
    void showTabName(String tabName);
}
