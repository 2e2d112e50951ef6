/*
 * Callbacks through which the presenter hands carousel items and the goods adapter to the screen.
 */
package com.example.user.shop.activity.jifen_goods;

import com.example.user.shop.activity.self_support.TalriRenBean;

import java.util.List;

public interface JiFenGoodsView {
    void showBanner(List<TalriRenBean.DataBean.CarouselListBean> banners);

    void showGoods(JiFenGoodsAdapter adapter);
}
