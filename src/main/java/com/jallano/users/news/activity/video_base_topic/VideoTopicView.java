/*
 * Callbacks the presenter uses to fill the topic header, install the video grid once, and end
 * refresh and load-more on screen.
 */
package com.jallano.users.news.activity.video_base_topic;

import com.jallano.users.news.beans.TopicVideoListBean;

public interface VideoTopicView {
    void showTopicInfo(TopicVideoListBean.DataBean bean);

    void hideRefresh();

    void setVideoAdapter(VideoTopicAdapter adapter);
}
