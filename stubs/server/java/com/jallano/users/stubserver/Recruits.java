// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// Recruitment (招聘零活): job categories, the paged list (all or one category, newest or nearby), the
// detail with its comments (the viewer's like and collection from Social), and publishing a post.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Recruits {

    /** Fields a new recruit post takes from the request (index_addAround_recruit.do), besides user_id and class_id. */
    private static final String[] FIELDS = {"recruit_name", "recruit_content", "recruit_type", "recruit_imgs",
            "recruit_class", "recruit_position", "recruit_wages", "recruit_phone", "recruit_address",
            "recruit_address_lon", "recruit_address_lat"};

    private final Backend backend;

    Recruits(Backend backend) {
        this.backend = backend;
    }

    private Store store() {
        return backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("index_getAround_recruit_class.do", r -> Backend.ok200("200", "查询成功", classes()));
        endpoints.put("index_getAround_recruitList.do", this::list);
        endpoints.put("index_getAround_recruitMap.do", this::detail);
        endpoints.put("index_addAround_recruit.do", this::publish);
        backend.social.comments(endpoints, "recruits", "recruit_id", "26", "27",
                "index_addAround_recruit_comment.do", "index_addAround_recruit_reply.do");
    }

    private JsonArray classes() {
        JsonArray out = new JsonArray();
        store().list("recruit_classes").forEach(out::add);
        return out;
    }

    /**
     * A page of recruit posts (ZhaoPinItemBean.recruitList) of class_id ("" all), newest first;
     * with is_nearby=1 and the user's position only those within Backend.NEARBY_KM, nearest first.
     */
    private Backend.Reply list(StubRequest r) {
        Integer page = Store.parseId(r.p("page").isEmpty() ? "0" : r.p("page"));
        JsonObject data = new JsonObject();
        data.add("carouselList", new JsonArray());
        data.add("recruitList", new JsonArray());
        if (page == null || page < 0) {
            return Backend.ok200("400", "页码错误", data);
        }
        Double lon = number(r.p("user_lon"));
        Double lat = number(r.p("user_lat"));
        boolean nearby = "1".equals(r.p("is_nearby")) && lon != null && lat != null;
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = store().list("recruits");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (!r.p("class_id").isEmpty() && !r.p("class_id").equals(Social.str(o, "class_id"))) {
                continue;
            }
            Double plon = number(Social.str(o, "recruit_address_lon"));
            Double plat = number(Social.str(o, "recruit_address_lat"));
            if (nearby) {
                if (plon == null || plat == null || Backend.distanceKm(lon, lat, plon, plat) > Backend.NEARBY_KM) {
                    continue;
                }
                o.addProperty("distance_km", Backend.distanceKm(lon, lat, plon, plat));
            }
            rows.add(row(o));
        }
        if (nearby) {
            rows.sort((a, b) -> Double.compare(a.get("distance_km").getAsDouble(), b.get("distance_km").getAsDouble()));
        }
        JsonArray pageRows = new JsonArray();
        for (int i = page * Backend.PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * Backend.PAGE_SIZE); i++) {
            pageRows.add(rows.get(i));
        }
        data.add("recruitList", pageRows);
        return Backend.ok200("200", "查询成功", data);
    }

    /** A post with its logo, counts and author, as the list and the detail show it. */
    private JsonObject row(JsonObject o) {
        int id = o.get("recruit_id").getAsInt();
        JsonObject f = o.deepCopy();
        f.addProperty("recruit_logo", Social.logo(o, "recruit"));
        f.addProperty("recruit_comments", backend.social.commentCount("recruits", id));
        f.addProperty("recruit_likes", backend.social.likeCount("5", id));
        f.addProperty("recruit_collections", backend.social.collectionCount("5", id));
        Map<String, Object> u = store().copy(store().user(Social.str(o, "user_id")));
        f.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
        f.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
        f.addProperty("user_phone", u == null ? "" : String.valueOf(u.get("user_phone")));
        return f;
    }

    /** A post as the detail reads it (LingHuoZhaoPinDetailsBean): like_id / collection_id are the viewer's (0: none). */
    private Backend.Reply detail(StubRequest r) {
        JsonObject o = store().find("recruits", r.p("recruit_id"));
        if (o == null) {
            return Backend.ok200("400", "内容不存在", new JsonObject());
        }
        int id = o.get("recruit_id").getAsInt();
        JsonObject map = row(o);
        map.addProperty("like_id", backend.social.likeId(r.p("user_id"), "5", id));
        map.addProperty("collection_id", backend.social.collectionId(r.p("user_id"), "5", id));
        JsonObject data = new JsonObject();
        data.add("recruitMap", map);
        data.add("commentList", backend.social.commentList("recruits", id, r.p("user_id")));
        return Backend.ok200("200", "查询成功", data);
    }

    /** Publishes a recruit post (LhPublishBean: data.recruit_id): its user, a known category, a title, text, wages and phone. */
    private Backend.Reply publish(StubRequest r) {
        if (store().user(r.p("user_id")) == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        JsonObject cls = store().find("recruit_classes", r.p("class_id"));
        if (cls == null) {
            return Backend.ok200("400", "请选择职位", new JsonObject());
        }
        int title = r.p("recruit_name").codePointCount(0, r.p("recruit_name").length());
        if (title < 5 || title > 30) {
            return Backend.ok200("400", "标题须为5到30个字", new JsonObject());
        }
        for (String[] f : new String[][]{{"recruit_content", "请输入描述"}, {"recruit_wages", "请输入工资"},
                {"recruit_phone", "请输入联系电话"}}) {
            if (r.p(f[0]).isEmpty()) {
                return Backend.ok200("400", f[1], new JsonObject());
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("user_id", Store.parseId(r.p("user_id")));
        rec.addProperty("class_id", cls.get("class_id").getAsInt());
        rec.addProperty("class_name", Social.str(cls, "class_name"));
        for (String f : FIELDS) {
            rec.addProperty(f, r.p(f));
        }
        rec.addProperty("recruit_looks", 0);
        JsonObject data = new JsonObject();
        data.addProperty("recruit_id", String.valueOf(store().add("recruits", rec).get("recruit_id").getAsInt()));
        return Backend.ok200("200", "发布成功", data);
    }

    private static Double number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
