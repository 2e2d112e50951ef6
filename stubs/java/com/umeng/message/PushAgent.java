// Stand-in for Umeng push's PushAgent (push AAR is native and fails to load on the JVM): one agent per process
// that keeps the alias and tags locally; no push service, no network.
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
                aliases.put(type, alias);
            }
        }
        if (callBack != null) {
            callBack.onMessage(ok, ok ? "alias set" : "alias or type is empty");
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
