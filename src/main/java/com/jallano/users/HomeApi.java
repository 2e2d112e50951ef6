/*
 * Static wrappers: each posts a parameter map to one Constans path and converts the reply's data
 * into a bean or a list of beans.
 */
package com.jallano.users;

import com.jallano.users.Bean.HomeBottomBean;
import com.jallano.users.Bean.HomeTopBean;
import com.jallano.users.Bean.IndustryBean;
import com.jallano.users.common.rxhttp.Constans;
import com.jallano.users.common.rxhttp.RxRquest;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the home page, its feed and the merchant application, on the paths of Constans.
 * Each returns the reply's "data" (asResponse does not check the code).
 */
public class HomeApi {

    //首页顶部：轮播图和限时商品
    public static Observable<HomeTopBean> fetchHomeTop(Map<String, Object> map) {
        // Passes the caller's map through unchanged.
        return RxRquest.postJson(Constans.getHomeTopData, map).asResponse(HomeTopBean.class);
    }

    //首页底部列表，分页
    public static Observable<List<HomeBottomBean>> fetchHomeBottomList(Map<String, Object> map) {
        // Paging keys are chosen by the caller; each call returns one page as its own list.
        return RxRquest.postJson(Constans.getHomeBottomData, map).asResponseList(HomeBottomBean.class);
    }

    //行业类型列表
    public static Observable<List<IndustryBean>> fetchIndustryList() {
        // Takes no parameters and posts a new empty map on every call.
        return RxRquest.postJson(Constans.getIndustryData, new HashMap<>()).asResponseList(IndustryBean.class);
    }
}
