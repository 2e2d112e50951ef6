/*
 * Adds the "app" group's one activity route, keyed "/app/activity/HomePageActivity", to the atlas
 * map it is given.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallano.users.activity.HomeActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names HomePageActivity, but the destination class is HomeActivity.
    atlas.put("/app/activity/HomePageActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/activity/homepageactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
