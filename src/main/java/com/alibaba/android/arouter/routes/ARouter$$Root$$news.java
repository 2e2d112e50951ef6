/*
 * Adds one entry to the router's map: the group key "news" mapped to ARouter$$Group$$news, the
 * class that holds that group's route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps each group name to its route table class. A key must match the group name its routes carry.
 */
public class ARouter$$Root$$news implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("news", ARouter$$Group$$news.class);
  }
}
