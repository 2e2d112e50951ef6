// Stand-in for Umeng push's PushAgent (push AAR is native and fails to load on the JVM): one agent per process
// that keeps the alias and tags locally; no push service, no network. Registering gives this install
// a device token of its own, kept in its preferences so that it stays the same from one start to the next.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    private final Context appContext;
    private final TagManager tagManager;
    /** alias type -> alias */
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context appContext) {
        this.appContext = appContext;
        this.tagManager = new TagManager(appContext);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new PushAgent(app != null ? app : context);
        }
        return instance;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean ok = alias != null && !alias.isEmpty() && type != null && !type.isEmpty();
        if (ok) {
            synchronized (aliases) {
                // The alias only goes into this local map in this stub, while the Umeng push agent
                // sends it to the push service.
                aliases.put(type, alias);
            }
        }
        if (callBack != null) {
            callBack.onMessage(ok, ok ? "alias set" : "alias or type is empty");
        }
    }

    public void register(IUmengRegisterCallback callback) {
        android.content.SharedPreferences prefs = appContext.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        // The token is made up here and kept in preferences, whereas the Umeng push agent gets it
        // from the push service.
        if (token == null) {
            StringBuilder b = new StringBuilder();
            java.security.SecureRandom random = new java.security.SecureRandom();
            for (int i = 0; i < 44; i++) {
                b.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(62)));
            }
            token = b.toString();
            prefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
