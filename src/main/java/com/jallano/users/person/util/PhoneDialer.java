/*
 * Opens the system dialer with a number filled in, without placing the call itself.
 */
package com.jallano.users.person.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class PhoneDialer {

    public static void callPhone(String phoneNumber, Context mContext) {
        // Empty input or the literal string "null" shows a toast and returns before any activity
        // is started.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.equals("null")) {
            ToastUtil.toastLongMessage("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        mContext.startActivity(intent);
    }

}
