/*
 * Adds one activity route, for TCMainActivity, under group "videomodule" with a null
 * parameter-type map. Its key keeps the class-name case, and the stored path is that key
 * lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.qcloud.xiaoshipin.mainui.TCMainActivity;

import java.util.Map;

public class ARouter$$Group$$videomodule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/videomodule/mainui/TCMainActivity", RouteMeta.build(RouteType.ACTIVITY, TCMainActivity.class, "/videomodule/mainui/tcmainactivity", "videomodule", null, -1, Integer.MIN_VALUE));
  }
}
