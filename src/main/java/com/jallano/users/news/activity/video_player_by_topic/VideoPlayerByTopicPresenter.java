/*
 * Posts requests through the shared HttpClient and passes results to a VideoPlayerByTopicView, but
 * only when the response code is "200". It keeps paging state for a topic's video list.
 * setPagingState must seed the list, page and talkName before loadTopicVideos grows or resets that
 * same list. The other requests fetch a video's comments or comment count, record an action on a
 * video, and fetch topic details. Their error callbacks do nothing.
 */
package com.jallano.users.news.activity.video_player_by_topic;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.news.beans.AddVideoNumBean;
import com.jallano.users.news.beans.CommentListBean;
import com.jallano.users.news.beans.TopicVideoListBean;
import com.jallano.users.news.beans.VideoDetailBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class VideoPlayerByTopicPresenter {
    /**
     * Accumulates every loaded page. After setPagingState it is the caller's own list, cleared and
     * appended in place and handed to the view each time.
     */
    private List<TopicVideoListBean.DataBean.DataListBean> dataList = new ArrayList<>();

    private int page;
    private String talkName;
    private final VideoPlayerByTopicView view;

    HttpClient httpClient = HttpClient.getInstance();

    public VideoPlayerByTopicPresenter(VideoPlayerByTopicView view) {
        this.view = view;
    }

    /**
     * Stores the list reference rather than a copy, so presenter and caller share one list. If
     * talkName is never set here, loadTopicVideos puts a null talk_name into its parameters.
     */
    public void setPagingState(List<TopicVideoListBean.DataBean.DataListBean> dataList, int page, String talkName) {
        this.dataList = dataList;
        this.page = page;
        this.talkName = talkName;
    }

    /**
     * One endpoint serves two needs: with isComment true only the comment count reaches the view,
     * otherwise only the comment list does.
     */
    public void loadCommentInfo(String takeId, boolean isComment) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppConfig.getUserId());
        params.put("takes_id", takeId);
        httpClient.post("http://api.example/app_web/index_getConveniently_takesMap.do", params, new HttpCallback<VideoDetailBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, VideoDetailBean bean) {
                if (bean.getCode().equals("200")) {
                    if (isComment) {
                        int count = bean.getData().getTakesMap().getAffairs_comments();
                        view.setCommentCount(count);
                    } else {
                        List<CommentListBean> comments = bean.getData().getTakesMap().getCommentList();
                        view.showComments(comments);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * data_id carries the video and type carries the given action. On success, the looks and
     * shares counts the server returns are pushed to the view.
     */
    public void recordVideoAction(String action, String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("data_type", "1");
        params.put("data_id", videoId);
        params.put("type", action);
        httpClient.post("http://api.example/app_web/index_addDataNum.do", params, new HttpCallback<AddVideoNumBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, AddVideoNumBean bean) {
                if (bean.getCode().equals("200")) {
                    if (bean.getData() != null) {
                        view.setViewStats(bean.getData().getTakes_looks(), bean.getData().getTakes_shares());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * page moves before the request is sent and moves back on error or failure, so a failed
     * load-more is retried with the same number. Example: from page 2, load-more sends 3; if it
     * fails page returns to 2, and the next load-more sends 3 again. A refresh always sends 0.
     */
    public void loadTopicVideos(boolean refresh) {
        if (refresh) {
            // 加载第一页数据
            page = 0;
        } else {
            // 加载更多数据
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("talk_name", talkName);
        params.put("talk_id", "");
        params.put("page", String.valueOf(page));
        httpClient.post("http://api.example/app_web/index_findSpeakTalk.do", params, new HttpCallback<TopicVideoListBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, TopicVideoListBean bean) {
                if (bean.getCode().equals("200")) {
                    if (bean.getData() != null) {
                        if (bean.getData().getDataList() != null) {
                            // The old list is cleared only after a successful refresh, so a failed
                            // refresh leaves the earlier videos in place.
                            if (refresh) {
                                dataList.clear();
                            }
                            dataList.addAll(bean.getData().getDataList());
                            // The whole accumulated list goes to the view, not just the new page.
                            view.showTopicVideos(dataList);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (!refresh) {
                    page--;
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                if (!refresh) {
                    page--;
                }
            }
        });
    }

    /**
     * Uses the same endpoint as loadTopicVideos, but always asks for page 0 with its own talk_name
     * argument. Only the dataMap part is used, and the paging state is left untouched.
     */
    public void loadTopicDetail(String talk_name) {
        Map<String, String> params = new HashMap<>();
        params.put("talk_name", talk_name);
        params.put("talk_id", "");
        params.put("page", "0");
        httpClient.post("http://api.example/app_web/index_findSpeakTalk.do", params, new HttpCallback<TopicVideoListBean>() {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onSuccess(Response response, TopicVideoListBean bean) {
                if (bean.getCode().equals("200")) {
                    if (bean.getData() != null) {
                        if (bean.getData().getDataMap() != null) {
                            view.showTopicInfo(bean.getData().getDataMap());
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
        });
    }
}
