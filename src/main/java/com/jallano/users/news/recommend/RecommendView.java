/*
 * Callbacks the presenter uses to stop refreshing, show the adapter and open a video list.
 */
package com.jallano.users.news.recommend;

import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.ArrayList;

public interface RecommendView {
    void stopRefreshing();

    void showRecommendList(RecommendAdapter adapter);

    void openVideoList(ArrayList<SuiShouPaiBean> videoList, int page, int currentPosition);
}
