/*
 * Maps both group names, videomedule and videomodule, to their own group classes. Each name equals
 * the group string that its class writes into its RouteMeta entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$videomodule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("videomedule", ARouter$$Group$$videomedule.class);
    routes.put("videomodule", ARouter$$Group$$videomodule.class);
  }
}
