/*
 * Fetches a topic's videos page by page with an HTTP post of the topic name and page number, and
 * keeps every page in one list. On success it forwards header data to the view, replaces or
 * extends the list, and creates the adapter once or redraws it. The page counter moves before each
 * request and moves back when a load-more fails. setTopic must come before loadVideos.
 */
package com.jallano.users.news.activity.video_base_topic;

import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class VideoTopicPresenter {

    HttpClient videoModel = HttpClient.getInstance();
    /**
     * Index of the last page requested; 0 after a refresh.
     */
    private int page = 0;
    private final VideoTopicView view;
    /**
     * Never reassigned, only cleared and appended, so the adapter and the player intent share this
     * one object.
     */
    private List<TopicVideoListBean.DataBean.DataListBean> videoList = new ArrayList<>();
    private VideoTopicAdapter adapter;
    private String topic;

    public VideoTopicPresenter(VideoTopicView view) {
        this.view = view;
    }

    public List<TopicVideoListBean.DataBean.DataListBean> getVideoList() {
        return videoList;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    // 获取视频数据
    public void loadVideos(boolean isRefresh) {
        // Example: at page 2 a load-more asks for 3; if it fails the callback rolls back to 2, so
        // the next try asks for 3 again.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        Map<String, String> map = new HashMap<>();
        map.put("talk_name", topic);
        map.put("talk_id", "");
        map.put("page", String.valueOf(page));

        videoModel.post("http://app.example/app_web/index_findSpeakTalk.do", map, new HttpCallback<TopicVideoListBean>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException e) {
                // onFailure runs on OkHttp's thread; the view and page are touched on the main thread
                ResourceUtils.runOnUiThread(() -> {
                    if (!isRefresh) {
                        page--;
                    }
                    view.hideRefresh();
                });
            }

            @Override
            public void onSuccess(Response response, TopicVideoListBean bean) {
                // Runs before the code check, so the spinner and load-more flag clear even when
                // the response carries no usable data.
                view.hideRefresh();
                if (bean.getCode().equals("200")) {
                    if (bean.getData() != null) {
                        view.showTopicInfo(bean.getData());

                        // A refresh drops earlier pages so the list restarts with page 0.
                        if (isRefresh) {
                            videoList.clear();
                        }
                        videoList.addAll(bean.getData().getDataList());
                        // Only the first success creates the adapter and hands it to the view;
                        // later ones just redraw.
                        if (adapter == null) {
                            adapter = new VideoTopicAdapter(videoList);
                            view.setVideoAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure, applied directly in this callback.
                if (!isRefresh) {
                    page--;
                }
                view.hideRefresh();
            }
        });

    }

    public int getPage() {
        return page;
    }
}
