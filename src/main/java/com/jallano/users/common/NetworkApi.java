/*
 * Wraps the app's server calls in static methods: one returns a weather Observable, one fetches
 * weather through OkHttp into a WeatherCallback, and the rest send a parameter map to a UserApi
 * method. Each of these posting methods packs its arguments into a HashMap and passes it to its
 * UserApi call. It then binds the result to the given activity through RxLife and subscribes a
 * LoadingObserver, whose overrides forward onNext, onError and onComplete to a ResultCallback. The
 * methods share no state, so they can be called in any order by any caller whose activity
 * implements LifecycleOwner.
 */
package com.jallano.users.common;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.bean.TianQiBean;
import com.jallano.users.common.callback.WeatherCallback;
import com.jallano.users.common.http.AlwaysTrueFilter;
import com.jallano.users.common.http.RetrofitClient;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.LogUtils2;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkApi {
    /*获取天气数据*/
    public static Observable<TianQiBean> fetchWeather(String version, String appId, String appSecret) {
        // The map keys are the exact parameter names handed to WeatherApi.queryInfo, so renaming a
        // key changes the request that is sent.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("version", version);
        queryMap.put("appid", appId);
        queryMap.put("appsecret", appSecret);
        // The request is subscribed on the io scheduler and its result is delivered on the Android
        // main thread, so subscribers may update views directly. The cast to
        // Observable<TianQiBean> is unchecked at runtime, so a mismatched item type would only
        // surface later as a ClassCastException in the subscriber.
        return (Observable<TianQiBean>) RetrofitClient.getInstance()
                .create("https://v0.yiketianqi.com/api/", com.jallano.users.common.api.WeatherApi.class)
                .queryInfo(queryMap)
                .filter(new AlwaysTrueFilter<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*回复乡音*/
    public static void replyHometownComment(Activity activity, String hometowns_id, String user_id, String reply_content, String is_anonymous, String comment_id, ResultCallback<BaseBean> callback) {
        // The keys are read by UserApi.addUnderstandingHometownsReply, so they must keep these
        // exact spellings. is_anonymous is forwarded as the caller's string, so the caller decides
        // its value.
        Map<String, Object> params = new HashMap<>();
        params.put("hometowns_id", hometowns_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        params.put("is_anonymous", is_anonymous);
        // The cast throws ClassCastException unless the activity implements LifecycleOwner, as an
        // AppCompatActivity does. RxLife.asOnMain delivers events on the main thread and ties the
        // subscription to that lifecycle, disposing it when the lifecycle ends, so a destroyed
        // activity's callback is not reached.
        UserApi.addUnderstandingHometownsReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

                    // LoadingObserver's own onComplete runs before the callback's. Under the Rx
                    // contract this comes after any onNext, and only when no error occurred.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Every posting method calls the callback without a null check, so callers
                        // must always pass one.
                        callback.onComplete();
                    }

                    // A failed request reaches the callback here after LoadingObserver's onError
                    // runs. Only one of onError and onComplete is delivered for a subscription.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    // Unlike the two terminal overrides, this one does not call super.onNext, so
                    // only the callback receives the bean.
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);
                    }
                });
    }

    /*回复周围事*/
    public static void replyAffairComment(Activity activity, String affairs_id, String user_id, String reply_content, String comment_id, ResultCallback<BaseBean> callback) {
        // Same flow as replyHometownComment, but the map has no is_anonymous entry, so this reply
        // is sent without that field.
        Map<String, Object> params = new HashMap<>();
        params.put("affairs_id", affairs_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        UserApi.addAroundAffairsReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);
                    }
                });
    }

    /*添加政策评论*/
    public static void postPolicyComment(Activity activity, String policys_id, String user_id, String comment_detail, String is_anonymous, ResultCallback<BaseBean> callback) {
        // Comment posts send comment_detail, while replies send reply_content together with the
        // comment_id they answer.
        Map<String, Object> params = new HashMap<>();
        params.put("policys_id", policys_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        params.put("is_anonymous", is_anonymous);
        // This method and postAffairComment use LoadingObserver's no-argument constructor, so the
        // activity is not handed to the observer, unlike in the other posting methods.
        UserApi.addUnderstandingPolicysComment(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>() {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*添加政策回复*/
    public static void replyPolicyComment(Activity activity, String policys_id, String user_id, String reply_content, String comment_id, ResultCallback<BaseBean> callback) {
        // Like replyAffairComment, this reply carries no is_anonymous field and sends four keys in
        // all.
        Map<String, Object> params = new HashMap<>();
        params.put("policys_id", policys_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        UserApi.addUnderstandingPolicysReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);
                    }
                });
    }

    /*发表周围事评论*/
    public static void postAffairComment(Activity activity, String affairs_id, String user_id, String comment_detail, String is_anonymous, ResultCallback<BaseBean> callback) {
        // Sends the same four fields as postPolicyComment, with affairs_id in place of policys_id,
        // and also uses the no-argument LoadingObserver.
        Map<String, Object> params = new HashMap<>();
        params.put("affairs_id", affairs_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        params.put("is_anonymous", is_anonymous);
        UserApi.addAroundAffairsComment(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>() {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*发表老物件评论*/
    public static void postCultureComment(Activity activity, String cultures_id, String user_id, String comment_detail, String is_anonymous, ResultCallback<BaseBean> callback) {
        // Same four-field comment shape, keyed by cultures_id. Here the activity is passed to
        // LoadingObserver.
        Map<String, Object> params = new HashMap<>();
        params.put("cultures_id", cultures_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        params.put("is_anonymous", is_anonymous);
        UserApi.addUnderstandingCulturesComment(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*发表乡音评论*/
    public static void postHometownComment(Activity activity, String hometownsId, String user_id, String commentDetail, String isAnonymous, ResultCallback<BaseBean> callback) {
        // The parameters use camelCase names, but the map keys keep the snake_case spellings that
        // the other methods send.
        Map<String, Object> params = new HashMap<>();
        params.put("hometowns_id", hometownsId);
        params.put("user_id", user_id);
        params.put("comment_detail", commentDetail);
        params.put("is_anonymous", isAnonymous);
        UserApi.addUnderstandingHometownsComment(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*发表新故事汇评论*/
    public static void postHumanityComment(Activity activity, String humanitys_id, String user_id, String comment_detail, String is_anonymous, ResultCallback<BaseBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("humanitys_id", humanitys_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        params.put("is_anonymous", is_anonymous);
        // Each call builds and subscribes a new request, so invoking this twice for the same text
        // sends two separate comments.
        UserApi.addUnderstandingHumanitysComment(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*点赞*/
    public static void submitLike(Activity activity, String user_id, String likes_type_id, String likes_type, ResultCallback<BaseBean> callback) {
        // Only the user and the two like fields are sent, with no content or anonymity flag.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("likes_type_id", likes_type_id);
        params.put("likes_type", likes_type);
        UserApi.updateUserLikes(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                        // The toast shows the bean's info text after the callback has run, so the
                        // callback's own work happens first. submitData does the same, while the
                        // other posting methods show no toast.
                        ToastUtils.showShort(bean.getInfo());
                    }
                });
    }

    /*回复留言板*/
    public static void replyUnusedComment(Activity activity, String unused_id, String user_id, String reply_content, String comment_id, ResultCallback<BaseBean> callback) {
        // Reply shape keyed by unused_id, without an is_anonymous field.
        Map<String, Object> params = new HashMap<>();
        params.put("unused_id", unused_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        UserApi.addAroundLeaveUnusedReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);
                    }
                });
    }

    /*发表老物件评论回复*/
    public static void replyCultureComment(Activity activity, String cultures_id, String user_id, String reply_content, String is_anonymous, String comment_id, ResultCallback<BaseBean> callback) {
        // Like replyHometownComment and replyHumanityComment, and unlike the other reply methods,
        // this one also forwards is_anonymous.
        Map<String, Object> params = new HashMap<>();
        params.put("cultures_id", cultures_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        params.put("is_anonymous", is_anonymous);
        UserApi.addUnderstandingCulturesReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);
                    }
                });
    }

    /*关注*/
    public static void submitData(Activity activity, String user_id, String data_id, ResultCallback<BaseBean> callback) {
        // Sends only user_id and data_id to UserApi.addUserFollow. As in submitLike, the reply's
        // info text is also shown as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("data_id", data_id);
        UserApi.addUserFollow(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                        ToastUtils.showShort(bean.getInfo());
                    }
                });
    }

    /*收藏*/
    public static void submitCollection(Activity activity, String user_id, String collection_type_id, String collection_type, ResultCallback<BaseBean> callback) {
        // Same shape as submitLike, with the collection fields, but no toast is shown, so any
        // user-facing message is left to the callback.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("collection_type_id", collection_type_id);
        params.put("collection_type", collection_type);
        UserApi.updateUserCollection(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);

                    }
                });
    }

    /*发表方便事评论*/
    public static void postTakeComment(Activity activity, String user_id, String takes_id, String comment_detail, ResultCallback<BaseBean> callback) {
        // The argument order here is user_id and then takes_id, the reverse of the id-first order
        // the other comment methods use.
        Map<String, Object> params = new HashMap<>();
        params.put("takes_id", takes_id);
        params.put("user_id", user_id);
        params.put("comment_detail", comment_detail);
        // is_anonymous is always the Integer 0 rather than a caller-chosen String as in the other
        // comment posts. The map's Object values let both types sit in one map.
        params.put("is_anonymous", 0);
        UserApi.addConvenientlyTakesComment(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*招募评论 回复*/
    public static void replyRecruitComment(Activity activity, String recruit_id, String user_id, String reply_content, String comment_id, ResultCallback<BaseBean> callback) {
        // Reply shape keyed by recruit_id, without an is_anonymous field.
        Map<String, Object> params = new HashMap<>();
        params.put("recruit_id", recruit_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        UserApi.addAroundRecruitReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {

                        callback.onNext(bean);
                    }
                });
    }

    /*方便事评论 回复*/
    public static void replyTakeComment(Activity activity, String user_id, String takes_id, String commit_id, String reply_content, ResultCallback<BaseBean> callback) {
        // Argument order differs from the other reply methods: user_id, then takes_id, then
        // commit_id before reply_content. A call site that swaps the last two strings would send
        // the reply text as the comment id. All four values are logged through LogUtils2.error
        // before the map is built.
        LogUtils2.error("评论回复  takes_id:" + takes_id);
        LogUtils2.error("评论回复  user_id:" + user_id);
        LogUtils2.error("评论回复  reply_content:" + reply_content);
        LogUtils2.error("评论回复  comment_id:" + commit_id);
        Map<String, Object> params = new HashMap<>();
        params.put("takes_id", takes_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        // The parameter commit_id is sent under the key comment_id, the same key the other reply
        // methods use.
        params.put("comment_id", commit_id);
        UserApi.addConvenientlyTakesReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /*回复新故事汇*/
    public static void replyHumanityComment(Activity activity, String humanitys_id, String user_id, String reply_content, String is_anonymous, String comment_id, ResultCallback<BaseBean> callback) {
        // Sends five fields, including is_anonymous, to UserApi.addUnderstandingHumanitysReply.
        Map<String, Object> params = new HashMap<>();
        params.put("humanitys_id", humanitys_id);
        params.put("user_id", user_id);
        params.put("reply_content", reply_content);
        params.put("comment_id", comment_id);
        params.put("is_anonymous", is_anonymous);
        UserApi.addUnderstandingHumanitysReply(params)
                .to(RxLife.asOnMain((LifecycleOwner) activity))
                .subscribe(new LoadingObserver<BaseBean>(activity) {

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

                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseBean bean) {
                        callback.onNext(bean);
                    }
                });
    }

    /**
     * Fetches weather without Rx: one GET is queued on OkHttp, and the outcome reaches the
     * callback at most once, through either onWeatherFailed or onWeatherLoaded. A null callback is
     * allowed; the request still goes out and its result is dropped.
     */
    public static void fetchWeatherAsync(WeatherCallback callback){
        try {
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[0];
                }
            };

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());

            OkHttpClient client = new OkHttpClient();
            // the configured builder is never built; requests below go through the default client
            client.newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15,TimeUnit.SECONDS)
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return true;
                        }
                    });

            // The query string is fixed inside the URL, so, unlike fetchWeather, this method takes
            // no version or credential arguments.
            Request request = new Request.Builder()
                    .url("https://v0.yiketianqi.com/api?version=v61&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET")
                    .get()
                    .build();

            // enqueue returns at once. OkHttp runs both callback methods on its own worker thread,
            // not the main thread, so a WeatherCallback that touches views must switch threads
            // itself.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection errors, timeouts and cancellation arrive as an IOException, which
                    // is forwarded unchanged.
                    if(callback != null){
                        callback.onWeatherFailed(e);
                    }
                }

                // OkHttp calls onResponse for every HTTP status, so a 404 or 500 body is parsed
                // the same way as a 200 reply.
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The Guava TypeToken subclass captures TianQiBean as a Type for Gson. For
                    // this non-generic bean it has the same effect as passing TianQiBean.class.
                    Type stringStringMap = new TypeToken< TianQiBean>() {
                    }.getType();
                    // string() reads the whole body into memory and closes it, so it can be called
                    // only once per response. The trailing toString returns the same String.
                    String json = response.body().string().toString();
                    Gson gson  = new Gson();
                     // Gson returns null for an empty body, so onWeatherLoaded can receive null. A
                     // malformed body is reported through onWeatherFailed.
                     TianQiBean weatherGs;
                     try {
                         weatherGs = gson.fromJson(json, stringStringMap);
                     } catch (JsonParseException e) {
                         if(callback != null){
                             // Wrapping the parse error in an IOException lets the callback handle
                             // network and format failures through one exception type.
                             callback.onWeatherFailed(new IOException(e));
                         }
                         // Returning here keeps onWeatherLoaded from also firing after a parse
                         // failure.
                         return;
                     }
                    if(callback != null){
                        callback.onWeatherLoaded( weatherGs);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Receives the outcome of one posting method on the main thread. On success it gets onNext
     * with the BaseBean and then onComplete. On failure it gets onError, which may follow an
     * onNext, and only one of onComplete and onError is ever delivered.
     */
    public interface ResultCallback<T> {
        void onComplete();

        void onNext(T t);

        void onError(@NonNull Throwable e);
    }
}
