/*
 * Callbacks the presenter uses to stop refresh indicators, install its adapter and show talk info.
 */
package com.jallano.users.news.activity.video_Topic;

import com.jallano.users.news.beans.TopicVideoListBean;

public interface TopicVideoView {
    void stopRefreshing();

    void setAdapter(TopicVideoAdapter adapter);

    void showTalkInfo(TopicVideoListBean.DataBean.DataMapBean dataMapBean);
}
