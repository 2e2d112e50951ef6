/*
 * Fetches the home screen's data over HTTP and pushes it to a HomeView: shop products, the tab
 * name, carousel videos and type entries grouped two to a page. Each load method builds a form
 * map, posts it through the shared HttpClient and handles the reply in a callback. Only the
 * tab-name request reports errors to the view. Shop products pile up in shopProducts across loads,
 * and getProduct indexes into that same list. Type entries become AroundThingsFragment pages held
 * in pairFragments, which is cleared and refilled on each successful reply and handed to the view
 * as the same list instance.
 */
package com.jallano.users.home;

import android.os.Bundle;

import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.Bean.ReCommendListBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.JallaNoShiBean;
import com.jallano.users.news.beans.VideoListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomePresenter {
    private final HomeView view;
    private HttpClient httpClient;
    /**
     * Grows with each accepted loadShopProducts reply; refresh clears it, and getProduct reads
     * from it by position.
     */
    private List<TalriRenBean.DataBean.ProListBean> shopProducts = new ArrayList<>();
    List<JallaNoShiBean.DataBean> videos = new ArrayList<>();
    List<JallaNoShiBean.DataBean> typeBeans = new ArrayList<>();
    List<VideoFragment> videoFragments = new ArrayList<>();
    List<JallaNoShiBean.DataBean> tabBeans = new ArrayList<>();
    List<AroundThingsFragment> pairFragments = new ArrayList<>();
    /**
     * Reassigned on each accepted type reply, but only as many as the entry count needs. With four
     * entries, for example, the third and fourth keep fragments from an earlier reply, though
     * those are no longer in pairFragments.
     */
    AroundThingsFragment firstPairFragment, secondPairFragment, thirdPairFragment, fourthPairFragment;

    public HomePresenter(HomeView view) {
        httpClient = HttpClient.getInstance();
        this.view = view;
    }

    /**
     * Starts a load for product type "1" and then empties the list, so the reply's products are
     * what the list holds, provided the callback runs after this method returns.
     */
    public void refresh() {
        loadShopProducts("1");
        shopProducts.clear();
    }

    // 商铺商品列表
    public void loadShopProducts(String pro_type) {
        String serverUrl = "http://app.example/web/pro_getShop_proList.do?pro_type = ";
        Map<String, String> paramsMap = new HashMap<>();

        // pro_type is sent twice: appended to the URL and as a form field.
        serverUrl = serverUrl + pro_type;
        paramsMap.put("pro_type", pro_type);

        LogUtils2.error("请求数据Url：" + serverUrl);
        LogUtils2.error("请求数据pro_type：" + pro_type);

        httpClient.post(serverUrl, paramsMap, new HttpCallback<TalriRenBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, TalriRenBean talriRenBean) {
                // A reply is used only when its code is "200" and its data is non-null; any other
                // reply is dropped without telling the view.
                if (talriRenBean.getCode().equals("200") && talriRenBean.getData() != null) {
                    List<TalriRenBean.DataBean.ProListBean> newShopProducts = talriRenBean.getData().getProList();
                    // The new products are appended, not swapped in, and the whole list is passed
                    // on. Loads of 5 and then 3 products show 8 unless refresh cleared the list in
                    // between.
                    shopProducts.addAll(newShopProducts);
                    view.showShopProducts(shopProducts);
                }
            }

            @Override
            public void onError(Response response, int statusCode, Exception exception) {

            }

            @Override
            public void onFailure(Request request, IOException exception) {

            }
        });
    }

    // 获取首页 Tab 名称
    public void loadTabName() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", AppConfig.userId);
        paramsMap.put("page", "100");

        httpClient.post("http://app.example/web/getRecommendList.do", paramsMap, new HttpCallback<ReCommendListBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, ReCommendListBean recommendBean) {
                // Unlike the other loads there is no code check: any reply with non-null data sets
                // the tab name.
                if (recommendBean.getData() != null) {
                    String tabName = recommendBean.getData().getTabName();
                    view.showTabName(tabName);
                }
            }

            @Override
            public void onError(Response response, int statusCode, Exception exception) {
                // Both failure paths post to the UI thread through ResourceUtils and set an empty
                // tab name. The success path calls the view directly.
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showTabName("");
                    }
                });
            }

            @Override
            public void onFailure(Request request, IOException exception) {
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showTabName("");
                    }
                });
            }
        });

    }

    public TalriRenBean.DataBean.ProListBean getProduct(int position) {
        // Reads the accumulated product list; a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return shopProducts.get(position);
    }

    // 获取随手拍轮播视频
    public void loadVideos(boolean refresh) {
        // Both lists are emptied before the request, and the reply's data goes straight to the
        // view rather than into them.
        videos.clear();
        videoFragments.clear();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", AppConfig.userId);
        // AppConfig.cityCode and districtCode are sent under the longitude and latitude keys.
        paramsMap.put("user_lon", AppConfig.cityCode);
        paramsMap.put("user_lat", AppConfig.districtCode);


        LogUtils2.error("请求数据Url：" + "http://app.example/web/index_getTakesList.do");
        httpClient.post("http://app.example/web/index_getTakesList.do", paramsMap, new HttpCallback<VideoListBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, VideoListBean videoListBean) {
                videoFragments.clear();
                if (videoListBean.getCode().equals("200") && videoListBean.getData() != null) {
                    view.showVideos(videoListBean.getData());
                }
            }

            @Override
            public void onError(Response response, int statusCode, Exception exception) {

            }

            @Override
            public void onFailure(Request request, IOException exception) {

            }
        });
    }

    // 获取类型列表，每两条一页，最多 4 页
    public void loadTypeTabs() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "5");
        paramsMap.put("page", "0");
        paramsMap.put("user_lon", AppConfig.cityCode);
        paramsMap.put("user_lat", AppConfig.districtCode);


        LogUtils2.error("请求数据Url：" + "http://app.example/web/index_getTypeList.do");
        httpClient.post("http://app.example/web/index_getTypeList.do", paramsMap, new HttpCallback<JallaNoShiBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onSuccess(Response response, JallaNoShiBean jallaNoShiBean) {
                // Cleared on every success, even one whose code is not "200". A rejected reply
                // therefore empties the pair list without notifying the view, which may still hold
                // this same list.
                pairFragments.clear();
                // Empties the previous reply's list before the reference is replaced below.
                typeBeans.clear();

                if (jallaNoShiBean.getCode().equals("200") && jallaNoShiBean.getData() != null) {
                    // typeBeans now refers to the reply's own list, not a copy.
                    typeBeans = jallaNoShiBean.getData();

                    // Entries are paired in order as (0,1), (2,3), (4,5) and (6,7). Each pair
                    // becomes one page, the first as "aTTopBean" and the second as "aTBottomBean",
                    // and no more than eight entries are ever used.
                    if (typeBeans.size() >= 8) {
                        // 至少 8 个
                        firstPairFragment = new AroundThingsFragment();
                        Bundle firstBundle = new Bundle();
                        firstBundle.putSerializable("aTTopBean", typeBeans.get(0));
                        firstBundle.putSerializable("aTBottomBean", typeBeans.get(1));
                        firstPairFragment.setArguments(firstBundle);

                        secondPairFragment = new AroundThingsFragment();
                        Bundle secondBundle = new Bundle();
                        secondBundle.putSerializable("aTTopBean", typeBeans.get(2));
                        secondBundle.putSerializable("aTBottomBean", typeBeans.get(3));
                        secondPairFragment.setArguments(secondBundle);

                        thirdPairFragment = new AroundThingsFragment();
                        Bundle thirdBundle = new Bundle();
                        thirdBundle.putSerializable("aTTopBean", typeBeans.get(4));
                        thirdBundle.putSerializable("aTBottomBean", typeBeans.get(5));
                        thirdPairFragment.setArguments(thirdBundle);

                        fourthPairFragment = new AroundThingsFragment();
                        Bundle fourthBundle = new Bundle();
                        fourthBundle.putSerializable("aTTopBean", typeBeans.get(6));
                        fourthBundle.putSerializable("aTBottomBean", typeBeans.get(7));
                        fourthPairFragment.setArguments(fourthBundle);

                        // Pages are added in pair order, so page k shows entries 2k and 2k+1.
                        pairFragments.add(firstPairFragment);
                        pairFragments.add(secondPairFragment);
                        pairFragments.add(thirdPairFragment);
                        pairFragments.add(fourthPairFragment);
                    } else if (typeBeans.size() >= 6 && typeBeans.size() < 8) {
                        // 6 到 7 个
                        firstPairFragment = new AroundThingsFragment();
                        // Six or seven entries give three pages from entries 0 to 5; with seven,
                        // entry 6 is not shown, as with the last entry at counts of 3 and 5.
                        Bundle firstBundle = new Bundle();
                        firstBundle.putSerializable("aTTopBean", typeBeans.get(0));
                        firstBundle.putSerializable("aTBottomBean", typeBeans.get(1));
                        firstPairFragment.setArguments(firstBundle);

                        secondPairFragment = new AroundThingsFragment();
                        Bundle secondBundle = new Bundle();
                        secondBundle.putSerializable("aTTopBean", typeBeans.get(2));
                        secondBundle.putSerializable("aTBottomBean", typeBeans.get(3));
                        secondPairFragment.setArguments(secondBundle);

                        thirdPairFragment = new AroundThingsFragment();
                        Bundle thirdBundle = new Bundle();
                        thirdBundle.putSerializable("aTTopBean", typeBeans.get(4));
                        thirdBundle.putSerializable("aTBottomBean", typeBeans.get(5));
                        thirdPairFragment.setArguments(thirdBundle);

                        pairFragments.add(firstPairFragment);
                        pairFragments.add(secondPairFragment);
                        pairFragments.add(thirdPairFragment);
                    } else if (typeBeans.size() >= 4 && typeBeans.size() < 6) {
                        // 4 到 5 个
                        firstPairFragment = new AroundThingsFragment();
                        Bundle firstBundle = new Bundle();
                        firstBundle.putSerializable("aTTopBean", typeBeans.get(0));
                        firstBundle.putSerializable("aTBottomBean", typeBeans.get(1));
                        firstPairFragment.setArguments(firstBundle);

                        secondPairFragment = new AroundThingsFragment();
                        Bundle secondBundle = new Bundle();
                        secondBundle.putSerializable("aTTopBean", typeBeans.get(2));
                        secondBundle.putSerializable("aTBottomBean", typeBeans.get(3));
                        secondPairFragment.setArguments(secondBundle);

                        pairFragments.add(firstPairFragment);
                        pairFragments.add(secondPairFragment);
                    } else if (typeBeans.size() >= 2 && typeBeans.size() < 4) {
                        // 2 到 3 个
                        firstPairFragment = new AroundThingsFragment();
                        // Two or three entries give a single page. With fewer than two no branch
                        // matches, and the view gets an empty list.
                        Bundle firstBundle = new Bundle();
                        firstBundle.putSerializable("aTTopBean", typeBeans.get(0));
                        firstBundle.putSerializable("aTBottomBean", typeBeans.get(1));
                        firstPairFragment.setArguments(firstBundle);

                        pairFragments.add(firstPairFragment);
                    }

                    // Called for every accepted reply, including one with fewer than two entries.
                    view.showPairFragments(pairFragments);

                }
            }

            @Override
            public void onError(Response response, int statusCode, Exception exception) {

            }

            @Override
            public void onFailure(Request request, IOException exception) {

            }
        });
    }
}
