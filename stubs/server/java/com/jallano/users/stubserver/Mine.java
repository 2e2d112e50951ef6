// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The Mine screens' own endpoints besides the wallet (Wallet.java): the user's invite link, which
// carries the user's code so that a sign-up through it can be credited to the user, and the user's
// browsing history: each goods detail a signed-in user is shown (shop_getshop_pro.do, type 1,
// answered by Shops, which registers before this class) is a look (Store kind "looks"), the
// latest look of the same goods replacing the older one.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Mine {

    /** The page an invited friend opens (served by the backend like every .html page). */
    static final String INVITE_PAGE = "https://www.service.example/html/invite.html?user_code=";
    static final String GOODS_DETAIL = "shop_getshop_pro.do";

    private final Backend backend;
    private final Store store;

    Mine(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("getInviteUrl.do", this::inviteUrl);
        endpoints.put("userIndex_getUser_looks.do", this::looks);
        Backend.Endpoint detail = endpoints.get(GOODS_DETAIL);
        if (detail != null) {
            endpoints.put(GOODS_DETAIL, r -> look(r, detail.handle(r)));
        }
    }

    /** The user's invite link (data is the URL). */
    private Backend.Reply inviteUrl(StubRequest r) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        if (user == null) {
            return refused(r, new JsonObject());
        }
        return Backend.ok200("200", "查询成功", INVITE_PAGE + user.get("user_code"));
    }

    /** Keeps the look of a goods detail shown (type 1, or none) to a user; returns the reply as it is. */
    private Backend.Reply look(StubRequest r, Backend.Reply reply) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        String type = r.p("type");
        if (user == null || !(type.isEmpty() || type.equals("1")) || !"200".equals(JsonParser
                .parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsString())) {
            return reply;
        }
        int userId = (Integer) user.get("user_id");
        int proId = store.find("goods", r.p("pro_id")).get("pro_id").getAsInt();
        for (JsonObject old : store.list("looks")) {
            if (Backend.num(old, "user_id") == userId && Backend.num(old, "pro_id") == proId) {
                store.remove("looks", Backend.num(old, "look_id"));
            }
        }
        JsonObject look = new JsonObject();
        look.addProperty("user_id", userId);
        look.addProperty("pro_id", proId);
        store.add("looks", look);
        return reply;
    }

    /** The goods the user looked at, latest first (BrowsingHistoryBean), as they are now. */
    private Backend.Reply looks(StubRequest r) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        if (user == null) {
            return refused(r, new JsonArray());
        }
        JsonArray rows = new JsonArray();
        List<JsonObject> all = store.list("looks");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject look = all.get(i);
            JsonObject goods = store.find("goods", Backend.str(look, "pro_id"));
            if (Backend.num(look, "user_id") != (Integer) user.get("user_id") || goods == null) {
                continue;
            }
            JsonObject g = backend.goodsRow(goods);
            JsonObject row = new JsonObject();
            for (String k : new String[]{"pro_id", "pro_name", "pro_logo", "pro_describe", "shop_name"}) {
                row.addProperty(k, Backend.str(g, k));
            }
            row.addProperty("pro_sales", Backend.num(g, "pro_sales"));
            row.addProperty("type", Backend.str(g, "pro_type"));
            row.addProperty("lrsj", Backend.str(look, "lrsj"));
            rows.add(row);
        }
        return Backend.ok200("200", "查询成功", rows);
    }

    private static Backend.Reply refused(StubRequest r, Object data) {
        return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", data);
    }
}
