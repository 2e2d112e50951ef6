/*
 * Handles a Umeng notification click by keeping the base UmengNotifyClickActivity handling through
 * super, then writing a log line.
 */
package com.jallano.users.push;

import android.content.Intent;

import com.jallano.users.common.util.LogUtils2;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 类的作用:用于友盟 点击事件
 */
public class UmengClickActivityextends  extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        LogUtils2.error("友盟点击  "+"-  -----UmengClickActivityextends-------");
    }
}
