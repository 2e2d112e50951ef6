// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// A user's homepage: the header (profile, fans, following, likes received, whether the viewer follows),
// the background picture, and the user's content per tab (getAffairs.do, getAffairsV2.do).
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class Homepage {

    /** getAffairs.do type -> Store kind and column prefix (1 videos, 2 身边事, 11 farm produce, 12 idle items, 13 jobs, 14 goods). */
    private static final String[][] TABS = {{"1", "takes", "takes"}, {"2", "affairs", "affairs"},
            {"11", "agriculture", "agriculture"}, {"12", "unused", "unused"}, {"13", "recruits", "recruit"},
            {"14", "goods", "pro"}};

    private final Backend backend;

    Homepage(Backend backend) {
        this.backend = backend;
    }

    private Store store() {
        return backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("getUserCenterData.do", this::header);
        endpoints.put("setUserBackground.do", this::setBackground);
        endpoints.put("getAffairs.do", r -> {
            JsonArray rows = tab(r);
            return rows == null ? Backend.ok200("400", "type参数错误", new JsonArray()) : Backend.ok200("200", "查询成功", rows);
        });
        endpoints.put("getAffairsV2.do", r -> {
            JsonArray rows = tab(r);
            JsonObject data = new JsonObject();
            data.add("datas", rows == null ? new JsonArray() : rows);
            data.addProperty("page", page(r));
            data.addProperty("arrive", rows == null || rows.size() < Backend.PAGE_SIZE);
            return Backend.ok200(rows == null ? "400" : "200", rows == null ? "type参数错误" : "查询成功", data);
        });
    }

    /** The header of target_user_id's homepage as user_id sees it (UserCenterDataBean; follow 1: user_id follows). */
    private Backend.Reply header(StubRequest r) {
        Map<String, Object> u = store().copy(store().user(r.p("target_user_id")));
        if (u == null) {
            return Backend.ok200("400", "用户不存在", new JsonObject());
        }
        String target = String.valueOf(u.get("user_id"));
        Social social = backend.social;
        JsonObject data = new JsonObject();
        for (String k : new String[]{"user_nickname", "user_img", "user_autograph", "user_address"}) {
            data.addProperty(k, String.valueOf(u.get(k)));
        }
        data.addProperty("user_background", u.containsKey("user_background") ? String.valueOf(u.get("user_background")) : "");
        data.addProperty("user_sex", (Integer) u.get("user_sex"));
        data.addProperty("fans_count", social.followCount(target, false));
        data.addProperty("follow_count", social.followCount(target, true));
        data.addProperty("be_praised_count", social.likesReceived(target));
        data.addProperty("follow", social.followId(r.p("user_id"), target) != 0 ? 1 : 0);
        return Backend.ok200("200", "查询成功", data);
    }

    /** Sets the user's homepage background to the uploaded picture img. */
    private Backend.Reply setBackground(StubRequest r) {
        Map<String, Object> u = store().user(r.p("user_id"));
        if (u == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        if (r.p("img").isEmpty()) {
            return Backend.ok200("400", "请选择背景图片", new JsonObject());
        }
        store().updateUser(u, Map.of("user_background", r.p("img")));
        return Backend.ok200("200", "设置成功", new JsonObject());
    }

    /** A page of target_user_id's content of a tab type, newest first: each record with id, logo and author; null for an unknown type. */
    private JsonArray tab(StubRequest r) {
        String[] tab = null;
        for (String[] t : TABS) {
            if (t[0].equals(r.p("type"))) {
                tab = t;
            }
        }
        if (tab == null) {
            return null;
        }
        String target = String.valueOf(Store.parseId(r.p("target_user_id")));
        Map<String, Object> u = store().copy(store().user(target));
        int page = page(r);
        List<JsonObject> all = store().list(tab[1]);
        JsonArray rows = new JsonArray();
        int skip = page * Backend.PAGE_SIZE;
        for (int i = all.size() - 1; i >= 0 && rows.size() < Backend.PAGE_SIZE; i--) {
            JsonObject o = all.get(i);
            if (!target.equals(owner(tab[1], o)) || skip-- > 0) {
                continue;
            }
            JsonObject f = o.deepCopy();
            String p = tab[2];
            f.addProperty("id", o.get(Store.idField(tab[1])).getAsInt());
            f.addProperty(p + "_logo", Social.logo(o, p));
            f.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
            f.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
            if (tab[1].equals("affairs")) {
                f.addProperty("affairs_comments", backend.social.commentCount("affairs", f.get("id").getAsInt()));
            } else if (tab[1].equals("takes")) {
                f.addProperty("affairs_name", Social.str(o, "takes_content"));
                f.addProperty("affairs_logo", Social.str(o, "takes_cover"));
                f.addProperty("video_url", Social.str(o, "takes_video"));
                f.addProperty("video_cover", Social.str(o, "takes_cover"));
            }
            rows.add(f);
        }
        return rows;
    }

    private static int page(StubRequest r) {
        Integer page = Store.parseId(r.p("page"));
        return page == null ? 0 : Math.max(0, page);
    }

    /** Who a record belongs to: its user_id, or for goods the owner of its shop. */
    private String owner(String kind, JsonObject o) {
        if (!kind.equals("goods")) {
            return Social.str(o, "user_id");
        }
        JsonObject shop = store().find("shops", Social.str(o, "shop_id"));
        return shop == null ? "" : Social.str(shop, "user_id");
    }
}
