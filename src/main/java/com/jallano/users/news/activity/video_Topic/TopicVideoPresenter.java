/*
 * Loads a topic's videos from the server one page at a time and keeps them in a single list that
 * it shares with the adapter it creates. loadVideos either restarts at page 0 or moves the page
 * counter forward. On success it replaces or appends the items, creates the adapter on the first
 * success and hands it to the view. On failure it moves the counter back. After a like succeeds,
 * likeVideo fetches pages 0 through the current page one after another through loadPage and then
 * swaps the list in one step. setTopic must be called before any load, because the topic is sent
 * with every request.
 */
package com.jallano.users.news.activity.video_Topic;

import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.NetworkApi;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.TopicVideoListBean;

import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TopicVideoPresenter {
    /**
     * Receives the stop-refresh, adapter and talk-info callbacks; likeVideo also casts it to
     * VideoTopicActivity, so in that path it must be that activity.
     */
    private final TopicVideoView view;

    /**
     * Sent as talk_name with every request; null until setTopic is called.
     */
    private String topic;
    HttpClient httpClient = HttpClient.getInstance();
    /**
     * The last page loadVideos asked for. It starts at 0, is moved before each request and is
     * moved back if a load-more request fails.
     */
    private int page = 0;
    /**
     * Created on the first successful load; later loads only notify it.
     */
    private TopicVideoAdapter adapter;
    /**
     * The adapter receives this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<TopicVideoListBean.DataBean.DataListBean> videoList = new ArrayList<>();

    public TopicVideoPresenter(TopicVideoView view) {
        this.view = view;
    }

    /**
     * Rebuilds the list from scratch up to the current page: with currentPage 2 it requests pages
     * 0, 1 and 2 in that order into an empty accumulator.
     */
    private void loadPagesUpTo(int currentPage) {
        // Pages are loaded one after another, the list is swapped and the adapter notified once all have arrived
        loadPage(0, currentPage, new ArrayList<>());
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Example: with page at 2, a load-more requests page 3 and falls back to 2 if that fails. A
     * reset requests page 0 and clears the list only once that page arrives.
     */
    public void loadVideos(boolean isReset) {
        if (isReset) {
            page = 0;
        } else {
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("talk_name", topic);
        // Only talk_name identifies the topic here; talk_id is always sent empty.
        params.put("talk_id", "");
        params.put("page", String.valueOf(page));

        httpClient.post("http://app.videotopic.example/App_Web/index_findSpeakTalk.do", params, new HttpCallback<TopicVideoListBean>() {
            @Override
            public void onSuccess(Response response, TopicVideoListBean topicVideoListBean) {
                // A reply counts as success only when the code is "200" and data is present;
                // anything else takes the rollback branch.
                if (topicVideoListBean.getCode().equals("200") && topicVideoListBean.getData() != null) {
                    //停止刷新
                    view.stopRefreshing();
                    // The talk info is sent to the view on every successful page, not only the
                    // first.
                    view.showTalkInfo(topicVideoListBean.getData().getDataMap());
                    // Clearing happens only after new data has arrived, so a failed refresh leaves
                    // the old items on screen.
                    if (isReset) {
                        videoList.clear();
                    }
                    videoList.addAll(topicVideoListBean.getData().getDataList());
                    // The adapter is created and installed once; after that the shared list has
                    // already changed in place and a notify is enough.
                    if (adapter == null) {
                        adapter = new TopicVideoAdapter(videoList);
                        view.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    view.stopRefreshing();
                    // Only a load-more is undone, because a reset has already set page to 0 and
                    // there is nothing to roll back.
                    if (!isReset) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                view.stopRefreshing();
                if (!isReset) {
                    page--;
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // onFailure runs on OkHttp's thread; the view and page are touched on the main thread
                ResourceUtils.runOnUiThread(() -> {
                    view.stopRefreshing();
                    if (!isReset) {
                        page--;
                    }
                });
            }

            @Override
            public void onRequestBefore(Request request) {

            }

        });
    }

    public List<TopicVideoListBean.DataBean.DataListBean> getVideoList() {
        return videoList;
    }

    public void likeVideo(int position) {
        // position must be a valid index into videoList; positions from the adapter always match
        // because both use the same list.
        String id = String.valueOf(videoList.get(position).getId());
        // Only onNext acts on the result. Completion and errors do nothing, so an unaccepted like
        // leaves the list as it is.
        NetworkApi.submitLike((VideoTopicActivity) view, AppConfig.userId, id, "1", new NetworkApi.ResultCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) {
                // 点赞成功刷新当前加载的页面数据
                loadPagesUpTo(page);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * Chains requests: each success adds its items to loaded and requests the next page, until
     * page reaches lastPage. Only then is videoList replaced and the adapter notified. A non-200
     * reply, an error or a failure ends the chain without touching videoList. The page parameter
     * hides the field, so the presenter's own counter never changes here.
     */
    public void loadPage(int page, int lastPage, List<TopicVideoListBean.DataBean.DataListBean> loaded) {
        Map<String, String> params = new HashMap<>();
        params.put("talk_name", topic);
        params.put("talk_id", "");
        params.put("page", String.valueOf(page));

        httpClient.post("http://app.videotopic.example/App_Web/index_findSpeakTalk.do", params, new HttpCallback<TopicVideoListBean>() {
            @Override
            public void onSuccess(Response response, TopicVideoListBean topicVideoListBean) {
                if (topicVideoListBean.getCode().equals("200") && topicVideoListBean.getData() != null) {
                    loaded.addAll(topicVideoListBean.getData().getDataList());
                    if (page < lastPage) {
                        loadPage(page + 1, lastPage, loaded);
                    } else {
                        videoList.clear();
                        videoList.addAll(loaded);
                        // Needs the adapter to exist already, which holds when a like comes from a
                        // tap inside that adapter.
                        adapter.notifyDataSetChanged();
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
     * The activity passes this last requested page number to the player screen.
     */
    public int getPage() {
        return page;
    }

}
