/*
 * Receives the result of the video publish and completes the submit. Each non-empty URL goes into
 * the shared parameter map, and then saveGoods runs on the activity.
 */
package com.example.user.shop.activity;

import android.text.TextUtils;

import com.tencent.qcloud.ugckit.UGCKitVideoPublishNew;

class OnPublishCompleteListener implements UGCKitVideoPublishNew.OnPublishListener {

    final PublishVideoRunnable runnable;

    OnPublishCompleteListener(PublishVideoRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPublishComplete(String result, String videoUrl, String coverUrl) {
        // An empty URL leaves any earlier pro_video or pro_cover value in the map unchanged.
        if (!TextUtils.isEmpty(videoUrl)) {
            runnable.callback.map.put("pro_video", videoUrl);
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            runnable.callback.map.put("pro_cover", coverUrl);
        }
        // saveGoods is called whether or not either URL came back.
        runnable.callback.activity.saveGoods(runnable.callback.map);
    }
}
