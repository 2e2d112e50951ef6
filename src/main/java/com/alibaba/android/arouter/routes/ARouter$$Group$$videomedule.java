/*
 * Fills the map it is given with two activity routes in the group spelled "videomedule", keyed by
 * paths that begin with that same segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.qcloud.xiaoshipin.mainui.TCSplashActivity;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordActivity;

import java.util.Map;

public class ARouter$$Group$$videomedule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/videomedule/mainui/TCSplashActivity", RouteMeta.build(RouteType.ACTIVITY, TCSplashActivity.class, "/videomedule/mainui/tcsplashactivity", "videomedule", null, -1, Integer.MIN_VALUE));
    // The middle segment is mainui even though TCVideoRecordActivity comes from the videorecord
    // package. The key string decides the lookup, not the package.
    atlas.put("/videomedule/mainui/TCVideoRecordActivity", RouteMeta.build(RouteType.ACTIVITY, TCVideoRecordActivity.class, "/videomedule/mainui/tcvideorecordactivity", "videomedule", null, -1, Integer.MIN_VALUE));
  }
}
