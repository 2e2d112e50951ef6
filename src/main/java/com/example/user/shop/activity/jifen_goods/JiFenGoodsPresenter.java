/*
 * Fetches the points-exchange product list and feeds the screen. A successful reply with code
 * "200" and data sends the carousel to the view and refills one goods list that the adapter and
 * getProduct both read. Errors, failures and other codes are ignored, so the screen keeps its
 * previous content.
 */
package com.example.user.shop.activity.jifen_goods;

import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.LogUtils2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class JiFenGoodsPresenter {
    private final JiFenGoodsView view;
    private JiFenGoodsAdapter adapter;

    private List<TalriRenBean.DataBean.ProListBean> goods;

    /**
     * The shared HttpClient instance is used for every load.
     */
    private HttpClient httpClient = HttpClient.getInstance();

    public JiFenGoodsPresenter(JiFenGoodsView view) {
        this.view = view;
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        // pro_type "4" selects the points-exchange products from the shop list endpoint.
        map.put("pro_type", "4");
        httpClient.post("https://app.farmshop.example/web/pro_getShop_proList.do",
                map, new HttpCallback<TalriRenBean>() {
                    @Override
                    public void onSuccess(Response response, TalriRenBean bean) {
                        // Any other code or missing data leaves the banner, grid and refresh
                        // spinner untouched.
                        if (bean.getCode().equals("200") && bean.getData() != null) {
                            LogUtils2.error("自营 - 获取banner 成功\u3000；");
                            view.showBanner(bean.getData().getCarouselList());

                            // The first successful load creates the adapter over this list. Later
                            // loads refill the same list and only notify the existing adapter.
                            List<TalriRenBean.DataBean.ProListBean> newGoods = bean.getData().getProList();
                            if (goods == null) {
                                goods = new ArrayList<>();
                            } else {
                                goods.clear();
                            }
                            // A null product list leaves the shared list empty, giving an empty
                            // grid.
                            if (newGoods != null) {
                                goods.addAll(newGoods);
                            }
                            if (adapter == null) {
                                adapter = new JiFenGoodsAdapter(goods);
                                view.showGoods(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Errors and network failures are ignored; the view is not told.
                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onRequestBefore(Request request) {

                    }
                });
    }

    /**
     * Positions match the adapter's because both read the same list; calling this before the first
     * successful load fails because goods is still null.
     */
    public TalriRenBean.DataBean.ProListBean getProduct(int position) {
        return goods.get(position);
    }
}
