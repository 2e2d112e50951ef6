// Stand-in for Umeng push's TagManager (push AAR is native and fails to load on the JVM): keeps the tags
// locally and reports success, with no push service behind it.
package com.umeng.message.tag;

import android.content.Context;

import com.umeng.message.common.inter.ITagManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    private final Context context;
    private final Set<String> tags = new LinkedHashSet<>();

    public TagManager(Context context) {
        this.context = context;
    }

    public void addTags(TCallBack callBack, String... newTags) {
        boolean added = false;
        if (newTags != null) {
            for (String tag : newTags) {
                if (tag != null && !tag.isEmpty()) {
                    synchronized (tags) {
                        // The tags stay in this local set in this stub, while the Umeng tag
                        // manager sends them to the push service.
                        tags.add(tag);
                    }
                    added = true;
                }
            }
        }
        if (callBack != null) {
            callBack.onMessage(added, new ITagManager.Result());
        }
    }
}
