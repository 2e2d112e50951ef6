/*
 * Loads recommended items page by page from an HTTP endpoint into recommendList, the very list the
 * adapter renders, and searches a paged video feed for a chosen item before asking the view to
 * open it. loadData extends or resets the list and creates the adapter on its first success;
 * loadRecommendPage refetches pages 0 through currentPage and swaps them in at once. currentPage
 * is shared by both paths, while currentId and videoPage steer the recursive loadSuiShouPai
 * search.
 */
package com.jallano.users.news.recommend;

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
import com.jallano.users.news.beans.RecommendDataBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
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

public class RecommendPresenter extends BasePresenter<NewsContract.SuiShouPaiView> implements NewsContract.SuiShouPaiPresenter {
    /**
     * Index of the last page loadData requested; load-more increments it before the request and
     * rolls it back on failure.
     */
    private int currentPage = 0;
    private final RecommendView recommendView;
    private final Context context;
    private final NewsRepositoryImpl model;
    /**
     * Null until loadData first succeeds; it wraps recommendList directly.
     */
    private RecommendAdapter adapter;
    HttpClient httpClient = HttpClient.getInstance();
    private int currentId;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<RecommendDataBean.DataBean> recommendList = new ArrayList<>();
    /**
     * Accumulates video pages across one search in loadSuiShouPai and is passed whole to the view.
     */
    private ArrayList<SuiShouPaiBean> videoList = new ArrayList<>();
    private int currentPosition;
    private int videoPage = 0;

    public RecommendPresenter(Context context, RecommendView view) {
        this.context = context;
        this.recommendView = view;
        this.model = new NewsRepositoryImpl();
    }

    /**
     * Fetches the pages from page up to currentPage one after another into loaded, without changing
     * currentPage. The adapter created by loadData must already exist; once the page equal to
     * currentPage arrives, the shown list is replaced by loaded and redrawn.
     */
    public void loadRecommendPage(int page, List<RecommendDataBean.DataBean> loaded) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "7");
        params.put("page", String.valueOf(page));
        params.put("user_lon", "");
        params.put("user_lat", "");
        httpClient.post("http://app.example/Portal_Web/index_getTypeList.do", params, new HttpCallback<RecommendDataBean>() {
            @Override
            public void onSuccess(Response response, RecommendDataBean data) {
                if (data.getCode().equals("200")) {
                    if (data.getData() != null) {
                        recommendView.stopRefreshing();
                        // Pages are collected apart; the shown list is swapped and notified once,
                        // so it never changes without a notify.
                        loaded.addAll(data.getData());
                        // Example with currentPage 2: page 0 arrives, so page 1 is fetched; page 1
                        // arrives, so page 2 is fetched; page 2 arrives, so all three pages
                        // replace the shown list. A non-200 code or null data stops the chain and
                        // leaves the shown list as it was.
                        if (page < currentPage) {
                            loadRecommendPage(page + 1, loaded);
                        } else {
                            recommendList.clear();
                            recommendList.addAll(loaded);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }

    /**
     * Starts the search for the id at this list position from video page 0; a match is reported
     * through openVideoList.
     */
    public void selectVideo(int position) {
        videoPage = 0;
        this.currentId = recommendList.get(position).getId();
        loadSuiShouPai("0", "", "");
    }

    public void reloadLoadedPages() {
        // Starts at page 0 with a fresh accumulator, so the shown list is untouched until the last
        // page arrives.
        loadRecommendPage(0, new ArrayList<>());
    }

    public void loadData(boolean isRefresh) {
        // Refresh resets to page 0; load-more advances before the request so the new page number
        // is sent.
        if (isRefresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
        // Lets a failure undo only its own increment. Example: at page 1, load-more sends page 2
        // and fails, so currentPage returns to 1 and the next scroll asks for page 2 again.
        final int requestedPage = currentPage;
        Map<String, String> params = new HashMap<>();
        params.put("type", "7");
        params.put("page", String.valueOf(currentPage));
        params.put("user_lon", "");
        params.put("user_lat", "");
        httpClient.post("http://app.example/Portal_Web/index_getTypeList.do", params, new HttpCallback<RecommendDataBean>() {
            @Override
            public void onSuccess(Response response, RecommendDataBean data) {
                if (data.getCode().equals("200")) {
                    if (data.getData() != null) {
                        recommendView.stopRefreshing();
                        // Reads currentPage when the response arrives: after a refresh the list is
                        // cleared before adding, and load-more responses append.
                        if (currentPage == 0) {
                            recommendList.clear();
                        }
                        recommendList.addAll(data.getData());
                        // The first success creates the adapter over recommendList and hands it to
                        // the view; later successes only notify.
                        if (adapter == null) {
                            adapter = new RecommendAdapter(recommendList);
                            recommendView.showRecommendList(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                recommendView.stopRefreshing();
                // Refresh failures leave currentPage at 0; only a load-more step whose page is
                // still current is undone.
                if (!isRefresh && currentPage == requestedPage) {
                    currentPage--;
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // onFailure runs on OkHttp's thread; the view and page are touched on the main thread
                ResourceUtils.runOnUiThread(() -> {
                    recommendView.stopRefreshing();
                    if (!isRefresh && currentPage == requestedPage) {
                        currentPage--;
                    }
                });
            }

            @Override
            public void onRequestBefore(Request request) {

            }
        });
    }

    /**
     * position comes from a row tap; this is the adapter's own list, so indices match the shown
     * rows.
     */
    public RecommendDataBean.DataBean getItem(int position) {
        return recommendList.get(position);
    }

    @Override
    public void loadSuiShouPai(final String page, String mKey, String sort) {
        // The location filters are read from the global AppConfig values at the time of each call.
        Observable<SuiShouPaiBeanResult> mObservable = model.
                getSuiShouPaiList("6", page, AppConfig.cityCode, AppConfig.districtCode, AppConfig.userId);
        ApiSubscriber<SuiShouPaiBeanResult> mSubscriber =
                new ApiSubscriber<SuiShouPaiBeanResult>(context, true, false, new ResultListener<SuiShouPaiBeanResult>() {
                    @Override
                    public void onNext(SuiShouPaiBeanResult data) {
                        SafeLog.debug("index_getSuiShouPaiTypeList_onNext", data.toString());
                        LogUtils.i("code:", data.getCode());
                        // The code is compared as text, so it matches whenever its string form is
                        // "200".
                        if ("200".equals(String.valueOf(data.getCode()))) {
                            // Page "0" starts a new search, so earlier results are dropped; later
                            // pages append.
                            if (page.equals("0")) {
                                videoList.clear();
                            }
                            videoList.addAll(data.getSuiShouPaiBeanList());
                            // 在当前页中查找选中的视频，找不到则继续加载下一页
                            for (int i = 0; i < videoList.size(); i++) {
                                if (videoList.get(i).getId() == currentId) {
                                    getView().onComplete();
                                    currentPosition = i;
                                    recommendView.openVideoList(videoList, videoPage, currentPosition);
                                    break;
                                }
                                if (i == videoList.size() - 1) {
                                    ++videoPage;
                                    loadSuiShouPai(String.valueOf(videoPage), "", "");
                                }
                            }
                        }
                    }


                    @Override
                    public void onError(int error) {
                    }
                });

        // Registered with the view's subscription manager so the request is grouped with the
        // fragment's other subscriptions.
        getView().getLoader().add(mObservable.subscribe(mSubscriber));
    }

    @Override
    public void resetFilter(String distance, String sortType) {

    }
}
