/*
 * Wraps UploadApi calls in static methods that each build a HashMap of named fields, bind the
 * returned stream to the activity through RxLife.asOnMain, and relay its events to a
 * caller-supplied ResultCallback. Every method follows the same path: parameters go into the map,
 * the UploadApi call is converted with RxLife, and an anonymous LoadingObserver passes onNext
 * straight through but runs its own onComplete or onError before handing that event to the
 * callback. The activity is cast to LifecycleOwner, so it must implement that interface or the
 * method throws ClassCastException before it subscribes.
 */
package com.jallano.users.news.api;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.news.beans.LiaoJieJiaXiangNewsDetailsBean;
import com.jallano.users.news.beans.LiaoJieZhengCeDetailsBean;
import com.jallano.users.news.beans.LingHuoZhaoPinDetailsBean;
import com.jallano.users.news.beans.NewsDetailsAndPingLunBean;
import com.jallano.users.news.beans.NewsXianBean;
import com.jallano.users.news.beans.NewsXianMapBean;
import com.jallano.users.news.beans.NewsXiangBean;
import com.jallano.users.news.beans.NewsXiangMapBean;
import com.jallano.users.news.beans.ZhaoPinFenLeiBean;
import com.jallano.users.news.beans.ZhaoPinItemBean;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; each call gets its own params map and observer, so several requests can be in
 * flight at once.
 */
public class NewsRequests {

