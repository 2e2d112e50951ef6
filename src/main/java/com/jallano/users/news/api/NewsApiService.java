/*
 * Declares the Retrofit contract for news, nearby-affairs, bus schedule and logistics order calls;
 * Retrofit builds the implementation, and each method returns an RxJava 1 Observable that sends
 * the POST when subscribed. Two request styles coexist: the .do endpoints carry every field as a
 * URL query parameter and send no body, while the slash-path endpoints take one prebuilt JSON
 * RequestBody. No path starts with a slash, so each resolves against the base URL of the Retrofit
 * instance that creates this interface. The methods hold no state, so they can be called in any
 * order.
 */
package com.jallano.users.news.api;

import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.news.beans.PersonalSuiBean;
import com.jallano.users.news.beans.result.BusLogisticsOrderResult;
import com.jallano.users.news.beans.result.PersonBeanResult;
import com.jallano.users.news.beans.result.ScheduleDetailBeanResult;
import com.jallano.users.news.beans.result.ScheduleDeyailStationDetailBeanResult;
import com.jallano.users.news.beans.result.JallaNoDeShiBeanResult;
import com.jallano.users.news.beans.result.SuiShouPaiBeanResult;
import com.jallano.users.news.beans.result.SuiShouPaiDetailsBeanResult;
import com.jallano.users.person.beans.result.WorkBeanResult;
import com.jallano.users.news.beans.result.WorkNumberBeanResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**********************
 * @Package: com.jallano.users.news.api
 **********************
 */
public interface NewsApiService {

    /**
     * type is the only int query value here; Retrofit sends its decimal string, so 2 goes out as
     * type=2. A null String query argument is left out of the URL rather than sent as empty.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("getAffairs.do")
    Observable<PersonalSuiBean> getAffairs(@Query("type")int type, @Query("page")String page, @Query("target_user_id")String target_user_id, @Query("user_id")String user_id);

    /**
     * Page and coordinates travel as strings, so callers must format user_lon and user_lat before
     * calling.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("index_getTypeList.do")
    Observable<JallaNoDeShiBeanResult> getTypeList(@Query("type") String type, @Query("page") String page, @Query("user_lon") String user_lon, @Query("user_lat") String user_lat);

    /**
     * Same fields as getTypeList plus user_id, but the response is parsed as a different result
     * type.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("index_getTakesList.do")
    Observable<SuiShouPaiBeanResult> getTakesList(@Query("type") String type, @Query("page") String page, @Query("user_lon") String user_lon, @Query("user_lat") String user_lat,
                                                  @Query("user_id") String user_id);

    /**
     * All ten affairs fields go into the query string, so long content or image lists lengthen the
     * URL; the JSON content-type header is sent, but there is no body.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("index_addAround_affairs.do")
    Observable<JallaNoDeShiBeanResult> addAroundAffairs(@Query("user_id") String user_id, @Query("affairs_name") String affairs_name,
                                                         @Query("affairs_content") String affairs_content,
                                                         @Query("affairs_type") String affairs_type,
                                                         @Query("affairs_imgs") String affairs_imgs,
                                                         @Query("affairs_cover") String affairs_cover,
                                                         @Query("affairs_video") String affairs_video,
                                                         @Query("affairs_address") String affairs_address,
                                                         @Query("affairs_address_lon") String affairs_address_lon,
                                                         @Query("affairs_address_lat") String affairs_address_lat);

    /**
     * Looks up one item by takes_id; user_id is sent alongside it.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("index_getConveniently_takesMap.do")
    Observable<SuiShouPaiDetailsBeanResult> getConvenientlyTakesMap(@Query("takes_id") String takes_id,
                                                                    @Query("user_id") String user_id);

    /**
     * From here on each call takes one RequestBody built by the caller; Retrofit sends it
     * unchanged and throws IllegalArgumentException if it is null.
     */
    @POST("order/users/check")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponse> checkOrderUser(@Body RequestBody info);

    @POST("bus/nextStation")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponse> getNextStation(@Body RequestBody info);

    /**
     * The next and current schedule variants share one response type, so the same parsing serves
     * both.
     */
    @POST("bus/users/schedule/details/next")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ScheduleDeyailStationDetailBeanResult> getNextScheduleDetail(@Body RequestBody info);

    @POST("bus/users/schedule/details/current")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ScheduleDeyailStationDetailBeanResult> getCurrentScheduleDetail(@Body RequestBody info);

    /**
     * The two logistics checks differ only by path suffix, and both answer with a plain
     * BaseResponse.
     */
    @POST("order/users/check/logisticsToCar")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponse> checkLogisticsToCar(@Body RequestBody info);

    @POST("order/users/check/logisticsToPerson")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BaseResponse> checkLogisticsToPerson(@Body RequestBody info);

    @POST("order/users/count/summary")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<WorkNumberBeanResult> getOrderCountSummary(@Body RequestBody info);

    /**
     * Mirrors checkLogisticsToPerson's path family but returns the order list type rather than a
     * BaseResponse.
     */
    @POST("bus/users/schedule/details/logistics/toPerson")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BusLogisticsOrderResult> getLogisticsToPerson(@Body RequestBody info);

    @POST("bus/users/schedule/details/logistics/toCar")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<BusLogisticsOrderResult> getLogisticsToCar(@Body RequestBody info);

    @POST("bus/users/schedule/details")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<ScheduleDetailBeanResult> getScheduleDetail(@Body RequestBody info);


    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("bus/users/current/schedule")
    Observable<WorkBeanResult> getCurrentSchedule(@Body RequestBody info);

    /**
     * Returns PersonBeanResult, unlike the older current-detail call, which returns
     * ScheduleDeyailStationDetailBeanResult.
     */
    @POST("bus/users/schedule/details/new/current")
    @Headers({"Content-type:application/json;charset=UTF-8"})
    Observable<PersonBeanResult> getNewCurrentScheduleDetail(@Body RequestBody info);
}
