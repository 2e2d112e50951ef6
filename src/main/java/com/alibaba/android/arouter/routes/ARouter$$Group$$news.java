/*
 * Registers the seven "news" group activity routes in the atlas map passed to loadInto, one put
 * per key, so a later put with the same key would replace the earlier entry. Every entry uses
 * priority -1 and extra Integer.MIN_VALUE and declares no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jallano.users.news.activity.CommitJallaNoDeShiActivity;
import com.jallano.users.news.activity.LingHuoZhaoPinActivity;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.activity.LingHuoZhaoPinEditActivity;
import com.jallano.users.news.activity.LingHuoZhaoPinMyEditActivity;
import com.jallano.users.news.activity.MyEditJallaNoDeShiActivity;
import com.jallano.users.news.activity.NewsDetailsActivity;

import java.util.Map;

/**
 * Holds no state; each loadInto call writes the same seven entries again into whichever map it
 * receives.
 */
public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/news/activity/CommitJallaNoDeShiActivity" is stored inside RouteMeta as
    // "/news/activity/commitshenbiandeshiactivity".
    atlas.put("/news/activity/CommitJallaNoDeShiActivity", RouteMeta.build(RouteType.ACTIVITY, CommitJallaNoDeShiActivity.class, "/news/activity/commitshenbiandeshiactivity", "news", null, -1, Integer.MIN_VALUE));
    // The route name EditJallaNoDeShiActivity targets class MyEditJallaNoDeShiActivity; renaming
    // the class leaves this key unchanged.
    atlas.put("/news/activity/EditJallaNoDeShiActivity", RouteMeta.build(RouteType.ACTIVITY, MyEditJallaNoDeShiActivity.class, "/news/activity/editshenbiandeshiactivity", "news", null, -1, Integer.MIN_VALUE));
    // From here on the stored path is simply the key lower-cased, e.g.
    // "/news/activity/LingHuoZhaoPinActivity" becomes "/news/activity/linghuozhaopinactivity",
    // unlike the two entries above.
    atlas.put("/news/activity/LingHuoZhaoPinActivity", RouteMeta.build(RouteType.ACTIVITY, LingHuoZhaoPinActivity.class, "/news/activity/linghuozhaopinactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/activity/LingHuoZhaoPinDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, LingHuoZhaoPinDetailsActivity.class, "/news/activity/linghuozhaopindetailsactivity", "news", null, -1, Integer.MIN_VALUE));
    // This key ends in EditActivity and targets LingHuoZhaoPinEditActivity, while the next key
    // targets the separate MyEdit class; the two keys must stay distinct or one route would
    // overwrite the other.
    atlas.put("/news/activity/LingHuoZhaoPinEditActivity", RouteMeta.build(RouteType.ACTIVITY, LingHuoZhaoPinEditActivity.class, "/news/activity/linghuozhaopineditactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/activity/LingHuoZhaoPinMyEditActivity", RouteMeta.build(RouteType.ACTIVITY, LingHuoZhaoPinMyEditActivity.class, "/news/activity/linghuozhaopinmyeditactivity", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/activity/NewsDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, NewsDetailsActivity.class, "/news/activity/newsdetailsactivity", "news", null, -1, Integer.MIN_VALUE));
  }
}
