// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The news area: local affairs (身边事: detail, publish, edit, comments), policies (了解政策: list,
// detail, comments), each user's own posts (my posts), with what the viewer has liked, collected and
// followed taken from Social.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class News {

    /** Fields a new 身边事 post takes from the request (index_addAround_affairs.do), besides user_id. */
    private static final String[] AFFAIR_FIELDS = {"affairs_name", "affairs_content", "affairs_type", "affairs_imgs",
            "affairs_cover", "affairs_video", "affairs_address", "affairs_address_lon", "affairs_address_lat"};
    /**
     * The kinds of my posts (userIndex_getUser_release.do type) and of index_updateTypeData.do
     * (data_type): type, Store kind, column prefix.
     */
    private static final String[][] RELEASE_KINDS = {{"1", "takes", "takes"}, {"2", "affairs", "affairs"},
            {"8", "unused", "unused"}, {"4", "recruits", "recruit"}, {"3", "agriculture", "agriculture"}};
    private static final String[][] EDIT_KINDS = {{"2", "affairs", "affairs"}, {"3", "unused", "unused"},
            {"4", "recruits", "recruit"}, {"5", "agriculture", "agriculture"}};

    private final Backend backend;

    News(Backend backend) {
        this.backend = backend;
    }

    private Store store() {
        return backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("index_getAround_affairsMap.do", this::affairDetail);
        endpoints.put("index_addAround_affairs.do", this::publishAffair);
        endpoints.put("index_updateTypeData.do", this::editPost);
        endpoints.put("index_getUnderstanding_policys.do", this::policyDetail);
        endpoints.put("userIndex_getUser_release.do", this::myPosts);
        Backend.Endpoint typeList = endpoints.get("index_getTypeList.do");
        endpoints.put("index_getTypeList.do", r -> "8".equals(r.p("type")) ? policies(r) : typeList.handle(r));
        new Recruits(backend).register(endpoints);
        new Homepage(backend).register(endpoints);
        Social social = backend.social;
        social.comments(endpoints, "affairs", "affairs_id", "17", "18",
                "index_addAround_affairs_comment.do", "index_addAround_affairs_reply.do");
        social.comments(endpoints, "policys", "policys_id", "20", "21",
                "index_addUnderstanding_policys_comment.do", "index_addUnderstanding_policys_reply.do");
        // 了解家乡: the city (hometowns), its county culture (cultures) and village humanity (humanitys)
        String[][] hometown = {{"hometowns", "12", "37", "38"}, {"cultures", "13", "39", "40"}, {"humanitys", "14", "41", "42"}};
        for (String[] h : hometown) {
            social.comments(endpoints, h[0], h[0] + "_id", h[2], h[3], "index_addunderstanding_" + h[0] + "_comment.do",
                    "index_addunderstanding_" + h[0] + "_reply.do");
        }
        endpoints.put("index_getCityMap.do", r -> hometownDetail(r, "hometowns", "12"));
        endpoints.put("index_getUnderstanding_culturesMap.do", r -> hometownDetail(r, "cultures", "13"));
        endpoints.put("index_getUnderstanding_humanitysMap.do", r -> hometownDetail(r, "humanitys", "14"));
        endpoints.put("index_getUnderstanding_culturesList.do", r -> hometownList(r, "cultures"));
        endpoints.put("index_getUnderstanding_humanitysList.do", r -> hometownList(r, "humanitys"));
    }

    // ---------------------------------------------------------------- 身边事

    /**
     * An affair as the detail screen reads it (NewsDetailsAndPingLunBean): affairsMap with its
     * author, affairs_likes / affairs_collections as the viewer's like and collection (0: none; the
     * screen shows them as the icons' state), the comment count and follow_id (the viewer's follow
     * of the author, "0": none), and the comments.
     */
    private Backend.Reply affairDetail(StubRequest r) {
        JsonObject o = store().find("affairs", r.p("affairs_id"));
        if (o == null) {
            return Backend.ok200("400", "内容不存在", new JsonObject());
        }
        int id = o.get("affairs_id").getAsInt();
        o = viewed("affairs", id, "affairs_looks");
        String viewer = r.p("user_id");
        Social social = backend.social;
        o.addProperty("affairs_likes", social.likeId(viewer, "2", id));
        o.addProperty("affairs_collections", social.collectionId(viewer, "2", id));
        o.addProperty("affairs_comments", social.commentCount("affairs", id));
        author(o);
        o.addProperty("follow_id", String.valueOf(social.followId(viewer, Social.str(o, "user_id"))));
        JsonObject data = new JsonObject();
        data.add("affairsMap", o);
        data.add("commentList", social.commentList("affairs", id, viewer));
        return Backend.ok200("200", "查询成功", data);
    }

    /** Publishes a 身边事 post by user_id (PublishBean: data.affairs_id). */
    private Backend.Reply publishAffair(StubRequest r) {
        String refused = checkPost(r, "affairs_name", "affairs_content");
        if (refused != null) {
            return Backend.ok200("400", refused, new JsonObject());
        }
        JsonObject rec = fields(r, AFFAIR_FIELDS);
        rec.addProperty("user_id", Store.parseId(r.p("user_id")));
        rec.addProperty("affairs_logo", Social.logo(rec, "affairs"));
        for (String c : new String[]{"looks", "likes", "comments", "collections", "shares", "top"}) {
            rec.addProperty("affairs_" + c, 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("affairs_id", String.valueOf(store().add("affairs", rec).get("affairs_id").getAsInt()));
        return Backend.ok200("200", "发布成功", data);
    }

    /** Refuses a post without its user, a title of 5 to 30 characters, or its text. */
    private String checkPost(StubRequest r, String titleField, String textField) {
        if (store().user(r.p("user_id")) == null) {
            return r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在";
        }
        int title = r.p(titleField).codePointCount(0, r.p(titleField).length());
        if (title < 5 || title > 30) {
            return "标题须为5到30个字";
        }
        return r.p(textField).isEmpty() ? "请输入内容" : null;
    }

    /**
     * Edits one of the user's posts (data_type 2 affair, 3 idle item, 4 recruit, 5 farm produce;
     * data_id): the post's own columns sent replace the old ones (PublishBean).
     */
    private Backend.Reply editPost(StubRequest r) {
        String[] kind = null;
        for (String[] k : EDIT_KINDS) {
            if (k[0].equals(r.p("data_type"))) {
                kind = k;
            }
        }
        if (kind == null) {
            return Backend.ok200("400", "data_type参数错误", new JsonObject());
        }
        JsonObject post = store().find(kind[1], r.p("data_id"));
        if (post == null) {
            return Backend.ok200("400", "内容不存在", new JsonObject());
        }
        if (!Social.str(post, "user_id").equals(String.valueOf(Store.parseId(r.p("user_id"))))) {
            return Backend.ok200("400", "只能修改自己发布的内容", new JsonObject());
        }
        JsonObject changes = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith(kind[2] + "_") && post.has(e.getKey())) {
                changes.addProperty(e.getKey(), e.getValue());
            }
        }
        if (changes.has(kind[2] + "_name") && changes.get(kind[2] + "_name").getAsString().trim().isEmpty()) {
            return Backend.ok200("400", "请输入标题", new JsonObject());
        }
        int id = post.get(Store.idField(kind[1])).getAsInt();
        JsonObject saved = store().update(kind[1], id, changes);
        if (saved.has(kind[2] + "_logo")) {
            String logo = Social.logo(withoutLogo(saved, kind[2]), kind[2]);
            JsonObject l = new JsonObject();
            l.addProperty(kind[2] + "_logo", logo);
            store().update(kind[1], id, l);
        }
        JsonObject data = new JsonObject();
        data.addProperty(Store.idField(kind[1]), String.valueOf(id));
        return Backend.ok200("200", "修改成功", data);
    }

    private static JsonObject withoutLogo(JsonObject o, String prefix) {
        o.remove(prefix + "_logo");
        return o;
    }

    // ---------------------------------------------------------------- 了解政策

    /** Policies, newest first, as the news list's cards (type "8"). */
    private Backend.Reply policies(StubRequest r) {
        Integer page = Store.parseId(r.p("page").isEmpty() ? "0" : r.p("page"));
        if (page == null || page < 0) {
            return Backend.ok200("400", "页码错误", new JsonArray());
        }
        List<JsonObject> all = store().list("policys");
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1 - page * Backend.PAGE_SIZE; i >= 0 && rows.size() < Backend.PAGE_SIZE; i--) {
            JsonObject o = all.get(i);
            JsonObject f = new JsonObject();
            f.addProperty("id", o.get("policys_id").getAsInt());
            f.addProperty("type", "8");
            f.addProperty("affairs_name", Social.str(o, "policys_name"));
            f.addProperty("affairs_content", Social.str(o, "policys_content"));
            f.addProperty("affairs_imgs", Social.str(o, "policys_imgs"));
            f.addProperty("affairs_logo", Social.logo(o, "policys"));
            f.addProperty("affairs_looks", o.get("policys_looks").getAsInt());
            f.addProperty("user_nickname", Social.str(o, "policys_source"));
            f.addProperty("lrsj", Social.str(o, "lrsj"));
            rows.add(f);
        }
        return Backend.ok200("200", "查询成功", rows);
    }

    /** A policy as the detail screen reads it (LiaoJieZhengCeDetailsBean), with the viewer's like and collection. */
    private Backend.Reply policyDetail(StubRequest r) {
        JsonObject o = store().find("policys", r.p("policys_id"));
        if (o == null) {
            return Backend.ok200("400", "内容不存在", new JsonObject());
        }
        int id = o.get("policys_id").getAsInt();
        o = viewed("policys", id, "policys_looks");
        String viewer = r.p("user_id");
        Social social = backend.social;
        o.addProperty("policys_logo", Social.logo(o, "policys"));
        o.addProperty("policys_likes", social.likeId(viewer, "19", id));
        o.addProperty("policys_collections", social.collectionId(viewer, "15", id));
        o.addProperty("policys_comments", social.commentCount("policys", id));
        JsonObject data = new JsonObject();
        data.add("policysMap", o);
        data.add("commentList", social.commentList("policys", id, viewer));
        return Backend.ok200("200", "查询成功", data);
    }

    // ---------------------------------------------------------------- 了解家乡

    /**
     * A hometown article (kind hometowns, cultures or humanitys, by its id parameter) as the detail
     * reads it: map with the comment count and the viewer's like_id / collection_id (absent: none),
     * and the comments. The like and collection type is the same code.
     */
    private Backend.Reply hometownDetail(StubRequest r, String kind, String type) {
        JsonObject o = store().find(kind, r.p(kind + "_id"));
        if (o == null) {
            return Backend.ok200("400", "内容不存在", new JsonObject());
        }
        int id = o.get(kind + "_id").getAsInt();
        Social social = backend.social;
        o.addProperty(kind + "_comments", social.commentCount(kind, id));
        if (social.likeId(r.p("user_id"), type, id) != 0) {
            o.addProperty("like_id", String.valueOf(social.likeId(r.p("user_id"), type, id)));
        }
        if (social.collectionId(r.p("user_id"), type, id) != 0) {
            o.addProperty("collection_id", String.valueOf(social.collectionId(r.p("user_id"), type, id)));
        }
        JsonObject data = new JsonObject();
        data.add("map", o);
        data.add("commentList", social.commentList(kind, id, r.p("user_id")));
        return Backend.ok200("200", "查询成功", data);
    }

    /** A page of a hometown's (hometowns_id) culture or humanity articles, newest first. */
    private Backend.Reply hometownList(StubRequest r, String kind) {
        Integer page = Store.parseId(r.p("page").isEmpty() ? "0" : r.p("page"));
        if (page == null || page < 0) {
            return Backend.ok200("400", "页码错误", new JsonArray());
        }
        List<JsonObject> all = store().list(kind);
        JsonArray rows = new JsonArray();
        int skip = page * Backend.PAGE_SIZE;
        for (int i = all.size() - 1; i >= 0 && rows.size() < Backend.PAGE_SIZE; i--) {
            JsonObject o = all.get(i);
            if (Social.str(o, "hometowns_id").equals(r.p("hometowns_id")) && skip-- <= 0) {
                o.addProperty(kind + "_logo", Social.logo(o, kind));
                o.addProperty(kind + "_comments", backend.social.commentCount(kind, o.get(kind + "_id").getAsInt()));
                rows.add(o);
            }
        }
        return Backend.ok200("200", "查询成功", rows);
    }

    // ---------------------------------------------------------------- my posts

    /**
     * The user's own posts of a type (UserReleaseBean), newest first: "1" videos, "2" 身边事, "8"
     * idle items, "4" recruit posts, "3" farm produce.
     */
    private Backend.Reply myPosts(StubRequest r) {
        Map<String, Object> u = store().copy(store().user(r.p("user_id")));
        if (u == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonArray());
        }
        String[] kind = null;
        for (String[] k : RELEASE_KINDS) {
            if (k[0].equals(r.p("type"))) {
                kind = k;
            }
        }
        if (kind == null) {
            return Backend.ok200("400", "type参数错误", new JsonArray());
        }
        String p = kind[2];
        List<JsonObject> all = store().list(kind[1]);
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (!Social.str(o, "user_id").equals(String.valueOf(u.get("user_id")))) {
                continue;
            }
            int id = o.get(Store.idField(kind[1])).getAsInt();
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("type", kind[0]);
            f.addProperty("affairs_name", Social.first(o, p + "_name", p + "_content"));
            f.addProperty("affairs_logo", Social.logo(o, p));
            f.addProperty("affairs_sale_price", Social.first(o, p + "_sale_price", p + "_wages"));
            f.addProperty("affairs_looks", Social.str(o, p + "_looks"));
            f.addProperty("affairs_comments", String.valueOf(backend.social.commentCount(kind[1], id)));
            f.addProperty("affairs_address", Social.str(o, p + "_address"));
            f.addProperty("affairs_top", o.has(p + "_top") ? o.get(p + "_top").getAsInt() : 0);
            f.addProperty("affairs_type", Social.str(o, p + "_type"));
            f.addProperty("user_img", String.valueOf(u.get("user_img")));
            f.addProperty("user_nickname", String.valueOf(u.get("user_nickname")));
            f.addProperty("zt", Social.str(o, "zt").isEmpty() ? "1" : Social.str(o, "zt"));
            rows.add(f);
        }
        return Backend.ok200("200", "查询成功", rows);
    }

    // ---------------------------------------------------------------- helpers

    /** The request's values of these fields ("" when not sent). */
    private static JsonObject fields(StubRequest r, String[] names) {
        JsonObject o = new JsonObject();
        for (String f : names) {
            o.addProperty(f, r.p(f));
        }
        return o;
    }

    /** Counts one more view of a record (its looks column); returns the record as it is now. */
    private JsonObject viewed(String kind, int id, String looksField) {
        JsonObject rec = store().find(kind, String.valueOf(id));
        JsonObject looks = new JsonObject();
        looks.addProperty(looksField, (rec.has(looksField) ? rec.get(looksField).getAsInt() : 0) + 1);
        return store().update(kind, id, looks);
    }

    /** Adds the author's nickname and avatar (as they are now) to a record. */
    private void author(JsonObject o) {
        Map<String, Object> u = store().copy(store().user(Social.str(o, "user_id")));
        o.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
        o.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
    }
}
