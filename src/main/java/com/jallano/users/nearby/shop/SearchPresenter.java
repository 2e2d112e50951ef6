/*
 * Runs keyword searches through one endpoint. The type passed to setSearchType picks the path:
 * "777" goes to loadShops, which reads a ShopListResponse, and every other type goes to
 * loadResults, which reads an AffairsResponse. loadResults sends types "3", "5", "6", "888" and
 * "999" into one of five lists. The first successful load for a list builds its adapter around
 * that list and passes it to one ShopSearchListener method. Later loads change the same list and
 * only notify. Both paths share one page counter: a refresh resets it and clears the list, and any
 * other call increments it and appends. The get*Item methods map a tapped position back to its
 * record.
 */
package com.jallano.users.nearby.shop;

import android.util.Log;

import com.jallano.users.common.AppConfig;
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

public class SearchPresenter {
    HttpClient httpClient;
    private final ShopSearchListener view;
    private String searchType;
    /**
     * This page index is shared by both load methods. For example, a refresh sends page 0, the
     * next two non-refresh calls send 1 and 2, and a non-refresh first call sends 1.
     */
    private int page = 0;
    /**
     * All six lists are created empty in the constructor and are never reassigned. Adapters built
     * from them therefore keep showing the same objects that the get*Item lookups read.
     */
    private List<ShopListResponse.Shop2> shopList;
    private List<AffairsResponse.Affairs> newsList;
    private List<AffairsResponse.Affairs> jobList;
    private List<AffairsResponse.Affairs> goodsList;
    private List<AffairsResponse.Affairs> partTimeList;
    private List<AffairsResponse.Affairs> videoList;
    /**
     * Each adapter stays null until its first successful response. That null check decides whether
     * the view receives a new adapter or the existing adapter is only notified.
     */
    private ShopSearchAdapter shopAdapter;
    private SearchResultAdapter jobAdapter;
    private SearchItemAdapter goodsAdapter;
    private PartTimeAdapter partTimeAdapter;
    private VideoAdapter videoAdapter;
    private NewsAdapter newsAdapter;
    public SearchPresenter(final ShopSearchListener view) {
        this.httpClient = HttpClient.getInstance();
        this.view = view;
        newsList = new ArrayList<>();
        jobList = new ArrayList<>();
        goodsList = new ArrayList<>();
        partTimeList = new ArrayList<>();
        videoList = new ArrayList<>();
        shopList = new ArrayList<>();

    }

    public void loadShops(String search,boolean isRefresh){
        // The page counter changes before the request is sent, so it has already moved when the
        // response or a failure comes back.
        if (isRefresh){
            page = 0;
        }else {
            page++;
        }
        Map<String ,String > params = new HashMap<>();
        params.put("search",search);
        params.put("user_lon", AppConfig.cityCode);
        params.put("user_lat",AppConfig.districtCode);
        params.put("page", String.valueOf(page));
        params.put("type",searchType);
        // The callback uses the isRefresh value captured from this call to decide between clearing
        // the list and appending to it.
        this.httpClient.post("http://app.example/Search_Web/index_getIndexSearch.do", params, new HttpCallback<ShopListResponse>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils2.error("店铺 - 数量：" + "onFailure");
            }

            @Override
            public void onSuccess(Response response, ShopListResponse searchBean) {
                Log.e("search", "searchBean.getCode() --> " + searchBean.getCode());
                // A response changes state only when its code is "200" and its data is not null.
                // Any other response, and both onFailure and onError, only log, and the list and
                // adapter stay as they were.
                if (searchBean.getCode().equals("200")&&searchBean.getData()!=null){
                    // This is called before the list is updated. In SearchResultFragment it clears
                    // the flag that blocks next-page requests.
                    view.onRefresh();

                    if (isRefresh){
                        shopList.clear();
                    }
                    shopList.addAll(searchBean.getData());
                    LogUtils2.error("店铺 - 数量：" + shopList.size());

                    // On the first success, shopList is wrapped and the adapter goes to
                    // view.onFilterApplied. After that the adapter already points at shopList, so
                    // a notify is enough.
                    if (shopAdapter == null) {
                        shopAdapter = new ShopSearchAdapter(shopList);
                        view.onFilterApplied(shopAdapter);
                    } else{
                        shopAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

                LogUtils2.error("店铺 - 数量：" + "onError");
            }
        });
    }


