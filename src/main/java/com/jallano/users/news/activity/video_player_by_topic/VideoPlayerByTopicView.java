/*
 * Callbacks through which VideoPlayerByTopicPresenter passes server results to the screen; each
 * one is called only after a response with code "200".
 */
package com.jallano.users.news.activity.video_player_by_topic;

import com.jallano.users.news.beans.CommentListBean;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.util.List;

public interface VideoPlayerByTopicView {
    void setViewStats(int looks, int shares);
    void showTopicVideos(List<TopicVideoListBean.DataBean.DataListBean> dataList);
    void showComments(List<CommentListBean> commentList);
    void setCommentCount(int count);
    void showTopicInfo(TopicVideoListBean.DataBean.DataMapBean dataMap);
}
