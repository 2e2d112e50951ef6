/*
 * Callback contract for showing the goods panel or the goods-selection layout for one product.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

public interface IVideoAddGoods {
    void showGoodsLayout();

     void showGoodsChooseLatout(int type, ShopGoodsBean.DataBean.ClassListBean.ProListBean data);
}
