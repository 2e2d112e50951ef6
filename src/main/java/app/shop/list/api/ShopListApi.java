/*
 * Retrofit service with one POST call that sends industry id, page, user longitude and latitude as
 * query parameters and answers with an Observable of ShopListResult.
 */
package app.shop.list.api;

import com.example.user.shop.beans.result.ShopListResult;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopListApi {
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("shop_getShop_info.do")
    Observable<ShopListResult> fetchShopInfo(@Query("industry_id") String industryId, @Query("page") String page, @Query("user_lon") String userLon, @Query("user_lat") String userLat);
}
