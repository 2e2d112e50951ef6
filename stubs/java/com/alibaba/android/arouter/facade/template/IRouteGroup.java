// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): implemented by the
// generated ARouter$$Group$$<group> classes.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

import com.alibaba.android.arouter.facade.model.RouteMeta;

public interface IRouteGroup {

    /** Puts the group's routes, keyed by path. */
    void loadInto(Map<String, RouteMeta> atlas);
}
