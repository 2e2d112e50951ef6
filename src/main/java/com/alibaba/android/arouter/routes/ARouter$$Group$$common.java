/*
 * Fills the caller's atlas with the two "common" group activity routes, one per address-selection
 * screen class, each keyed by its mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallano.users.common.map.SelectAddressActivity;
import com.jallano.users.common.map.SelectAddressNewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each stored path is the key lower-cased, and the group string repeats the key's first
    // segment; null declares no parameter types.
    atlas.put("/common/activity/SelectAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SelectAddressActivity.class, "/common/activity/selectaddressactivity", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/activity/SelectAddressNewActivity", RouteMeta.build(RouteType.ACTIVITY, SelectAddressNewActivity.class, "/common/activity/selectaddressnewactivity", "common", null, -1, Integer.MIN_VALUE));
  }
}
