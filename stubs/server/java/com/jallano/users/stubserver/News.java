// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The news area: local affairs (身边事: detail, publish, comments), with what the viewer has liked,
// collected and followed taken from Social.
package com.jallano.users.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class News {

    private final Backend backend;

    News(Backend backend) {
        this.backend = backend;
    }

    private Store store() {
        return backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("index_getAround_affairsMap.do", this::affairDetail);
        backend.social.comments(endpoints, "affairs", "affairs_id", "17", "18",
                "index_addAround_affairs_comment.do", "index_addAround_affairs_reply.do");
    }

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
        String viewer = r.p("user_id");
        Social social = backend.social;
        String author = Social.str(o, "user_id");
        Map<String, Object> u = store().copy(store().user(author));
        o.addProperty("affairs_likes", social.likeId(viewer, "2", id));
        o.addProperty("affairs_collections", social.collectionId(viewer, "2", id));
        o.addProperty("affairs_comments", social.commentCount("affairs", id));
        o.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
        o.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
        o.addProperty("follow_id", String.valueOf(social.followId(viewer, author)));
        JsonObject data = new JsonObject();
        data.add("affairsMap", o);
        data.add("commentList", social.commentList("affairs", id, viewer));
        return Backend.ok200("200", "查询成功", data);
    }
}
