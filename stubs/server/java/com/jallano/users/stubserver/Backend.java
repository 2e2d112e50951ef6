// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The request handler behind both listeners (http and https). It routes on the last path segment
// (name.do) whatever the host, answers {"code","info","data"} with data never null, serves uploaded
// files and placeholder images, and passes the third-party hosts (WeChat, weather) to ThirdParty.
// The home screens' lists (feed, recommend, videos, cards, goods) are views of Store's content
// lists, filtered and paged by the request; notices and device tokens are kept per user.
package com.jallano.users.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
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
    /** Items per page of the paged lists (pages are 0-based; the clients treat fewer as the last page). */
    static final int PAGE_SIZE = 10;
    /** What "nearby" means for is_nearby=1, in kilometres from the user's user_lon/user_lat. */
    static final double NEARBY_KM = 50;
    /** Pixel size of the placeholder images this server serves for image URLs (HomeBottomBean.logowidth/-height). */
    static final int PLACEHOLDER_SIZE = 360;
    /** The home tab of the recommend list (getRecommendList.do tabName). */
    static final String RECOMMEND_TAB = "推荐";
    /** carousel_position of the banners: the splash, the home top, the goods lists. */
    static final String SPLASH_BANNERS = "1";
    static final String HOME_BANNERS = "2";
    static final String GOODS_BANNERS = "3";

    final Store store;
    final JsonObject seed;
    private final ThirdParty thirdParty;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final boolean quiet = Boolean.getBoolean("stubserver.quiet");
    /** Likes, collections, follows and the comment store, shared by the areas (Social.java). */
    final Social social;
    /** Balances, bills and withdrawals (Wallet.java); the Mine screens show the balance. */
    final Wallet wallet;
    /** Carts, orders, refunds and the buyers' ratings (Orders.java); shop pages show the ratings. */
    final Orders orders;

    Backend(Store store, JsonObject seed) {
        this.store = store;
        this.seed = seed;
        this.thirdParty = new ThirdParty(seed, store.weChat);
        store.setSeed(seed);
        endpoints.put("index_getAskme_somethingList.do", this::splashBanners);
        endpoints.put("login_meg_sendCode.do", this::sendCode);
        endpoints.put("loginIdentifyingData.do", this::loginByCode);
        endpoints.put("otherFile_fileEntityUploadImg.do", this::upload);
        endpoints.put("otherFile_fileEntityUploadMedia.do", this::upload);
        endpoints.put("userIndex_updateuser_info.do", this::updateUserInfo);
        endpoints.put("userIndex_getUser_personal.do", this::personal);
        endpoints.put("login_updateVersion.do", this::version);
        endpoints.put("index_getIndex.do", this::homeTop);
        endpoints.put("index_getIndexBelow.do", this::homeFeed);
        endpoints.put("getRecommendList.do", this::recommendList);
        endpoints.put("index_getTakesList.do", this::takesList);
        endpoints.put("index_getTypeList.do", this::typeList);
        endpoints.put("pro_getShop_proList.do", this::goodsList);
        endpoints.put("get_userNotice.do", this::unreadNotices);
        endpoints.put("userIndex_getUser_noticeTypeList.do", this::noticeList);
        endpoints.put("modify_userNotice.do", this::markNoticeRead);
        endpoints.put("save_UserDeviceToken.do", this::saveDeviceToken);
        social = new Social(this).register(endpoints);
        new News(this).register(endpoints);
        new Video(this).register(endpoints);
        new Account(this).register(endpoints);
        orders = new Orders(store);
        orders.register(endpoints);
        new Shops(this).register(endpoints);
        wallet = new Wallet(this).register(endpoints);
        new Mine(this).register(endpoints);
        new Discovery(this).register(endpoints);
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
        if (lower.endsWith(".do") || endpoints.containsKey(r.name)) {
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

    /** Splash banners: the seed's splash banners (or those of carousel_position), sorted. */
    private Reply splashBanners(StubRequest r) {
        JsonObject data = new JsonObject();
        data.add("carouselList", banners(r, r.p("carousel_position").isEmpty() ? SPLASH_BANNERS : r.p("carousel_position")));
        return ok200("200", "查询成功", data);
    }

    /** The seed's banners at a carousel_position, sorted, their images served by this server. */
    JsonArray banners(StubRequest r, String position) {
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
        return arr;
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
        d.put("user_money", wallet.balance(u));
        // earnings of yesterday: the incomes among the wallet's bills of that day
        d.put("yesterday_num", wallet.incomeOn(u, LocalDateTime.now().minusDays(1).toLocalDate().toString()));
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

    // ---------------------------------------------------------------- home, feed and lists

    /** The home top (HomeTopBean): home banners and the limited-time goods whose activity has not ended. */
    private Reply homeTop(StubRequest r) {
        String now = Store.now();
        JsonArray limit = new JsonArray();
        for (JsonObject p : sorted(store.list("goods"), "pro_sort", false)) {
            String end = str(p, "pro_activity_end");
            if (num(p, "pro_limit") == 1 && (end.isEmpty() || end.compareTo(now) >= 0)) {
                limit.add(goodsRow(p));
            }
        }
        JsonObject data = new JsonObject();
        data.add("carouselList", banners(r, HOME_BANNERS));
        data.add("limitProList", limit);
        return ok200("200", "查询成功", data);
    }

    /**
     * The home feed (List of HomeBottomBean): type "1" farm produce, "2" idle items, "3" jobs; none
     * or "0" all three. Newest first; with is_nearby=1 and the user's position, only what lies within
     * NEARBY_KM, nearest first. Paged by page (0-based).
     */
    private Reply homeFeed(StubRequest r) {
        Integer page = page(r, "page");
        if (page == null) {
            return ok200("400", "页码错误", new JsonArray());
        }
        String type = r.p("type").isEmpty() ? "0" : r.p("type");
        List<JsonObject> items = new ArrayList<>();
        String[][] kinds = {{"1", "agriculture", "agriculture"}, {"2", "unused", "unused"}, {"3", "recruits", "recruit"}};
        for (String[] k : kinds) {
            if (!type.equals("0") && !type.equals(k[0])) {
                continue;
            }
            for (JsonObject o : store.list(k[1])) {
                String p = k[2];
                JsonObject f = new JsonObject();
                f.addProperty("id", num(o, Store.idField(k[1])));
                f.addProperty("type", k[0]);
                f.addProperty("affairs_name", str(o, p + "_name"));
                f.addProperty("affairs_price", price(o, k[0].equals("3") ? "recruit_wages" : p + "_sale_price"));
                String logo = logo(o, p + "_logo", p.equals("recruit") ? "recruit_imgs" : p + "_img");
                f.addProperty("affairs_logo", logo);
                // the logo is one of this server's placeholder images; none: 0x0 (the card shows no picture)
                f.addProperty("logowidth", String.valueOf(logo.isEmpty() ? 0 : PLACEHOLDER_SIZE));
                f.addProperty("logoheight", String.valueOf(logo.isEmpty() ? 0 : PLACEHOLDER_SIZE));
                author(f, o);
                f.addProperty("address_lon", str(o, p + "_address_lon"));
                f.addProperty("address_lat", str(o, p + "_address_lat"));
                f.addProperty("lrsj", str(o, "lrsj"));
                items.add(f);
            }
        }
        items = "1".equals(r.p("is_nearby")) ? nearby(r, items) : sorted(items, "lrsj", true);
        return ok200("200", "查询成功", pageOf(items, page));
    }

    /**
     * Recommended for the home tab (ReCommendListBean.data): tabName and a page of posts (5), videos
     * (6), farm produce (11), idle items (12) and jobs (13); nearest first when the user's position
     * is sent, otherwise newest first.
     */
    private Reply recommendList(StubRequest r) {
        Integer page = page(r, "page");
        JsonObject data = new JsonObject();
        data.addProperty("tabName", RECOMMEND_TAB);
        if (page == null) {
            data.add("data", new JsonArray());
            return ok200("400", "页码错误", data);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : store.list("affairs")) {
            items.add(recommendRow(o, "5", num(o, "affairs_id"), str(o, "affairs_name"), str(o, "affairs_imgs"),
                    logo(o, "affairs_logo", "affairs_imgs"), num(o, "affairs_looks"), "", "affairs_address"));
        }
        for (JsonObject o : store.list("takes")) {
            items.add(recommendRow(o, "6", num(o, "takes_id"), str(o, "takes_content"), "[]", str(o, "takes_cover"),
                    num(o, "takes_looks"), "", "takes_address"));
        }
        for (JsonObject o : store.list("agriculture")) {
            items.add(recommendRow(o, "11", num(o, "agriculture_id"), str(o, "agriculture_name"), str(o, "agriculture_img"),
                    logo(o, "agriculture_logo", "agriculture_img"), num(o, "agriculture_looks"),
                    price(o, "agriculture_sale_price"), "agriculture_address"));
        }
        for (JsonObject o : store.list("unused")) {
            items.add(recommendRow(o, "12", num(o, "unused_id"), str(o, "unused_name"), str(o, "unused_img"),
                    logo(o, "unused_logo", "unused_img"), num(o, "unused_looks"), price(o, "unused_sale_price"),
                    "unused_address"));
        }
        for (JsonObject o : store.list("recruits")) {
            items.add(recommendRow(o, "13", num(o, "recruit_id"), str(o, "recruit_name"), str(o, "recruit_imgs"),
                    logo(o, "recruit_logo", "recruit_imgs"), num(o, "recruit_looks"), "", "recruit_address"));
        }
        items = position(r) != null ? byDistance(r, items, false) : sorted(items, "lrsj", true);
        data.add("data", pageOf(items, page));
        return ok200("200", "查询成功", data);
    }

    private JsonObject recommendRow(JsonObject o, String type, int id, String content, String imgs, String logo,
                                    int looks, String salePrice, String addressPrefix) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("type", type);
        f.addProperty("affairs_content", content);
        f.addProperty("affairs_imgs", imgs.isEmpty() ? "[]" : imgs);
        f.addProperty("affairs_logo", logo);
        f.addProperty("affairs_looks", looks);
        f.addProperty("sale_price", salePrice);
        author(f, o);
        f.addProperty("address_lon", str(o, addressPrefix + "_lon"));
        f.addProperty("address_lat", str(o, addressPrefix + "_lat"));
        f.addProperty("lrsj", str(o, "lrsj"));
        return f;
    }

    /** Short videos (List of SuiShouPaiBean), newest first; type, when sent, must be "6". Paged by page. */
    private Reply takesList(StubRequest r) {
        Integer page = page(r, "page");
        if (page == null) {
            return ok200("400", "页码错误", new JsonArray());
        }
        if (!r.p("type").isEmpty() && !r.p("type").equals("6")) {
            return ok200("200", "查询成功", new JsonArray());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : store.list("takes")) {
            items.add(takeRow(o, r.p("user_id")));
        }
        return ok200("200", "查询成功", pageOf(sorted(items, "lrsj", true), page));
    }

    /**
     * A video in the feed's columns (SuiShouPaiBean) with the goods it links to; its counts are the
     * record's (seeded) ones plus the likes, comments and collections kept since, and is_like,
     * is_collection and follow_target tell the viewer's own.
     */
    JsonObject takeRow(JsonObject o, String viewer) {
        JsonObject f = new JsonObject();
        f.addProperty("id", num(o, "takes_id"));
        f.addProperty("type", "6");
        f.addProperty("affairs_name", str(o, "takes_content"));
        f.addProperty("affairs_content", str(o, "takes_content"));
        f.addProperty("affairs_imgs", "[]");
        f.addProperty("affairs_logo", str(o, "takes_cover"));
        f.addProperty("video_url", str(o, "takes_video"));
        f.addProperty("video_cover", str(o, "takes_cover"));
        f.addProperty("affairs_type", "6");
        f.addProperty("affairs_top", 0);
        f.addProperty("affairs_address", str(o, "takes_address"));
        f.addProperty("address_lon", str(o, "takes_address_lon"));
        f.addProperty("address_lat", str(o, "takes_address_lat"));
        int id = num(o, "takes_id");
        f.addProperty("affairs_looks", num(o, "takes_looks"));
        f.addProperty("affairs_likes", num(o, "takes_likes") + social.likeCount("1", id));
        f.addProperty("affairs_comments", num(o, "takes_comments") + social.commentCount("takes", id));
        f.addProperty("affairs_collections", num(o, "takes_collections") + social.collectionCount("1", id));
        f.addProperty("affairs_shares", num(o, "takes_shares"));
        f.addProperty("is_like", social.likeId(viewer, "1", id) != 0 ? "1" : "0");
        f.addProperty("is_collection", social.collectionId(viewer, "1", id) != 0 ? "1" : "0");
        f.addProperty("is_share", "0");
        f.addProperty("follow_target", social.followId(viewer, str(o, "user_id")) != 0 ? "1" : "0");
        author(f, o);
        f.addProperty("lrsj", str(o, "lrsj"));
        JsonArray pros = new JsonArray();
        JsonObject pro = store.find("goods", str(o, "pro_id"));
        if (pro != null) {
            pros.add(goodsRow(pro));
        }
        f.add("shop_pros", pros);
        f.add("commentList", new JsonArray());
        return f;
    }

    /**
     * Cards by type (JallaNoShiBean / RecommendDataBean): "5" posts (pinned first, then newest),
     * "6" videos, "7" posts and videos together, newest first; other types have none. Paged by page.
     */
    private Reply typeList(StubRequest r) {
        Integer page = page(r, "page");
        if (page == null) {
            return ok200("400", "页码错误", new JsonArray());
        }
        String type = r.p("type");
        List<JsonObject> items = new ArrayList<>();
        if (type.equals("5") || type.equals("7")) {
            for (JsonObject o : store.list("affairs")) {
                JsonObject f = new JsonObject();
                f.addProperty("id", num(o, "affairs_id"));
                f.addProperty("type", "5");
                for (String k : new String[]{"affairs_name", "affairs_content", "affairs_imgs", "affairs_type",
                        "affairs_address", "lrsj"}) {
                    f.addProperty(k, str(o, k));
                }
                f.addProperty("affairs_logo", logo(o, "affairs_logo", "affairs_imgs"));
                for (String k : new String[]{"affairs_looks", "affairs_likes", "affairs_comments", "affairs_collections",
                        "affairs_shares", "affairs_top"}) {
                    f.addProperty(k, num(o, k));
                }
                f.addProperty("address_lon", str(o, "affairs_address_lon"));
                f.addProperty("address_lat", str(o, "affairs_address_lat"));
                f.addProperty("video_url", "");
                f.addProperty("video_cover", "");
                author(f, o);
                items.add(f);
            }
        }
        if (type.equals("6") || type.equals("7")) {
            for (JsonObject o : store.list("takes")) {
                items.add(takeRow(o, r.p("user_id")));
            }
        }
        items = sorted(items, "lrsj", true);
        if (type.equals("5")) {
            items = sorted(items, "affairs_top", true);
        }
        return ok200("200", "查询成功", pageOf(items, page));
    }

    /**
     * Goods of a pro_type (TalriRenBean.data; default 1): the goods banners, a page of the goods by
     * pro_sort (page or pagepro), the pinned ones (pro_top 1) as recommendList, and the flash sale:
     * is_conduct 1 with count_down = seconds to the end while an activity runs, else count_down =
     * seconds to the next start (0 when there is none).
     */
    private Reply goodsList(StubRequest r) {
        Integer page = page(r, r.has("pagepro") ? "pagepro" : "page");
        String type = r.p("pro_type").isEmpty() ? "1" : r.p("pro_type");
        JsonObject data = new JsonObject();
        data.add("carouselList", banners(r, GOODS_BANNERS));
        data.add("proList", new JsonArray());
        data.add("recommendList", new JsonArray());
        data.addProperty("count_down", 0);
        data.addProperty("is_conduct", 0);
        if (page == null) {
            return ok200("400", "页码错误", data);
        }
        List<JsonObject> goods = new ArrayList<>();
        JsonArray top = new JsonArray();
        String now = Store.now();
        long toEnd = Long.MAX_VALUE;
        long toStart = Long.MAX_VALUE;
        for (JsonObject p : sorted(store.list("goods"), "pro_sort", false)) {
            if (!str(p, "pro_type").equals(type)) {
                continue;
            }
            JsonObject row = goodsRow(p);
            goods.add(row);
            if (num(p, "pro_top") == 1) {
                top.add(row);
            }
            String start = str(p, "pro_activity_start");
            String end = str(p, "pro_activity_end");
            if (!start.isEmpty() && !end.isEmpty()) {
                if (start.compareTo(now) <= 0 && end.compareTo(now) > 0) {
                    toEnd = Math.min(toEnd, secondsUntil(end));
                } else if (start.compareTo(now) > 0) {
                    toStart = Math.min(toStart, secondsUntil(start));
                }
            }
        }
        data.add("proList", pageOf(goods, page));
        data.add("recommendList", top);
        if (toEnd != Long.MAX_VALUE) {
            data.addProperty("is_conduct", 1);
            data.addProperty("count_down", toEnd);
        } else if (toStart != Long.MAX_VALUE) {
            data.addProperty("count_down", toStart);
        }
        return ok200("200", "查询成功", data);
    }

    /** A goods record with its shop's name and type. */
    JsonObject goodsRow(JsonObject p) {
        JsonObject row = p.deepCopy();
        JsonObject shop = store.find("shops", str(p, "shop_id"));
        row.addProperty("shop_name", shop == null ? "" : str(shop, "shop_name"));
        row.addProperty("shop_type", shop == null ? 0 : num(shop, "shop_type"));
        row.addProperty("shop_phone", shop == null ? "" : str(shop, "shop_phone"));
        row.addProperty("industry_id", shop == null ? 0 : num(shop, "industry_id"));
        row.addProperty("industry_name", shop == null ? "" : str(shop, "industry_name"));
        row.addProperty("pro_logo", logo(p, "pro_logo", "pro_img"));
        return row;
    }

    // ---------------------------------------------------------------- notices and push token

    /** The user's unread notice count (UnReadNoticeNumBean.data.notice_num). */
    private Reply unreadNotices(StubRequest r) {
        Map<String, Object> u = store.user(r.param("user_id"));
        JsonObject data = new JsonObject();
        if (u == null) {
            data.addProperty("notice_num", 0);
            return ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", data);
        }
        data.addProperty("notice_num", store.unreadNotices((Integer) u.get("user_id")));
        return ok200("200", "查询成功", data);
    }

    /** The user's notices of notice_type (all when empty), newest first (NoticeBean.data). */
    private Reply noticeList(StubRequest r) {
        Map<String, Object> u = store.user(r.param("user_id"));
        if (u == null) {
            return ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonArray());
        }
        JsonArray arr = new JsonArray();
        store.notices((Integer) u.get("user_id"), r.p("notice_type")).forEach(arr::add);
        return ok200("200", "查询成功", arr);
    }

    /** Marks one of the user's notices read. */
    private Reply markNoticeRead(StubRequest r) {
        Map<String, Object> u = store.user(r.param("user_id"));
        if (u == null) {
            return ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        Integer id = Store.parseId(r.p("notice_id"));
        if (id == null || !store.markNoticeRead((Integer) u.get("user_id"), id)) {
            return ok200("400", "消息不存在", new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.addProperty("notice_id", id);
        data.addProperty("zt", 1);
        return ok200("200", "已读", data);
    }

    /** Saves the user's push device token (platform 1 Android, 2 iOS). */
    private Reply saveDeviceToken(StubRequest r) {
        Map<String, Object> u = store.user(r.param("user_id"));
        if (u == null) {
            return ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        String token = r.p("device_token");
        if (token.isEmpty() || "null".equals(token)) {
            return ok200("400", "缺少device_token", new JsonObject());
        }
        String platform = r.p("platform").isEmpty() ? "1" : r.p("platform");
        if (!platform.equals("1") && !platform.equals("2")) {
            return ok200("400", "platform参数错误", new JsonObject());
        }
        return ok200("200", "保存成功", store.saveDeviceToken((Integer) u.get("user_id"), token, platform));
    }

    // ---------------------------------------------------------------- list helpers

    /** The page number of a parameter: 0 when absent or empty, null when it is not a number >= 0. */
    static Integer page(StubRequest r, String key) {
        String v = r.p(key);
        if (v.isEmpty()) {
            return 0;
        }
        Integer n = Store.parseId(v);
        return n == null || n < 0 ? null : n;
    }

    static JsonArray pageOf(List<JsonObject> items, int page) {
        JsonArray arr = new JsonArray();
        long from = (long) page * PAGE_SIZE;
        for (long i = from; i < Math.min(items.size(), from + PAGE_SIZE); i++) {
            arr.add(items.get((int) i));
        }
        return arr;
    }

    /** The items sorted by a field (text, or numeric when both values are numbers). */
    static List<JsonObject> sorted(List<JsonObject> items, String field, boolean descending) {
        List<JsonObject> out = new ArrayList<>(items);
        Comparator<JsonObject> c = (a, b) -> {
            String x = str(a, field);
            String y = str(b, field);
            Double dx = toDouble(x);
            Double dy = toDouble(y);
            return dx != null && dy != null ? Double.compare(dx, dy) : x.compareTo(y);
        };
        out.sort(descending ? c.reversed() : c);
        return out;
    }

    /** The user's position from user_lon/user_lat, or null when not sent or not numbers. */
    static double[] position(StubRequest r) {
        Double lon = toDouble(r.p("user_lon"));
        Double lat = toDouble(r.p("user_lat"));
        return lon == null || lat == null ? null : new double[]{lon, lat};
    }

    /** Items within NEARBY_KM of the user, nearest first; without the user's position, newest first. */
    private static List<JsonObject> nearby(StubRequest r, List<JsonObject> items) {
        return position(r) == null ? sorted(items, "lrsj", true) : byDistance(r, items, true);
    }

    /** Items by distance from the user (address_lon/address_lat); those without a position last, or dropped. */
    static List<JsonObject> byDistance(StubRequest r, List<JsonObject> items, boolean nearbyOnly) {
        double[] me = position(r);
        List<JsonObject> located = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        Map<JsonObject, Double> km = new IdentityHashMap<>();
        for (JsonObject o : sorted(items, "lrsj", true)) {
            Double lon = toDouble(str(o, "address_lon"));
            Double lat = toDouble(str(o, "address_lat"));
            if (lon == null || lat == null) {
                rest.add(o);
                continue;
            }
            double d = distanceKm(me[0], me[1], lon, lat);
            if (!nearbyOnly || d <= NEARBY_KM) {
                km.put(o, d);
                located.add(o);
            }
        }
        located.sort(Comparator.comparingDouble(km::get));
        if (!nearbyOnly) {
            located.addAll(rest);
        }
        return located;
    }

    static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Adds the author's user_id, user_nickname and user_img (as they are now) to a row. */
    void author(JsonObject row, JsonObject record) {
        String id = str(record, "user_id");
        Map<String, Object> u = store.copy(store.user(id));
        row.addProperty("user_id", id);
        row.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
        row.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
    }

    /** The record's logo, or else the first picture of its image list (a JSON array in a string). */
    static String logo(JsonObject o, String logoField, String imgsField) {
        String logo = str(o, logoField);
        if (!logo.isEmpty()) {
            return logo;
        }
        try {
            JsonElement imgs = JsonParser.parseString(str(o, imgsField));
            if (imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0) {
                JsonElement first = imgs.getAsJsonArray().get(0);
                return first.isJsonObject() && first.getAsJsonObject().has("img")
                        ? first.getAsJsonObject().get("img").getAsString() : "";
            }
        } catch (RuntimeException ignored) {
            // not a list of pictures: no logo
        }
        return "";
    }

    /** A price as shown: 29.9, 280 (no trailing zeros); text (wages) as it is. */
    static String price(JsonObject o, String field) {
        String v = str(o, field);
        Double d = toDouble(v);
        return d == null ? v : new BigDecimal(v.trim()).stripTrailingZeros().toPlainString();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        Double d = toDouble(str(o, field));
        return d == null ? 0 : d.intValue();
    }

    static Double toDouble(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static long secondsUntil(String time) {
        LocalDateTime t = LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return Math.max(0, Duration.between(LocalDateTime.now(), t).getSeconds());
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
