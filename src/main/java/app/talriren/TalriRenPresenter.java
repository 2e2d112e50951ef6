/*
 * Fetches a page of products over HTTP for one product type and splits the result into the three
 * lists the view displays. loadProducts keeps its own page number: a refresh resets it and
 * rebuilds every list, while a load-more advances it and appends to the bottom list. Results go
 * back to the TalriRenView through showProducts, showPagedProducts or onFailure, and the lists are
 * passed by reference, so the view copies their contents.
 */
package app.talriren;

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

public class TalriRenPresenter {

    private final TalriRenView view;
    private HttpClient httpClient = HttpClient.getInstance();

    private List<TalriRenBean.DataBean.ProListBean> recommendList = new ArrayList<>();
    private List<TalriRenBean.DataBean.ProListBean> topGoodsList = new ArrayList<>();
    private List<TalriRenBean.DataBean.ProListBean> bottomGoodsList = new ArrayList<>();
    private List<TalriRenBean.DataBean.ProListBean> allProducts = new ArrayList<>();

    /**
     * Zero-based page index sent as "pagepro".
     */
    private int pageNumber = 0;


    public TalriRenPresenter(TalriRenView view) {
        this.view = view;
    }

    public void loadProducts(String proType, boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 0;  // 如果是刷新，重置为第一页
        } else {
            // After a refresh at page 0, two load-mores request pages 1 and 2.
            pageNumber++;  // 如果是加载更多，页码加一
        }
        Map<String, String> params = new HashMap<>();
        params.put("pro_type", proType);
        params.put("pagepro", String.valueOf(pageNumber));
        String url = "http://app.shop.example/Shop_Web/pro_getShop_proList.do";
        LogUtils2.error("请求数据Url："+url);
        LogUtils2.error("请求数据pro_type："+proType);
        httpClient.post(url, params, new HttpCallback<TalriRenBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }
            @Override
            public void onFailure(Request request, IOException e) {
                // Undoes the increment so the next load-more asks for the same page again; a
                // failed page 2 leaves pageNumber at 1.
                if (!isRefresh) {
                    pageNumber--;
                }
                view.onFailure();
            }
            @Override
            public void onSuccess(Response response, TalriRenBean result) {
                // When the code is not "200" or data is null, no view callback runs; getCode must
                // not return null.
                if (result.getCode().equals("200") && result.getData() != null) {
                    TalriRenBean.DataBean bean = result.getData();
                    if (isRefresh){
                        allProducts.clear();
                        topGoodsList.clear();
                        recommendList.clear();
                        bottomGoodsList.clear();
                        // The response's recommend list goes to topGoodsList, and the product list
                        // is split below.
                        topGoodsList.addAll(bean.getRecommendList());
                        allProducts.addAll(bean.getProList());
                        // With more than three products, the first three go to recommendList and
                        // indexes 3 onward go to bottomGoodsList, so 7 products give 3 and 4. With
                        // three or fewer, all go to recommendList and the bottom list stays empty.
                        if (allProducts.size() > 3){
                            recommendList.add(allProducts.get(0));
                            recommendList.add(allProducts.get(1));
                            recommendList.add(allProducts.get(2));
                            for (int i = 0; i < allProducts.size(); i++) {
                                if (i > 2){
                                    bottomGoodsList.add(allProducts.get(i));
                                }
                            }
                        }else {
                            recommendList.addAll(allProducts);
                        }
                        view.showProducts(recommendList,topGoodsList,bottomGoodsList);
                    }else {
                        // Pages build up here, so the view receives every bottom item loaded since
                        // the last refresh.
                        bottomGoodsList.addAll(bean.getProList());
                        view.showPagedProducts(bottomGoodsList);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (!isRefresh) {
                    pageNumber--;
                }
                view.onFailure();
            }
        });
    }


}
