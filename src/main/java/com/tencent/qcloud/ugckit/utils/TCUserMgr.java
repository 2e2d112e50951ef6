/*
 * Keeps one signed-in account for the short-video kit and talks to its app server over OkHttp. A
 * single lazily built instance reads the saved user id, hashed password and token from private
 * preferences once. login and autoLogin both go through loginHashed, which overwrites those three
 * fields and the preferences only on success, and getVodSig sends whatever id and token the last
 * login left behind. register, loginHashed and getVodSig all pass through request and its code
 * check; uploadLogs alone posts with the caller's own OkHttp callback.
 */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qcloud.ugckit.Signature;
import com.tencent.qcloud.ugckit.UGCKit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The short-video account on the kit's app server: register, log in (the password is sent as
 * md5(md5(password) + userid)), log in again from the saved account, fetch the VOD upload
 * signature with the login token, and report events. Requests are JSON POSTs; an answer
 * {"code":200,"message":..,"data":{..}} calls onSuccess(data), any other code onFailure(code,
 * message). Callbacks run on OkHttp's worker thread.
 */
public class TCUserMgr {
    private static final String APP_SVR_URL = "https://ugc.example";
    private static final String PREFS = "TCUserInfo";
    /**
     * Sent as the content type of every POST body built here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built on the first getInstance call; that method is synchronized, so two threads cannot each
     * build one.
     */
    private static TCUserMgr instance;

    /**
     * One client for all calls. For the JSON calls, a connect or read that takes over 10 seconds
     * ends in onFailure(-1, message) through request.
     */
    private final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private String mUserId = "";
    /**
     * Holds the already hashed password that loginHashed stored, so autoLogin sends it without
     * hashing it again.
     */
    private String mUserPwd = "";
    private String mToken = "";

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFailure(int code, final String msg);
    }

    /**
     * Reads the saved account only here, once per process. When UGCKit has no app context yet,
     * prefs() is null, all three fields stay empty and hasUser is false.
     */
    private TCUserMgr() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            mUserId = prefs.getString("userid", "");
            mUserPwd = prefs.getString("userpwd", "");
            mToken = prefs.getString("token", "");
        }
    }

    public static synchronized TCUserMgr getInstance() {
        if (instance == null) {
            instance = new TCUserMgr();
        }
        return instance;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserToken() {
        return mToken;
    }

    /** A saved account exists, so autoLogin can log in without asking. */
    public boolean hasUser() {
        return !TextUtils.isEmpty(mUserId) && !TextUtils.isEmpty(mUserPwd);
    }

    public void register(final String userid, final String password, final Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", userid);
            // For userid "u1" and password "p" the server gets md5(md5("p") + "u1"), the same
            // value login sends. register stores nothing locally and passes the server's answer
            // straight to callback.
            body.put("password", md5(md5(password) + userid));
        } catch (JSONException e) {
            fail(callback, -1, e.getMessage());
            return;
        }
        request("/register", body, callback);
    }

    public void login(final String userid, final String password, final Callback callback) {
        final String hashedPwd = md5(md5(password) + userid);
        loginHashed(userid, hashedPwd, callback);
    }

    /** Logs in with the saved account; fails with -1 when there is none. */
    public void autoLogin(final Callback callback) {
        if (!hasUser()) {
            fail(callback, -1, "no saved user");
            return;
        }
        loginHashed(mUserId, mUserPwd, callback);
    }

    /** Asks the server for a VOD upload signature, kept in Signature; needs a logged-in user. */
    public void getVodSig(final Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // With no login these are empty strings, and the server's answer decides the outcome.
            body.put("userid", mUserId);
            body.put("token", mToken);
            // In seconds, unlike the milliseconds uploadLogs sends: 12,345 ms becomes 12.
            body.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            fail(callback, -1, e.getMessage());
            return;
        }
        request("/get_vod_sign", body, new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Stored before the caller's onSuccess runs, so that callback can read
                // Signature.getSignature(). An answer without a signature stores an empty string.
                Signature.setSignature(data.optString("signature", ""));
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(callback, code, msg);
            }
        });
    }

    /** Reports one event (action, user, code, message); the answer goes to the OkHttp callback. */
    public void uploadLogs(String action, String userName, long code, String errorMsg, okhttp3.Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("action", action);
            body.put("userName", userName);
            body.put("action_result_code", code);
            body.put("action_result_msg", errorMsg);
            // Milliseconds, not the seconds getVodSig sends.
            body.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            // If the body cannot be built, nothing is sent and callback is never called.
            return;
        }
        Request request = new Request.Builder()
                .url(APP_SVR_URL + "/upload_logs")
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // The raw response goes to callback, so the code check in request does not apply here.
        mHttpClient.newCall(request).enqueue(callback);
    }

    private void loginHashed(final String userid, final String hashedPwd, final Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("userid", userid);
            body.put("password", hashedPwd);
        } catch (JSONException e) {
            fail(callback, -1, e.getMessage());
            return;
        }
        request("/login", body, new Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Only a successful login replaces the account; after a failure the previous id,
                // password and token stay.
                mUserId = userid;
                mUserPwd = hashedPwd;
                // A reply without a token leaves an empty token, which getVodSig then sends.
                mToken = data.optString("token", "");
                SharedPreferences prefs = prefs();
                if (prefs != null) {
                    // apply writes in the background, but the fields above already hold the new
                    // values, so reads right after login see them.
                    prefs.edit().putString("userid", mUserId).putString("userpwd", mUserPwd)
                            .putString("token", mToken).apply();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(callback, code, msg);
            }
        });
    }

    /**
     * Posts body to the server path cmd and maps the reply. Success is decided by the JSON code
     * field alone, not by the HTTP status.
     */
    private void request(String cmd, JSONObject body, final Callback callback) {
        Request request = new Request.Builder()
                .url(APP_SVR_URL + cmd)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        mHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network errors and timeouts report code -1 with the exception's message.
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A missing body becomes "", which fails to parse and lands in the bad-answer
                // branch.
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    // A reply without a code counts as -1, so it fails.
                    int code = json.optInt("code", -1);
                    if (code == 200) {
                        JSONObject data = json.optJSONObject("data");
                        if (callback != null) {
                            // A missing or non-object data is replaced by an empty object, so
                            // onSuccess does not receive null from here.
                            callback.onSuccess(data == null ? new JSONObject() : data);
                        }
                    } else {
                        // The error text comes from message, else info, else empty:
                        // {"code":401,"info":"x"} gives onFailure(401, "x").
                        fail(callback, code, json.optString("message", json.optString("info", "")));
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object, such as an HTML error page, reports -1
                    // with the raw text.
                    fail(callback, -1, "bad answer: " + text);
                }
            }
        });
    }

    /**
     * Central null check, so register, login, autoLogin and getVodSig accept a null callback.
     */
    private static void fail(Callback callback, int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }

    private static SharedPreferences prefs() {
        Context context = UGCKit.getAppContext();
        // Null before UGCKit has an application context; callers then skip reading or saving.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes. %02x turns each of the 16 bytes into two lowercase hex
            // digits, negative bytes included (-1 gives ff), so the result is always 32
            // characters.
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
