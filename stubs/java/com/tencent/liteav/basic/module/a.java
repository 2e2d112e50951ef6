// Stand-in for a Tencent LiteAV internal (decompiled name; the SDK is native and these renamed classes exist in
// no SDK): the status-module base class. Keeps an id and the status values set under it.
package com.tencent.liteav.basic.module;

import java.util.HashMap;
import java.util.Map;

public class a {
    private String id;
    private final Map<Integer, Object> statusValues = new HashMap<>();

    public a() {
    }

    public void setID(String id) {
        this.id = id;
    }

    public void clearID() {
        this.id = null;
        synchronized (statusValues) {
            statusValues.clear();
        }
    }

    /** Stores the value; false while no id is set. */
    public boolean setStatusValue(int key, Object value) {
        if (id == null) {
            return false;
        }
        synchronized (statusValues) {
            statusValues.put(key, value);
        }
        return true;
    }
}
