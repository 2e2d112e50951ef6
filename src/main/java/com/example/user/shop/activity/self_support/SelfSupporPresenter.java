/*
 * Fetches product data for one product type over HTTP and passes only its carousel list to the
 * ISelfSuppor view. getZyGoodsData puts the type into the query map and issues a GET through the
 * shared HttpClient. On a parsed response it calls showBanner, while the failure, error and
 * pre-request callbacks do nothing.
 */
package com.example.user.shop.activity.self_support;

import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.LogUtils2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SelfSupporPresenter {
    private final ISelfSuppor iSelfSuppor;


    public SelfSupporPresenter(ISelfSuppor iTalriRen) {
        this.iSelfSuppor = iTalriRen;
    }

    /**
     * Taken from HttpClient's singleton accessor, so every presenter instance uses the same
     * client.
     */
    private HttpClient okHttpHelper = HttpClient.getInstance();


    // 获取自营的Banner
    public void  getZyGoodsData(String proType) {

        Map<String, Object> map = new HashMap<>();
        // Sent as the pro_type parameter. TalriRenActivity calls this with "2".
        map.put("pro_type", proType);

        String url = "https://api.shop.example/shop_web/pro_getShop_proList.do";

        okHttpHelper.get(url, map, new HttpCallback<TalriRenBean>() {
            @Override
            public void onSuccess(Response response, TalriRenBean bean) {
                // Only code "200" with non-null data reaches the view; any other code or null data
                // is dropped without a callback. getCode() must be non-null, since equals is
                // called on it.
                if (bean.getCode().equals("200") && bean.getData() != null) {
                    LogUtils2.error("自营 - 获取banner 成功　；");

                    // 设置Banner
                    iSelfSuppor.showBanner(bean.getData().getCarouselList());

                }
            }

            // Network failures never reach the view, so showBanner is not called and nothing
            // reports the error.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // 服务器出错
            }
        });
    }
}
