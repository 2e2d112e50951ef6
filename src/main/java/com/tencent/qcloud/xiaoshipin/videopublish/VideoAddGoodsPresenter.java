/*
 * Decides whether the video-publish screen offers shop goods and records which product is picked.
 * getUserInfo posts AppConfig.userId and stores the profile; only for a shop-attested user with
 * shop_type 0 or 2 does it show the goods layout and chain getShopGoods, which stores the shop's
 * classes and checks the first one. getGoodsList and setGoodsChoose read that stored data, so both
 * requests must have succeeded first; error and failure callbacks do nothing.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.LogUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频添加店铺商品Presenter
 */
public class VideoAddGoodsPresenter {
    /**
     * View callback supplied by the screen; used to show the goods layout and the chosen product.
     */
    private final IVideoAddGoods iVideoAddGoods;
    // 用户信息实体
    private UserInfoBean.DataBean mUserInfoBean;
    // 商家商品数据
    private ShopGoodsBean.DataBean shopGoodsData;
    // HttpHelper网络请求
    HttpClient okHttpHelper = HttpClient.getInstance();
    /**
     * Set true once the profile passes the shop check; nothing in this class sets it back to
     * false.
     */
    private boolean isVipShop = false;
    // 当前选择的商品ID
    private int mChooseGoodsProID = -1;

    public VideoAddGoodsPresenter(IVideoAddGoods iVideoAddGoods) {
        this.iVideoAddGoods = iVideoAddGoods;
    }

    /**
     * 获取商家商品信息
     */
    private void getShopGoods() {
        Map<String, String> params = new HashMap<>();
        // Needs mUserInfoBean, which is why only the getUserInfo success path calls this method.
        params.put("shop_id", String.valueOf(mUserInfoBean.getShop_id()));
        params.put("type", "0");
        okHttpHelper.post("http://api.example/web/shop_getShopManageData.do", params, new HttpCallback<ShopGoodsBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, ShopGoodsBean data) {
                // Any code other than the string 200 drops the reply, so shopGoodsData keeps its
                // earlier value, null on first load.
                if (!data.getCode().equals("200")) return;
                if (data.getData() != null) {
                    // 解析成功
                    shopGoodsData = data.getData();
                    // 设置默认选中
                    if (shopGoodsData.getClassList() != null && shopGoodsData.getClassList().size() > 0)
                        shopGoodsData.getClassList().get(0).setCheck(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * Valid only after getShopGoods has stored shopGoodsData; the field starts null.
     */
    public List<ShopGoodsBean.DataBean.ClassListBean> getGoodsList() {
        return shopGoodsData.getClassList();
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        okHttpHelper.post("http://api.example/web/userIndex_getUser_personal.do", params, new HttpCallback<UserInfoBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, UserInfoBean data) {
                // 赋值实体
                if (data.getData() == null) return;
                mUserInfoBean = data.getData();
                LogUtils2.error("个人信息 - user_shop_attestation = " + mUserInfoBean.getUser_shop_attestation());
                LogUtils2.error("个人信息 - shop_type = " + mUserInfoBean.getShop_type());
                // 判断是否显示商品选择视图
                if (mUserInfoBean.getUser_shop_attestation() == 1 && (mUserInfoBean.getShop_type() == 0 || mUserInfoBean.getShop_type() == 2)) {
                    isVipShop = true;
                    iVideoAddGoods.showGoodsLayout();
                    // 获取商家商品信息
                    getShopGoods();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }

        });
    }

    /**
     * 外部调用设置选择商品
     *
     * @param cPosition 商品类别下标
     * @param gPosition 商品下标
     */
    public void setGoodsChoose(int cPosition, int gPosition) {
        // cPosition indexes the class list and gPosition that class's product list, the same pair
        // ShopGoodsAdapter reports for a tap.
        ShopGoodsBean.DataBean.ClassListBean.ProListBean proListBean = shopGoodsData.getClassList().get(cPosition).getProList().get(gPosition);
        iVideoAddGoods.showGoodsChooseLatout(mUserInfoBean.getShop_id(), proListBean);
        mChooseGoodsProID = proListBean.getPro_id();
    }
}
