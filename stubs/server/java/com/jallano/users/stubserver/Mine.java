// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The Mine screens' own endpoints besides the wallet (Wallet.java): the user's invite link, which
// carries the user's code so that a sign-up through it can be credited to the user.
package com.jallano.users.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class Mine {

    /** The page an invited friend opens (served by the backend like every .html page). */
    static final String INVITE_PAGE = "https://www.service.example/html/invite.html?user_code=";

    private final Store store;

    Mine(Backend backend) {
        this.store = backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("getInviteUrl.do", this::inviteUrl);
    }

    /** The user's invite link (data is the URL). */
    private Backend.Reply inviteUrl(StubRequest r) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        if (user == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        return Backend.ok200("200", "查询成功", INVITE_PAGE + user.get("user_code"));
    }
}
