/*
 * Callback contract for a publish screen: upload progress, the finished upload's identifiers, and
 * topic lists to display.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import java.util.List;

public interface ITCVideoPublishEdit {
    void onPublishProgress(long uploadBytes, long totalBytes);

    void onPublishComplete(String fileId,String playUrl);

    void showTopicView(List<TopicBean.DataBean.DataListBean> datas);
}
