// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The request handler behind both listeners (http and https). It routes on the last path segment
// (name.do) whatever the host, answers {"code","info","data"} with data never null, serves uploaded
// files and placeholder images, and passes the third-party hosts (WeChat, weather) to ThirdParty.
package com.jallano.users.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Backend {

    /** What goes back: status, content type and body bytes. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json;charset=UTF-8",
                    GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Endpoint {
        Reply handle(StubRequest r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> IMAGE_EXT = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp");
    /** Text fields userIndex_updateuser_info.do may change (user_sex, a number, is handled apart). */
    private static final String[] PROFILE_TEXT = {"user_img", "user_nickname", "user_address", "user_birthday",
            "user_autograph", "user_address_lon", "user_address_lat", "user_background"};
    /** Hosts whose upload callers read data as a JSON string (ShopApi.uploadImg). */
    private static final List<String> STRING_DATA_UPLOAD_HOSTS = Arrays.asList("app.shop.example");

    final Store store;
    private final JsonObject seed;
    private final ThirdParty thirdParty;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final boolean quiet = Boolean.getBoolean("stubserver.quiet");

    Backend(Store store, JsonObject seed) {
        this.store = store;
        this.seed = seed;
        this.thirdParty = new ThirdParty(seed);
        endpoints.put("index_getAskme_somethingList.do", this::splashBanners);
        endpoints.put("login_meg_sendCode.do", this::sendCode);
        endpoints.put("loginIdentifyingData.do", this::loginByCode);
        endpoints.put("otherFile_fileEntityUploadImg.do", this::upload);
        endpoints.put("otherFile_fileEntityUploadMedia.do", this::upload);
        endpoints.put("userIndex_updateuser_info.do", this::updateUserInfo);
        endpoints.put("userIndex_getUser_personal.do", this::personal);
        endpoints.put("login_updateVersion.do", this::version);
    }

    /** The handler for one listener; secure tells which one (https behind CONNECT, or plain http). */
    HttpHandler handler(boolean secure) {
        return ex -> serve(ex, secure);
    }

    private void serve(HttpExchange ex, boolean secure) throws IOException {
        Reply reply;
        String what = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            StubRequest r = StubRequest.parse(ex, secure);
            what = r.describe();
            reply = route(r);
        } catch (Throwable t) {
            reply = Reply.json(500, envelope("500", "stub server error: " + t, new JsonObject()));
            t.printStackTrace();
        }
        if (!quiet) {
            System.out.println("StubServer: " + what + " -> " + reply.status);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            boolean noBody = "HEAD".equalsIgnoreCase(ex.getRequestMethod()) || reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    Reply route(StubRequest r) {
        Reply third = thirdParty.handle(r);
        if (third != null) {
            return third;
        }
        String lower = r.name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".do")) {
            Endpoint e = endpoints.get(r.name);
            if (e == null) {
                if (!quiet) {
                    System.out.println("StubServer: unknown endpoint " + r.name + " " + r.params);
                }
                return ok200("404", "unknown endpoint " + r.name, new JsonObject());
            }
            return e.handle(r);
        }
        Store.StoredFile f = store.file(r.name);
        if (f != null) {
            return new Reply(200, f.contentType, f.bytes);
        }
        for (String ext : IMAGE_EXT) {
            if (lower.endsWith(ext)) {
                return new Reply(200, "image/png", Png.solid(360, 360, Png.colourFor(r.path)));
            }
        }
        if (lower.endsWith(".html") || lower.endsWith(".htm")) {
            String url = (r.secure ? "https://" : "http://") + r.host + r.path;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(r.name)
                    + "</title></head><body><h3>" + escape(r.name) + "</h3><p>" + escape(url)
                    + "</p><p>(page served by the stand-in backend)</p></body></html>";
            return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return Reply.json(404, envelope("404", "not found: " + r.path, new JsonObject()));
    }

    // ---------------------------------------------------------------- endpoints

    /** Splash banners: the seed's banners, sorted, their images served by this server. */
    private Reply splashBanners(StubRequest r) {
        String position = r.p("carousel_position");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (!position.isEmpty() && !position.equals(b.get("carousel_position").getAsString())) {
                continue;
            }
            String img = b.get("carousel_img").getAsString();
            if (!img.startsWith("http")) {
                b.addProperty("carousel_img", r.base() + "file/banner/" + img);
            }
            list.add(b);
        }
        list.sort(Comparator.comparingInt(b -> b.get("carousel_sort").getAsInt()));
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        JsonObject data = new JsonObject();
        data.add("carouselList", arr);
        return ok200("200", "查询成功", data);
    }

    private Reply sendCode(StubRequest r) {
        String phone = r.p("user_phone");
        if (!validPhone(phone)) {
            return ok200("400", "请输入正确的手机号", new JsonObject());
        }
        Store.Sms sms = store.sendCode(phone);
        System.out.println("SMS to " + phone + ": " + sms.code);
        JsonObject data = new JsonObject();
        data.addProperty("user_phone", phone);
        data.addProperty("expires_in", Store.CODE_TTL_MILLIS / 1000);
        return ok200("200", "发送成功", data);
    }

    private Reply loginByCode(StubRequest r) {
        String phone = r.p("user_phone");
        String code = r.p("code");
        if (!validPhone(phone)) {
            return ok200("400", "请输入正确的手机号", new JsonObject());
        }
        if (code.isEmpty()) {
            return ok200("400", "请输入验证码", new JsonObject());
        }
        String refused = store.checkCode(phone, code);
        if (refused != null) {
            return ok200("400", refused, new JsonObject());
        }
        boolean[] created = new boolean[1];
        Map<String, Object> user = store.copy(store.userForPhone(phone, r.base() + "file/avatar/default.png", created));
        user.put("isOne", created[0] ? "1" : "0");
        return ok200("200", "登录成功", user);
    }

    private Reply upload(StubRequest r) {
        StubRequest.FilePart part = null;
        for (StubRequest.FilePart f : r.files) {
            if (f.bytes.length > 0 && (part == null || "file".equals(f.name) && !"file".equals(part.name))) {
                part = f;
            }
        }
        if (part == null) {
            return ok200("400", r.files.isEmpty() ? "未收到上传的文件" : "上传的文件为空", new JsonObject());
        }
        String original = part.filename.isEmpty() ? r.p("uploadName") : part.filename;
        String type = part.contentType == null || part.contentType.isEmpty()
                || part.contentType.startsWith("application/octet-stream") ? guessType(original) : part.contentType;
        Store.StoredFile f = store.storeFile(original, type, part.bytes);
        String url = r.base() + "file/" + YearMonth.now() + "/" + f.key;
        JsonObject data = new JsonObject();
        data.addProperty("imURl", url);
        data.addProperty("fileName", original);
        data.addProperty("fileSize", f.bytes.length);
        if (STRING_DATA_UPLOAD_HOSTS.contains(r.host)) {
            return ok200("200", "上传成功", data.toString());
        }
        return ok200("200", "上传成功", data);
    }

    private Reply updateUserInfo(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        if (user == null) {
            return ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        for (String key : PROFILE_TEXT) {
            if (r.has(key)) {
                changes.put(key, r.p(key));
            }
        }
        if (changes.containsKey("user_nickname")) {
            String nick = (String) changes.get("user_nickname");
            if (nick.isEmpty() || nick.length() > 20) {
                return ok200("400", "昵称须为1到20个字", new JsonObject());
            }
        }
        if (r.has("user_sex")) {
            Integer sex = Store.parseId(r.p("user_sex"));
            if (sex == null || sex < 0 || sex > 2) {
                return ok200("400", "性别参数错误", new JsonObject());
            }
            changes.put("user_sex", sex);
        }
        if (changes.isEmpty()) {
            return ok200("400", "没有要修改的内容", new JsonObject());
        }
        store.updateUser(user, changes);
        return ok200("200", "修改成功", store.copy(user));
    }

    /** The Mine screens' data (UserPersonalBean / UserInfoBean.DataBean). */
    private Reply personal(StubRequest r) {
        Map<String, Object> u = store.copy(store.user(r.param("user_id")));
        if (u == null) {
            return ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "user_phone", "user_nickname", "user_img", "user_autograph",
                "user_sex", "user_birthday", "user_address", "user_address_lon", "user_address_lat", "user_money",
                "user_integral", "user_phone_attestation", "user_shop_attestation", "shop_id", "shop_type"}) {
            d.put(k, u.get(k));
        }
        d.put("user_background", u.containsKey("user_background") ? u.get("user_background") : "");
        // earnings of yesterday: there are no orders in this stand-in, so nothing was earned
        d.put("yesterday_num", 0.0);
        return ok200("200", "查询成功", d);
    }

    /** Version check: compares the client's version_num with the seed's latest for its system. */
    private Reply version(StubRequest r) {
        String sys = r.p("phoneSys").isEmpty() ? "android" : r.p("phoneSys").toLowerCase(Locale.ROOT);
        JsonObject versions = seed.getAsJsonObject("versions");
        if (!versions.has(sys)) {
            return ok200("400", "不支持的系统: " + sys, new JsonObject());
        }
        JsonObject v = versions.getAsJsonObject(sys);
        String latest = v.get("version_num").getAsString();
        String min = v.get("min_version").getAsString();
        String client = r.p("version_num");
        int isUpdate;
        if (client.isEmpty() || "null".equals(client)) {
            isUpdate = 0; // nothing to compare with
        } else if (compareVersions(client, latest) >= 0) {
            isUpdate = 0;
        } else {
            isUpdate = compareVersions(client, min) < 0 ? 2 : 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("version_num", latest);
        data.addProperty("version_url", r.base() + "file/apk/jallano-" + sys + "-" + latest + ".apk");
        data.addProperty("isUpdate", isUpdate);
        data.addProperty("bz", v.get("bz").getAsString());
        data.addProperty("phoneSys", sys);
        return ok200("200", isUpdate == 0 ? "已是最新版本" : "发现新版本" + latest, data);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> envelope(String code, String info, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("info", info);
        m.put("data", data == null ? new JsonObject() : data);
        return m;
    }

    static Reply ok200(String code, String info, Object data) {
        return Reply.json(200, envelope(code, info, data));
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("\\d{11,15}");
    }

    /** Dotted versions compared number by number: 1.10 > 1.9, 1.0 == 1. Non-digits count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("[.\\-_]");
        String[] y = b.trim().split("[.\\-_]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leadingNumber(x[i]) : 0;
            long q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        int i = 0;
        while (i < s.length() && i < 9 && Character.isDigit(s.charAt(i))) {
            i++;
        }
        return i == 0 ? 0 : Long.parseLong(s.substring(0, i));
    }

    private static String guessType(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        if (n.endsWith(".webp")) {
            return "image/webp";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "image/jpeg";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
