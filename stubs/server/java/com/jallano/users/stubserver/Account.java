// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The account's WeChat endpoints: sign-in by WeChat unionid (412 while no user is bound to it), the
// phone binding of a first WeChat sign-in (with the SMS code), and binding, querying and unbinding
// WeChat on a logged-in account. The binding is the user's user_union_id and user_openid columns.
package com.jallano.users.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Account {

    private final Store store;

    Account(Backend backend) {
        this.store = backend.store;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("getThirdLogin.do", this::thirdLogin);
        endpoints.put("updateThirdLogin.do", this::bindPhone);
        endpoints.put("isBindWx.do", this::isBound);
        endpoints.put("getWxLogin.do", this::bindWx);
        endpoints.put("unbindWx.do", this::unbindWx);
    }

    /** WeChat sign-in (login_type 1): the user bound to the unionid, or 412 when none is. */
    private Backend.Reply thirdLogin(StubRequest r) {
        String refused = checkWeChat(r);
        if (refused != null) {
            return Backend.ok200("400", refused, new JsonObject());
        }
        Map<String, Object> user = store.copy(byUnionId(r.p("unionid")));
        if (user == null) {
            return Backend.ok200("412", "请先绑定手机号", new JsonObject());
        }
        user.put("isOne", "0");
        return Backend.ok200("200", "登录成功", user);
    }

    /** First WeChat sign-in: the SMS code proves the phone, whose user (new or not) gets the WeChat. */
    private Backend.Reply bindPhone(StubRequest r) {
        String refused = checkWeChat(r);
        String phone = r.p("user_phone");
        if (refused == null && !Backend.validPhone(phone)) {
            refused = "请输入正确的手机号";
        } else if (refused == null && r.p("code").isEmpty()) {
            refused = "请输入验证码";
        }
        if (refused == null) {
            refused = store.checkCode(phone, r.p("code"));
        }
        Map<String, Object> owner = byUnionId(r.p("unionid"));
        if (refused == null && owner != null && !phone.equals(owner.get("user_phone"))) {
            refused = "该微信已绑定其他手机号";
        }
        Map<String, Object> known = store.userByPhone(phone);
        if (refused == null && known != null && !isFree(known, r.p("unionid"))) {
            refused = "该手机号已绑定其他微信";
        }
        if (refused != null) {
            return Backend.ok200("400", refused, new JsonObject());
        }
        String avatar = r.p("headimgurl").isEmpty() ? r.base() + "file/avatar/default.png" : r.p("headimgurl");
        boolean[] created = new boolean[1];
        Map<String, Object> user = store.userForPhone(phone, avatar, created);
        Map<String, Object> changes = weChatColumns(r);
        if (created[0] && !r.p("nickname").isEmpty()) {
            changes.put("user_nickname", r.p("nickname"));
        }
        store.updateUser(user, changes);
        Map<String, Object> out = store.copy(user);
        out.put("isOne", created[0] ? "1" : "0");
        return Backend.ok200("200", "绑定成功", out);
    }

    /** Whether the user has WeChat bound (IsBindWxBean.isBind 1/0). */
    private Backend.Reply isBound(StubRequest r) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        if (user == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("isBind", isFree(user, "") ? 0 : 1);
        return Backend.ok200("200", "查询成功", data);
    }

    /** Binds the WeChat of the body (BindWxBean) to user_id. */
    private Backend.Reply bindWx(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        String refused = user == null ? (r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在") : null;
        if (refused == null && (r.p("unionid").isEmpty() || r.p("openid").isEmpty())) {
            refused = "缺少微信信息";
        }
        Map<String, Object> owner = refused == null ? byUnionId(r.p("unionid")) : null;
        if (owner != null && owner != user) {
            refused = "该微信已绑定其他账号";
        } else if (refused == null && !isFree(store.copy(user), r.p("unionid"))) {
            refused = "已绑定其他微信，请先解绑";
        }
        if (refused != null) {
            return Backend.ok200("400", refused, new JsonObject());
        }
        store.updateUser(user, weChatColumns(r));
        return Backend.ok200("200", "绑定成功", new JsonObject());
    }

    /** Unbinds the user's WeChat. */
    private Backend.Reply unbindWx(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        if (user == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        if (isFree(store.copy(user), "")) {
            return Backend.ok200("400", "未绑定微信", new JsonObject());
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("user_union_id", "");
        changes.put("user_openid", "");
        store.updateUser(user, changes);
        return Backend.ok200("200", "解绑成功", new JsonObject());
    }

    /** Why a WeChat sign-in request is refused, or null: login_type must be 1 (WeChat) with a unionid. */
    private static String checkWeChat(StubRequest r) {
        if (!"1".equals(r.p("login_type"))) {
            return "不支持的登录方式";
        }
        return r.p("unionid").isEmpty() ? "缺少unionid" : null;
    }

    /** True when the user has no WeChat bound, or has this one. */
    private static boolean isFree(Map<String, Object> user, String unionId) {
        String bound = String.valueOf(user.get("user_union_id"));
        return bound.isEmpty() || "null".equals(bound) || bound.equals(unionId);
    }

    private static Map<String, Object> weChatColumns(StubRequest r) {
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("user_union_id", r.p("unionid"));
        changes.put("user_openid", r.p("openid"));
        return changes;
    }

    /** The live user bound to this WeChat unionid, or null. */
    private Map<String, Object> byUnionId(String unionId) {
        for (Map<String, Object> u : store.users()) {
            if (unionId.equals(u.get("user_union_id"))) {
                return store.user(String.valueOf(u.get("user_id")));
            }
        }
        return null;
    }
}
