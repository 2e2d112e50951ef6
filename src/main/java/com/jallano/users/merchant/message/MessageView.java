/*
 * Callbacks MessagePresenter uses to push the loaded user info, notice list and carousel to the
 * screen and to end a refresh.
 */
package com.jallano.users.merchant.message;

import com.jallano.users.Bean.MessageBean;

import java.util.List;

public interface MessageView {
    void setUserInfo(MessageBean.DataBean.UserMapBean dataBean);
    void stopRefresh();
    void setNoticeList(List<MessageBean.DataBean.NoticeListBean> noticeList);
    void showBanner(List<MessageBean.DataBean.CarouselListBean> carouselList);
}