    /**
     * Sends user_id and affairs_id and delivers the detail bean. Unlike most methods here, its
     * LoadingObserver is built with no argument rather than with the activity.
     */
    public static void getAffairsDetails(Activity activity, String user_id, String affairs_id, final ResultCallback<NewsDetailsAndPingLunBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("affairs_id", affairs_id);
        // RxLife.asOnMain delivers events on the main thread and disposes the subscription when
        // the activity's lifecycle ends; once disposed, neither onComplete nor onError reaches the
        // callback.
        UploadApi.getAffairsDetails(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<NewsDetailsAndPingLunBean>() {
            @Override
            public void onNext(@androidx.annotation.NonNull NewsDetailsAndPingLunBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                // The base observer's completion step runs first, so callback code sees the state
                // LoadingObserver leaves behind.
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures follow the same order: LoadingObserver handles the throwable before the
                // callback receives the same instance.
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Paged list request; page is stored in the map exactly as the caller formatted it, with no
     * conversion.
     */
    public static void getCultureList(Activity activity,String user_id,String hometowns_id, String page, final ResultCallback<List<NewsXianBean>> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("hometowns_id", hometowns_id);
        params.put("page", page);
        // Here the activity is passed to LoadingObserver, as in every other method except
        // getAffairsDetails and getPolicyDetails.
        UploadApi.getCultureList(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<List<NewsXianBean>>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull List<NewsXianBean> response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Fetches one culture item by cultures_id for the given user and delivers it as a single
     * NewsXianMapBean.
     */
    public static void getCultureDetails(Activity activity, String user_id, String cultures_id, final ResultCallback<NewsXianMapBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("cultures_id", cultures_id);
        UploadApi.getCultureDetails(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<NewsXianMapBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull NewsXianMapBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Same two-field shape as getCultureDetails, keyed by hometowns_id instead.
     */
    public static void getHometownDetails(Activity activity, String user_id, String hometowns_id, final ResultCallback<LiaoJieJiaXiangNewsDetailsBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("hometowns_id", hometowns_id);
        UploadApi.getHometownDetails(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<LiaoJieJiaXiangNewsDetailsBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull LiaoJieJiaXiangNewsDetailsBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Same two-field shape again, keyed by humanitys_id, returning NewsXiangMapBean.
     */
    public static void getHumanityDetails(Activity activity, String user_id, String humanitys_id, final ResultCallback<NewsXiangMapBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("humanitys_id", humanitys_id);
        UploadApi.getHumanityDetails(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<NewsXiangMapBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull NewsXiangMapBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Same map as getCultureList, user_id, hometowns_id and page, but against the hometown list,
     * and the result is a List of NewsXiangBean.
     */
    public static void getHometownList(Activity activity, String user_id, String hometowns_id , String page,final ResultCallback<List<NewsXiangBean>> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("hometowns_id", hometowns_id);
        params.put("page", page);
        UploadApi.getHometownList(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<List<NewsXiangBean>>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull List<NewsXiangBean> response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    public static void getPolicyDetails(Activity activity, String user_id, String policys_id,final ResultCallback<LiaoJieZhengCeDetailsBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("policys_id", policys_id);
        // Like getAffairsDetails, the observer is created without the activity.
        UploadApi.getPolicyDetails(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<LiaoJieZhengCeDetailsBean>() {
            @Override
            public void onNext(@androidx.annotation.NonNull LiaoJieZhengCeDetailsBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Loads one page of recruitment posts filtered by class and the is_nearby flag; the result
     * type is a single ZhaoPinItemBean rather than a List.
     */
    public static void getRecruitList(Activity activity, String class_id, String is_nearby, String user_lon, String user_lat, int page, final ResultCallback<ZhaoPinItemBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("class_id", class_id);
        params.put("is_nearby", is_nearby);
        params.put("user_lon", user_lon);
        params.put("user_lat", user_lat);
        // page is the only int parameter in this class and is stored as its decimal string, so
        // page 3 becomes "3", matching the string pages the other methods take.
        params.put("page", String.valueOf(page));
        // Each field is logged at error level, one line per field, before the request is made; the
        // map itself is not logged.
        LogUtils.e("加载数据  -class_id =  " + class_id);
        LogUtils.e("加载数据  -is_nearby =  " + is_nearby);
        LogUtils.e("加载数据  -user_lon =  " + user_lon);
        LogUtils.e("加载数据  -user_lat =  " + user_lat);
        LogUtils.e("加载数据  -page =  " + page);
        UploadApi.getRecruitList(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<ZhaoPinItemBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull ZhaoPinItemBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    public static void getRecruitCategories(Activity activity, final ResultCallback<List<ZhaoPinFenLeiBean>> callback) {
        // The map stays empty because the category request carries no fields, but UploadApi still
        // takes a map as every other call here does.
        final Map<String, Object> params = new HashMap<>();
        UploadApi.getRecruitCategories(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<List<ZhaoPinFenLeiBean>>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull List<ZhaoPinFenLeiBean> response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Fetches one recruitment post by recruit_id for the given user.
     */
    public static void getRecruitDetails(Activity activity, String user_id, String recruit_id, final ResultCallback<LingHuoZhaoPinDetailsBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("recruit_id", recruit_id);
        UploadApi.getRecruitDetails(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<LingHuoZhaoPinDetailsBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull LingHuoZhaoPinDetailsBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Posts a comment on a recruitment item; is_anonymous is a string flag passed through
     * unchanged, and the reply is a generic BaseBean.
     */
    public static void addRecruitComment(Activity activity, String recruit_id, String user_id, String comment_detail, String is_anonymous, final ResultCallback<BaseBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("recruit_id", recruit_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        params.put("is_anonymous", is_anonymous);
        UploadApi.addRecruitComment(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<BaseBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull BaseBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Same four-field comment shape as addRecruitComment, keyed by unused_id instead of
     * recruit_id.
     */
    public static void addUnusedComment(Activity activity, String unused_id,String user_id,
                                        String comment_detail,
                                        String is_anonymous, final ResultCallback<BaseBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("unused_id", unused_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        params.put("is_anonymous", is_anonymous);
        UploadApi.addUnusedComment(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<BaseBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull BaseBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * Submits a new nearby affair with ten string fields covering text, media references, address
     * and coordinates. It goes through UploadApi with a map, not through the query-string method
     * of the same name in NewsApiService.
     */
    public static void addAroundAffairs(Activity activity, String user_id,
                                        String affairs_name, String affairs_content,
                                        String affairs_type, String affairs_imgs,
                                        String affairs_cover, String affairs_video,
                                        String affairs_address, String affairs_address_lon,
                                        String affairs_address_lat, final ResultCallback<BaseBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("affairs_name", affairs_name);
        params.put("affairs_content", affairs_content);
        params.put("affairs_type", affairs_type);
        params.put("affairs_imgs", affairs_imgs);
        params.put("affairs_cover", affairs_cover);
        params.put("affairs_video", affairs_video);
        params.put("affairs_address", affairs_address);
        params.put("affairs_address_lon", affairs_address_lon);
        params.put("affairs_address_lat", affairs_address_lat);
        // A null argument is still put into the HashMap, which accepts null values, so the key is
        // present with a null value.
        UploadApi.addAroundAffairs(params).to(RxLife.asOnMain((LifecycleOwner) activity)).subscribe(new LoadingObserver<BaseBean>(activity) {
            @Override
            public void onNext(@androidx.annotation.NonNull BaseBean response) {
                callback.onNext(response);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                callback.onError(e);
            }
        });
    }

    /**
     * 请求回调接口
     *
     * @param <T>
     */
    public interface ResultCallback<T>{

        /**
         * Called on the main thread with each emitted value, because every stream is bound with
         * RxLife.asOnMain.
         */
        void onNext(T t);

        /**
         * Runs after LoadingObserver's own onComplete; an Rx stream ends with either this or
         * onError, never both.
         */
        void onComplete();

        /**
         * Receives the throwable only after LoadingObserver's own onError has handled it.
         */
        void onError(@NonNull Throwable e);

    }

}
