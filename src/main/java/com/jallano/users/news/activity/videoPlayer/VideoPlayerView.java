/*
 * Callbacks the player screen implements for the presenter: follow and view stats, topic data,
 * comment list and count, and recommended, hot or personal video lists, each passed as
 * already-loaded data.
 */
package com.jallano.users.news.activity.videoPlayer;

import com.jallano.users.news.beans.CommentListBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.beans.TopicVideoListBean;

import java.util.List;

public interface VideoPlayerView {
    void showFollowStats(String followTarget, int looks, int shares, String userId, String takesId);

    void showTopicData(TopicVideoListBean.DataBean.DataMapBean topicData);

    void showHotList(List<SuiShouPaiBean> hotList);

    void showPersonalList(List<SuiShouPaiBean> getPersonalList);

    void showComments(List<CommentListBean> commentList);

    void showRecommendList(List<SuiShouPaiBean> recommendList);

    void showCommentCount(int count);
}
