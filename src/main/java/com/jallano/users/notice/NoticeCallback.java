/*
 * Receives loaded notices and requests to open the video player; MessageFragment implements it.
 */
package com.jallano.users.notice;

import com.jallano.users.news.beans.NoticeBean;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.ArrayList;
import java.util.List;

public interface NoticeCallback {

    void showNotices(List<NoticeBean.DataBean> messageBeans);

    void openVideoPlayer(ArrayList<SuiShouPaiBean> videoList, int containPage, int currentIndex);
}
