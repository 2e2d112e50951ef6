/*
 * Loads video data for the player screen and sends the results to two views: the contract view
 * from getView(), and the VideoPlayerView given to the constructor. One list, recommendList,
 * collects videos from loadTakesMap, loadRecommendList, resetFilter and loadSuiShouPai, and each
 * delivery passes the whole list so far. pageIndex is shared as well: resetFilter and
 * loadSuiShouPai advance it and save it under "VideoPlayPage", and setRecommendList resets both.
 * Rx requests go through the repository model and are registered with the view's loader. Plain
 * POST requests go through HttpClient with empty failure handlers or handlers that only log.
 */
package com.jallano.users.news.activity.videoPlayer;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.common.util.SpUtils;
import com.jallano.users.news.beans.AddVideoNumBean;
import com.jallano.users.news.beans.CommentListBean;
import com.jallano.users.news.beans.PersonalSuiBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.beans.TopicVideoListBean;
import com.jallano.users.news.beans.VideoDetailBean;
import com.jallano.users.news.beans.result.SuiShouPaiBeanResult;
import com.jallano.users.news.contract.NewsContract;
import com.jallano.users.news.model.NewsRepositoryImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class VideoPlayerPresenter extends BasePresenter<NewsContract.SuiShouPaiView> implements NewsContract.SuiShouPaiPresenter {
    private NewsContract.NewsRepository model;
    /**
     * No method here clears this list. It only grows, unless setRecommendList swaps in a different
     * list.
     */
    private List<SuiShouPaiBean> recommendList = new ArrayList<>();
    HttpClient httpClient = HttpClient.getInstance();
    /**
     * Receives the player-specific results (topic, stats, comments, recommendations), while
     * getView() receives the contract callbacks.
     */
    private final VideoPlayerView view2;
    /**
     * Starts at 9. resetFilter and loadSuiShouPai increase it before each request.
     */
    private int pageIndex = 9;
    public VideoPlayerPresenter(VideoPlayerView view){
        this.view2=view;
        model = new NewsRepositoryImpl();
    }

    /**
     * Fetches one video by id. On code "200" it appends that video to recommendList and then loads
     * recommendations from the current page, so the requested video comes before the videos from
     * that page.
     */
    public void loadTakesMap(String takes_id) {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("user_id", AppConfig.userId);
        postParam.put("takes_id", takes_id);
        httpClient.post("http://app.backend.example/Service_Web/index_getConveniently_takesMap.do",
                postParam, new HttpCallback<VideoDetailBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onSuccess(Response response, VideoDetailBean data) {
                        if (data.getCode().equals("200")) {
                            SuiShouPaiBean suiShouPaiBean = data.getData().getTakesMap();
                            recommendList.add(suiShouPaiBean);
                            loadRecommendList(pageIndex);
                        }
                    }
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }
                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });

    }
    @Override
    public void resetFilter(String cityCode,String districtCode) {
        // Increments first, so the request uses the new value. For example, 9 becomes 10 and page
        // "10" is requested, while 11 is saved as the stored page.
        pageIndex++;
        SpUtils.putInt2("VideoPlayPage", pageIndex+1);
        // Requests with first argument 1 and the given districtCode for the current user.
        Observable<PersonalSuiBean> queryTopList = model.getPersonalSui(1,String.valueOf(pageIndex),districtCode, AppConfig.userId);
        getView().getLoader().add(queryTopList
                .subscribe(new ApiSubscriber<PersonalSuiBean>(
                        ResourceUtils.getContext(),
                        false,
                        false, new ResultListener<PersonalSuiBean>() {
                    @Override
                    public void onNext(PersonalSuiBean result) {
                        // The code is compared through String.valueOf, so the check works whatever
                        // type getCode returns.
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            recommendList.addAll(result.getSuiShouPaiBeanList());
                            getView().showSuiShouPaiList(recommendList);
                        } else {
                            getView().onFailure();
                        }
                        // onComplete runs after both the success and the failure branch. In
                        // onError it runs before onFailure.
                        getView().onComplete();
                    }

                    @Override
                    public void onError(int code) {
                        getView().onComplete();
                        getView().onFailure();
                        SafeLog.debug("index_getSuiShouPaiTypeList_onError", code + "");
                    }
                })));
    }
    @Override
    public void loadSuiShouPai(String typeCode, String regionCode, String status) {
        pageIndex++;
        SpUtils.putInt2("VideoPlayPage", pageIndex+1);
        // Passes a fixed first argument "6", the given region and status, and the just-incremented
        // page.
        Observable<SuiShouPaiBeanResult> queryTopList = model.getSuiShouPaiList("6", String.valueOf(pageIndex), regionCode, status, AppConfig.userId);
        getView().getLoader().add(queryTopList
                .subscribe(new ApiSubscriber<SuiShouPaiBeanResult>(
                        ResourceUtils.getContext(),
                        false,
                        false, new ResultListener<SuiShouPaiBeanResult>() {
                    @Override
                    public void onNext(SuiShouPaiBeanResult result) {
                        SafeLog.debug("index_getSuiShouPaiTypeList_onNext", result.toString());
                        LogUtils.i("code:", result.getCode());
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            // a short page is the last one: start paging over
                            if(result.getSuiShouPaiBeanList().size()<10){
                                // Setting -1 makes the next pre-increment request page 0, while
                                // the stored page is set to 0 at once.
                                pageIndex=-1;
                                SpUtils.putInt2("VideoPlayPage", 0);
                            }
                            recommendList.addAll(result.getSuiShouPaiBeanList());
                            getView().showSuiShouPaiList(recommendList);
                        } else {
                            getView().onFailure();
                        }
                        getView().onComplete();
                    }

                    @Override
                    public void onError(int code) {
                        getView().onComplete();
                        getView().onFailure();
                        SafeLog.debug("index_getSuiShouPaiTypeList_onError", code + "");
                    }
                })));
    }
    /**
     * Asks for page 0 of a topic by name with an empty talk id. The view is called only when the
     * code is "200" and both data and its dataMap are non-null. Every other outcome is only
     * logged.
     */
    public void loadTopicVideos(String talkName) {
        SafeLog.error("话题数据","话题数据-getTopicVideoList" );
        Map<String, String> postParam = new HashMap<>();
        postParam.put("talk_name", talkName);
        postParam.put("talk_id", "");
        postParam.put("page", "0");
        httpClient.post("http://app.backend.example/Service_Web/index_findSpeakTalk.do",
                postParam, new HttpCallback<TopicVideoListBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onSuccess(Response response, TopicVideoListBean data) {
                        SafeLog.error("话题数据","话题数据-getCode:"+data.getCode());
                        if (data.getData()!=null) {
                            SafeLog.error("话题数据", "话题数据-getData() != null:");
                        }
                        if (data.getCode().equals("200")&&data.getData() != null&&data.getData().getDataMap() != null) {
                            view2.showTopicData(data.getData().getDataMap());
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        SafeLog.error("话题数据","话题数据-onFailure" );
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        SafeLog.error("话题数据","话题数据-onError" );
                        SafeLog.error("话题数据","话题数据-onError - code"+errorCode );
                        SafeLog.error("话题数据","话题数据-onError - e.getMessage:"+e.getMessage() );
                    }
                });
    }
    /**
     * Uses its parameter instead of the field, and never advances the field. City and district
     * come from AppConfig. Non-200 results and errors are dropped silently, and view2 gets the
     * whole accumulated list.
     */
    public void loadRecommendList(int pageIndex) {
        Observable<SuiShouPaiBeanResult> queryTopList = model.getSuiShouPaiList("6", String.valueOf(pageIndex), AppConfig.cityCode, AppConfig.districtCode, AppConfig.userId);
        getView().getLoader().add(queryTopList
                .subscribe(new ApiSubscriber<SuiShouPaiBeanResult>(
                        ResourceUtils.getContext(),
                        false,
                        false, new ResultListener<SuiShouPaiBeanResult>() {
                    @Override
                    public void onNext(SuiShouPaiBeanResult result) {
                        SafeLog.debug("index_getSuiShouPaiTypeList_onNext", result.toString());
                        LogUtils.i("code:", result.getCode());
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            recommendList.addAll(result.getSuiShouPaiBeanList());
                            view2.showRecommendList(recommendList);
                        }
                    }
                    @Override
                    public void onError(int code) {
                    }
                })));
    }
    /**
     * Reports a count event of the given type for a video, with the user id loaded through the
     * context. On a "200" result with data, it passes the returned follow target, views, shares,
     * user id and video id to view2.
     */
    public void addVideoNum(Context context, String type, String takes_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppConfig.loadUserId(context));
        params.put("data_type", "1");
        params.put("data_id", takes_id);
        params.put("type", type);
        httpClient.post("http://app.backend.example/Service_Web/index_addDataNum.do",
                params, new HttpCallback<AddVideoNumBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onSuccess(Response response, AddVideoNumBean data) {
                        if (data.getCode().equals("200")&&data.getData() != null) {
                            // takes_id is turned into a String by concatenation to match the
                            // view's parameter type.
                            view2.showFollowStats(data.getData().getFollow_target(), data.getData().getTakes_looks(), data.getData().getTakes_shares(), data.getData().getUser_id(), data.getData().getTakes_id() + "");
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });

    }

    /**
     * Calls the same video-detail request as loadTakesMap. With isCount true it delivers only the
     * video's comment count; otherwise it delivers the full comment list. Non-200 responses and
     * failures change nothing.
     */
    public void loadComments(String takes_id,boolean isCount ) {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("user_id", AppConfig.userId);
        postParam.put("takes_id", takes_id);
        httpClient.post("http://app.backend.example/Service_Web/index_getConveniently_takesMap.do",
                postParam, new HttpCallback<VideoDetailBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onSuccess(Response response, VideoDetailBean data) {
                        if (data.getCode().equals("200")) {
                            if (isCount) {
                                int count = data.getData().getTakesMap().getAffairs_comments();
                                view2.showCommentCount(count);
                            }else {
                                List<CommentListBean> suiShouPaiBean = data.getData().getTakesMap().getCommentList();
                                view2.showComments(suiShouPaiBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });

    }

    /**
     * Replaces the list and the page together, so later loads append to the caller's list and
     * continue from the given page.
     */
    public void setRecommendList(List<SuiShouPaiBean> recommendList,int pageIndex) {
        this.recommendList = recommendList;
        this.pageIndex=pageIndex;
    }
}
