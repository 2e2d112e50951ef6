/*
 * Turns SMS provider change notifications into verification codes. onChange skips the raw-table
 * notification, readNewestBody queries the inbox newest first and returns the first body, and the
 * first run of four to six digits in that body goes to the SmsCallback. The Handler given to the
 * constructor decides which thread onChange, and so the callback, runs on. Nothing is kept between
 * notifications, so each change reads the inbox afresh.
 */
package com.jallano.users.common.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS provider. On a change it reads the newest inbox message and, when it holds a
 * verification code, passes the digits to the callback on the Handler's thread. Needs READ_SMS;
 * the caller registers it on content://sms/.
 */
public class SmsObserver extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /**
     * The match is greedy but capped at six, so in "code 1234567" find() returns "123456".
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(\\d{4,6})");

    private final Context context;
    /**
     * The phone number the code was sent to. Messages arrive from the SMS gateway, not from this
     * number, so it is kept for the caller only.
     */
    private final String phone;
    private final SmsCallback callback;

    public SmsObserver(Context context, Handler handler, String phone, SmsCallback callback) {
        super(handler);
        this.context = context;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Each new message fires several changes (inbox, then raw); only a finished one is read.
        if (uri != null && uri.toString().equals("content://sms/raw")) {
            return;
        }
        // Every change other than the raw one rereads the newest inbox message, so several
        // notifications for one message each pass its code to the callback.
        String body = readNewestBody();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        Matcher matcher = CODE_PATTERN.matcher(body);
        if (matcher.find() && callback != null) {
            callback.onCodeReceived(matcher.group(1));
        }
    }

    private String readNewestBody() {
        Cursor cursor = null;
        try {
            // Only the body column is fetched, and "date desc" puts the newest message first, so
            // moveToFirst lands on it.
            cursor = context.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                    null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (Exception e) {
            // A failing query, such as a SecurityException when READ_SMS is not granted, is logged
            // and treated as no message.
            LogUtils2.error("读取短信失败：" + e);
        } finally {
            // The cursor is closed on every path, including the early return of the body.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public interface SmsCallback {
        void onCodeReceived(String code);
    }
}