    public void search(String search,boolean isRefresh) {
        LogUtils2.error("店铺 - 数量：" + "onSearch = " + search);
        Log.e("search", "searchType --> " + searchType);
       // Only the exact string "777" selects the shop search. A null type, or any other value,
       // goes to loadResults.
       if (searchType!=null&&searchType.equals("777")){
           loadShops(search,isRefresh);

       }else {
           loadResults(search,isRefresh);
       }

    }



    /**
     * position comes from an adapter click callback and indexes the same list that adapter
     * displays.
     */
    public ShopListResponse.Shop2 getShopItem(int position) {
        return shopList.get(position);
    }

    public AffairsResponse.Affairs getNewsItem(int position) {
        return newsList.get(position);
    }

    public AffairsResponse.Affairs getJobItem(int position) {
        return jobList.get(position);
    }

    public AffairsResponse.Affairs getGoodsItem(int position) {
        return goodsList.get(position);
    }

    public AffairsResponse.Affairs getPartTimeItem(int position) {
        return partTimeList.get(position);
    }

    public AffairsResponse.Affairs getVideoItem(int position) {
        return videoList.get(position);
    }
    public void setSearchType(String type) {
        this.searchType = type;
    }

    /**
     * Page handling matches loadShops. The parameters are the same keys in a different order, and
     * order does not matter in a HashMap.
     */
    public void loadResults(String search,boolean isRefresh) {
        if (isRefresh){
            page = 0;
        }else {
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("search", search);
        params.put("page", String.valueOf(page));
        params.put("user_lon", AppConfig.cityCode);
        params.put("user_lat",AppConfig.districtCode);
        params.put("type", searchType);


        httpClient.post("http://app.example/Search_Web/index_getIndexSearch.do", params, new HttpCallback<AffairsResponse>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            // Failures and errors here are ignored without even a log entry, so the list and
            // adapter stay as they were.
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, AffairsResponse searchBean) {

                Log.e("search", "searchBean.getCode() --> " + searchBean.getCode());
                if (searchBean.getCode().equals("200")&&searchBean.getData()!=null){
                    view.onRefresh();

                    // A null type is mapped to "" so that the switch does not throw. "" and any
                    // type without a case leave every list unchanged.
                    switch (searchType == null ? "" : searchType) {
                        // Every case follows the same steps: clear the list on refresh, append the
                        // page, then either create and announce the adapter or notify it. For
                        // example, a refresh with 10 records sets jobList to 10, and a next page
                        // with 10 more raises it to 20 with the same adapter notified.
                        case "3":
                            if (isRefresh){
                                jobList.clear();
                            }
                            jobList.addAll(searchBean.getData());
                            if (jobAdapter == null) {
                                jobAdapter = new SearchResultAdapter(jobList);
                                view.onLocationChanged(jobAdapter);
                            } else {
                                jobAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "5":
                            if (isRefresh){
                                newsList.clear();
                            }
                            newsList.addAll(searchBean.getData());
                            if (newsAdapter == null) {
                                newsAdapter = new NewsAdapter(newsList);
                                // News results, type "5", go to view.onSortChanged.
                                view.onSortChanged(newsAdapter);
                            } else {
                                newsAdapter.notifyDataSetChanged();
                            }
                            break;

                        case "6":
                            if (isRefresh){
                                videoList.clear();
                            }
                            videoList.addAll(searchBean.getData());
                            if (videoAdapter == null) {
                                videoAdapter = new VideoAdapter(videoList);
                                // Video results, type "6", go to view.onCategoryChanged.
                                view.onCategoryChanged(videoAdapter);
                            } else {
                                videoAdapter.notifyDataSetChanged();
                            }
                            break;

                        case "888":
                            if (isRefresh){
                                goodsList.clear();
                            }
                            goodsList.addAll(searchBean.getData());
                            if (goodsAdapter == null) {
                                goodsAdapter = new SearchItemAdapter(goodsList);
                                // Results of type "888" use SearchItemAdapter and are announced
                                // through onKeywordChanged.
                                view.onKeywordChanged(goodsAdapter);
                            } else {
                                goodsAdapter.notifyDataSetChanged();
                            }
                            break;

                        case "999":
                            if (isRefresh){
                                partTimeList.clear();
                            }
                            partTimeList.addAll(searchBean.getData());
                            if (partTimeAdapter == null) {
                                partTimeAdapter = new PartTimeAdapter(partTimeList);
                                // Results of type "999" use PartTimeAdapter and are announced
                                // through onPriceRangeChanged.
                                view.onPriceRangeChanged(partTimeAdapter);
                            } else {
                                partTimeAdapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }
}
