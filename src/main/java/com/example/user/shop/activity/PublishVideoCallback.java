package com.example.user.shop.activity;

import com.tencent.qcloud.ugckit.utils.TCUserMgr;

import java.util.Map;

import org.json.JSONObject;

/**
 * Callback for autoLogin. On success it posts the publish to the activity's handler; a failure
 * ends the submit there.
 */
class PublishVideoCallback implements TCUserMgr.Callback {

    final GoodsFabuVipActivity activity;
    final String coverPath;
    final Map map;

    PublishVideoCallback(GoodsFabuVipActivity activity, String coverPath, Map map) {
        this.activity = activity;
        this.coverPath = coverPath;
        this.map = map;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Hands off to the handler so the publish starts on the activity's thread.
        activity.handler.post(new PublishVideoRunnable(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        // Nothing is saved: the loading closes on the activity's thread and the user is told.
        activity.handler.post(activity::videoPublishFailed);
    }
}
