package com.example.user.shop.activity.self_support;

import java.util.List;

/**
 * View callbacks that SelfSupporPresenter drives with parsed TalriRenBean data.
 */
public interface ISelfSuppor {
    void setGoodsData(String proType, TalriRenBean.DataBean bean);
    void showBanner(List<TalriRenBean.DataBean.CarouselListBean> list);
}
