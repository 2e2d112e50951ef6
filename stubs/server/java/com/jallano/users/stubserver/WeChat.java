// Stand-in for WeChat's sns API (api.weixin.qq.com), which the app calls directly: WeChat sign-in
// is not rebuilt. No WeChat app exists here, so no code is valid unless a test's own call has
// authorised it for a WeChat user (as the WeChat app would after the user agreed); then the code is
// exchanged once for an access token, and the token gives that user's profile, as the real service
// does. Everything else is refused with WeChat's error codes.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class WeChat {

    /** A code is good for this long after the user agreed, and once. */
    static final long CODE_TTL_MILLIS = 5 * 60 * 1000L;
    static final int TOKEN_TTL_SECONDS = 7200;

    /** A WeChat user's profile, as sns/userinfo answers it. */
    private static final class WxUser {
        final String openid;
        final String unionid;
        final String nickname;

        WxUser(String openid, String unionid, String nickname) {
            this.openid = openid;
            this.unionid = unionid;
            this.nickname = nickname;
        }
    }

    private static final class Grant {
        final WxUser user;
        final long issuedAtMillis;
        boolean used;

        Grant(WxUser user) {
            this.user = user;
            this.issuedAtMillis = System.currentTimeMillis();
        }
    }

    private final Map<String, Grant> codes = new HashMap<>();
    private final Map<String, Grant> tokens = new HashMap<>();

    synchronized void reset() {
        codes.clear();
        tokens.clear();
    }

    /** The WeChat user agreed to sign in: the app receives this code for them. */
    synchronized void authorise(String code, String openid, String unionid, String nickname) {
        codes.put(code, new Grant(new WxUser(openid, unionid, nickname)));
    }

    /** The answer to a request for the sns API. */
    synchronized JsonObject answer(StubRequest r) {
        // Only the access_token and userinfo paths are served here; WeChat's sns API also answers
        // refresh_token and auth requests, which this stub refuses with 40066.
        if (r.path.endsWith("/sns/oauth2/access_token")) {
            return accessToken(r);
        }
        if (r.path.endsWith("/sns/userinfo")) {
            return userInfo(r);
        }
        return err(40066, "invalid url");
    }

    private JsonObject accessToken(StubRequest r) {
        // Any non-empty appid and secret pass in this stub, whereas WeChat rejects an unknown
        // appid or a wrong secret with an error.
        if (r.p("appid").isEmpty()) {
            return err(41002, "appid missing");
        }
        if (r.p("secret").isEmpty()) {
            return err(41004, "appsecret missing");
        }
        if (r.p("code").isEmpty()) {
            return err(41008, "missing code");
        }
        if (!"authorization_code".equals(r.p("grant_type"))) {
            return err(40002, "invalid grant_type");
        }
        Grant g = codes.get(r.p("code"));
        if (g == null || System.currentTimeMillis() - g.issuedAtMillis > CODE_TTL_MILLIS) {
            return err(40029, "invalid code");
        }
        if (g.used) {
            return err(40163, "code been used");
        }
        g.used = true;
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Grant(g.user));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", TOKEN_TTL_SECONDS);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", g.user.openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", g.user.unionid);
        return o;
    }

    private JsonObject userInfo(StubRequest r) {
        if (r.p("access_token").isEmpty()) {
            return err(41001, "access_token missing");
        }
        if (r.p("openid").isEmpty()) {
            return err(41009, "missing openid");
        }
        Grant g = tokens.get(r.p("access_token"));
        if (g == null) {
            return err(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (System.currentTimeMillis() - g.issuedAtMillis > TOKEN_TTL_SECONDS * 1000L) {
            return err(42001, "access_token expired");
        }
        if (!g.user.openid.equals(r.p("openid"))) {
            return err(40003, "invalid openid");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", g.user.openid);
        o.addProperty("nickname", g.user.nickname);
        o.addProperty("sex", 0);
        o.addProperty("language", "zh_CN");
        o.addProperty("city", "");
        o.addProperty("province", "");
        o.addProperty("country", "CN");
        o.addProperty("headimgurl", "https://thirdwx.qlogo.cn/mmopen/" + g.user.openid + "/132.png");
        o.add("privilege", new JsonArray());
        o.addProperty("unionid", g.user.unionid);
        return o;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }
}
