/*
 * Runs the video publish on the activity's handler after autoLogin succeeds. The publisher takes
 * the activity's current video path and the thumbnail path, and its result goes to
 * OnPublishCompleteListener.
 */
package com.example.user.shop.activity;

import com.tencent.qcloud.ugckit.UGCKitVideoPublishNew;

class PublishVideoRunnable implements Runnable {

    final PublishVideoCallback callback;

    PublishVideoRunnable(PublishVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // videoPath is read when the runnable runs, not when the runnable was created.
        UGCKitVideoPublishNew videoPublishNew = new UGCKitVideoPublishNew(callback.activity, callback.activity.videoPath, callback.coverPath);
        videoPublishNew.setOnPublishListener(new OnPublishCompleteListener(this));
        videoPublishNew.publishVideo();
    }
}
