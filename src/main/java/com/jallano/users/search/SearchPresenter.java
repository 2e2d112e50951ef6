/*
 * Posts a keyword search to the server through the shared HttpClient as form parameters: location
 * values from AppConfig, the configured type and a page number. The data of a reply with code
 * "200" goes to the ShopCallback's onSelect. Failures, errors and any other reply produce no
 * callback.
 */
package com.jallano.users.search;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;

import okhttp3.Request;
import okhttp3.Response;
import com.jallano.users.model.bean.search.SearchResponse;

public class SearchPresenter{

    private final ShopCallback callback;
    private String type;
    HttpClient httpClient = HttpClient.getInstance();
    private int page = 0;

    public SearchPresenter(ShopCallback callback) {
        this.callback = callback;
    }
    public void setType(String type){
        this.type = type;
    }

    public void search(String keyword, boolean isFirst) {
        // A first search restarts at page 0. Any later call requests the next page,
        // and the page advances only when results for it arrive.
        final int requestPage = isFirst ? 0 : page + 1;
        if(isFirst){
            page = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("search", keyword);
        params.put("user_lon", AppConfig.cityCode);
        params.put("user_lat", AppConfig.districtCode);
        params.put("page", String.valueOf(requestPage));
        // setType must be called before search, or this entry is null.
        params.put("type",type);

        String url = "http://app.example/app_web/index_getIndexSearch.do";
        httpClient.post(url, params, new HttpCallback<SearchResponse>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onSuccess(Response response, SearchResponse result) {
                if(result.getCode().equals("200") && result.getData() != null){
                    page = requestPage;
                    callback.onSelect(result.getData());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
