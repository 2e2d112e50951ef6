// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): implemented by the
// generated ARouter$$Root$$<module> classes.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {

    /** Puts the module's group tables, keyed by group name. */
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
