// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The short videos ("随手拍", Store kind takes): one video with its comments (Social's store: comment
// and reply endpoints, like types 15 and 16), publishing, the view and
// share counters, topics (the seed's talks; a video joins a topic by "#name" in its text), a shop's
// goods by class for the goods a video links to; and two outside services the video screens call:
// the short-video kit's app server (ugc.example: accounts, login token, the VOD upload signature) and
// the music library (music.example/index.php: classes, songs by class, a class's songs page by page,
// and the song files themselves, short generated tones).
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Video {

    private static final String UGC_HOST = "ugc.example";
    private static final String MUSIC_HOST = "music.example";
    /** The kit server's answer for a user id it does not know. */
    private static final int UGC_NO_USER = 620;

    private final Backend backend;
    private final Store store;
    /** Kit accounts: user id to the password hash the client sends (md5(md5(password) + userid)). */
    private final Map<String, String> ugcAccounts = new HashMap<>();
    /** Kit login tokens to their user id. */
    private final Map<String, String> ugcTokens = new HashMap<>();

    Video(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        for (JsonElement e : array(backend.seed, "ugc_accounts")) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("userid").getAsString();
            ugcAccounts.put(id, md5(md5(a.get("password").getAsString()) + id));
        }
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("index_getConveniently_takesMap.do", this::takesMap);
        backend.social.comments(endpoints, "takes", "takes_id", "15", "16",
                "index_addConveniently_takes_comment.do", "index_addConveniently_takes_reply.do");
        endpoints.put("index_addConveniently_takes.do", this::publish);
        endpoints.put("index_addDataNum.do", this::dataNum);
        endpoints.put("index_findSpeakTalk.do", this::topic);
        endpoints.put("index_findRecommendSpeakTalkList.do", this::topics);
        endpoints.put("shop_getShopManageData.do", this::shopGoods);
        for (String cmd : new String[]{"register", "login", "get_vod_sign", "upload_logs"}) {
            endpoints.put(cmd, r -> ugc(cmd, r));
        }
        endpoints.put("index.php", this::music);
        for (JsonElement e : array(backend.seed, "music")) {
            endpoints.put(songFile(e.getAsJsonObject()), this::song);
        }
    }

    // ---------------------------------------------------------------- videos

    /** One video (VideoDetailBean.takesMap / SuiShouPaiDetailsBean): the feed's and the record's names, and its comments. */
    private Backend.Reply takesMap(StubRequest r) {
        JsonObject take = store.find("takes", r.p("takes_id"));
        if (take == null) {
            return Backend.ok200("400", "视频不存在", new JsonObject());
        }
        String viewer = r.p("user_id");
        int id = Backend.num(take, "takes_id");
        JsonObject row = backend.takeRow(take, viewer);
        take.entrySet().forEach(f -> row.add(f.getKey(), f.getValue().deepCopy()));
        for (String c : new String[]{"likes", "comments", "collections"}) {
            row.add("takes_" + c, row.get("affairs_" + c));
        }
        int likeId = backend.social.likeId(viewer, "1", id);
        int collectionId = backend.social.collectionId(viewer, "1", id);
        if (likeId != 0) {
            row.addProperty("like_id", String.valueOf(likeId));
        }
        if (collectionId != 0) {
            row.addProperty("collection_id", String.valueOf(collectionId));
        }
        JsonArray comments = backend.social.commentList("takes", id, viewer);
        row.add("commentList", comments);
        JsonObject data = new JsonObject();
        data.add("takesMap", row);
        data.add("commentList", comments);
        return Backend.ok200("200", "查询成功", data);
    }

    /** Publishes a video of the user: its uploaded video and cover, its text (topics as "#name "), place and goods. */
    private Backend.Reply publish(StubRequest r) {
        Map<String, Object> user = store.user(r.p("user_id"));
        if (user == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        if (r.p("takes_video").isEmpty() || "null".equals(r.p("takes_video"))) {
            return Backend.ok200("400", "请上传视频", new JsonObject());
        }
        if (r.p("takes_content").trim().isEmpty()) {
            return Backend.ok200("400", "请输入视频标题", new JsonObject());
        }
        int proId = id(r.p("pro_id"));
        int shopId = id(r.p("shop_id"));
        if (proId > 0) {
            JsonObject pro = store.find("goods", String.valueOf(proId));
            if (pro == null || Backend.num(pro, "shop_id") != shopId || !String.valueOf(shopId).equals(String.valueOf(user.get("shop_id")))) {
                return Backend.ok200("400", "只能添加自己店铺的商品", new JsonObject());
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("user_id", (Integer) user.get("user_id"));
        for (String k : new String[]{"takes_content", "takes_cover", "takes_video", "takes_address",
                "takes_address_lon", "takes_address_lat"}) {
            rec.addProperty(k, r.p(k));
        }
        rec.addProperty("pro_id", proId);
        rec.addProperty("shop_id", proId > 0 ? shopId : 0);
        for (String c : new String[]{"looks", "likes", "comments", "collections", "shares"}) {
            rec.addProperty("takes_" + c, 0);
        }
        JsonObject saved = store.add("takes", rec);
        JsonObject data = new JsonObject();
        data.addProperty("takes_id", Backend.str(saved, "takes_id"));
        return Backend.ok200("200", "发布成功", data);
    }

    /** Counts one view (type 1) or share (type 0) of a video (data_type 1) and answers its counters. */
    private Backend.Reply dataNum(StubRequest r) {
        if (!"1".equals(r.p("data_type"))) {
            return Backend.ok200("400", "不支持的数据类型", new JsonObject());
        }
        JsonObject take = store.find("takes", r.p("data_id"));
        if (take == null) {
            return Backend.ok200("400", "视频不存在", new JsonObject());
        }
        String counter = "1".equals(r.p("type")) ? "takes_looks" : "0".equals(r.p("type")) ? "takes_shares" : null;
        if (counter == null) {
            return Backend.ok200("400", "type参数错误", new JsonObject());
        }
        JsonObject change = new JsonObject();
        change.addProperty(counter, Backend.num(take, counter) + 1);
        take = store.update("takes", Backend.num(take, "takes_id"), change);
        JsonObject data = new JsonObject();
        data.addProperty("follow_target", backend.social.followId(r.p("user_id"), Backend.str(take, "user_id")) != 0 ? "1" : "0");
        data.addProperty("takes_looks", Backend.num(take, "takes_looks"));
        data.addProperty("takes_shares", Backend.num(take, "takes_shares"));
        data.addProperty("user_id", Backend.str(take, "user_id"));
        data.addProperty("takes_id", Backend.num(take, "takes_id"));
        return Backend.ok200("200", "操作成功", data);
    }

    // ---------------------------------------------------------------- topics

    /** A topic (by talk_id, else talk_name) and a page of its videos, newest first (TopicVideoListBean). */
    private Backend.Reply topic(StubRequest r) {
        JsonObject data = new JsonObject();
        data.add("dataList", new JsonArray());
        Integer page = Backend.page(r, "page");
        if (page == null) {
            return Backend.ok200("400", "页码错误", data);
        }
        JsonObject talk = null;
        for (JsonElement e : array(backend.seed, "talks")) {
            JsonObject t = e.getAsJsonObject();
            if (r.p("talk_id").isEmpty() ? Backend.str(t, "talk_name").equals(r.p("talk_name"))
                    : Backend.str(t, "talk_id").equals(r.p("talk_id"))) {
                talk = t;
            }
        }
        if (talk == null) {
            return Backend.ok200("400", "话题不存在", data);
        }
        JsonObject map = new JsonObject();
        for (String k : new String[]{"talk_id", "talk_name", "talk_content", "talk_imgs", "talk_zt"}) {
            map.add(k, talk.get(k));
        }
        map.addProperty("talk_time", !talk.has("talk_end_hours") ? "" : LocalDateTime.now()
                .plusHours(talk.get("talk_end_hours").getAsLong()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject t : Backend.sorted(store.list("takes"), "lrsj", true)) {
            if (hasTopic(Backend.str(t, "takes_content"), Backend.str(talk, "talk_name"))) {
                videos.add(backend.takeRow(t, r.p("user_id")));
            }
        }
        data.add("dataMap", map);
        data.add("dataList", Backend.pageOf(videos, page));
        return Backend.ok200("200", "查询成功", data);
    }

    /** "#name" stands in the text as a whole topic: followed by a space, another topic or the end. */
    static boolean hasTopic(String text, String name) {
        String tag = "#" + name;
        for (int i = text.indexOf(tag); i >= 0; i = text.indexOf(tag, i + 1)) {
            int end = i + tag.length();
            if (end == text.length() || text.charAt(end) == ' ' || text.charAt(end) == '#') {
                return true;
            }
        }
        return false;
    }

    /** The recommended topics for the publish screen (TopicBean.data.dataList), in the seed's order. */
    private Backend.Reply topics(StubRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(backend.seed, "talks")) {
            JsonObject t = new JsonObject();
            t.addProperty("id", Backend.str(e.getAsJsonObject(), "talk_id"));
            t.addProperty("talk_name", Backend.str(e.getAsJsonObject(), "talk_name"));
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("dataList", list);
        return Backend.ok200("200", "查询成功", data);
    }

    // ---------------------------------------------------------------- a shop's goods

    /** A shop (shopMap) and its goods on sale by class (classList[].proList), with the counts (ShopGoodsBean). */
    private Backend.Reply shopGoods(StubRequest r) {
        JsonObject shop = store.find("shops", r.p("shop_id"));
        if (shop == null) {
            return Backend.ok200("400", "店铺不存在", new JsonObject());
        }
        Map<String, JsonObject> classes = new java.util.LinkedHashMap<>();
        JsonArray all = new JsonArray();
        int total = 0;
        int violations = 0;
        for (JsonObject p : Backend.sorted(store.list("goods"), "pro_sort", false)) {
            if (Backend.num(p, "shop_id") != Backend.num(shop, "shop_id")) {
                continue;
            }
            total++;
            violations += Backend.num(p, "pro_violations") > 0 ? 1 : 0;
            // type: 0 on the shelf (by class), 1 taken off the shelf, 2 held for violations
            boolean listed = "2".equals(r.p("type")) ? Backend.num(p, "pro_violations") > 0
                    : "1".equals(r.p("type")) != "1".equals(Backend.str(p, "zt"));
            if (!listed) {
                continue;
            }
            JsonObject c = classes.computeIfAbsent(Backend.str(p, "class_id"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", Backend.num(p, "class_id"));
                o.addProperty("class_name", Backend.str(p, "class_name"));
                o.add("proList", new JsonArray());
                return o;
            });
            JsonObject row = backend.goodsRow(p);
            c.getAsJsonArray("proList").add(row);
            all.add(row);
        }
        JsonArray classList = new JsonArray();
        classes.values().forEach(classList::add);
        JsonObject data = new JsonObject();
        data.add("shopMap", shop);
        data.add("classList", classList);
        data.add("proList", all);
        data.addProperty("allProNum", total);
        data.addProperty("shelfProNum", all.size());
        data.addProperty("violationsProNum", violations);
        return Backend.ok200("200", "查询成功", data);
    }

    // ---------------------------------------------------------------- the short-video kit's app server

    /** The kit's JSON commands; answers {"code":200,"message":..,"data":{..}} or another code. */
    private Backend.Reply ugc(String cmd, StubRequest r) {
        if (!UGC_HOST.equals(r.host)) {
            return Backend.ok200("404", "unknown endpoint " + r.name, new JsonObject());
        }
        String userid = r.p("userid");
        JsonObject data = new JsonObject();
        switch (cmd) {
            case "register":
                if (userid.isEmpty() || r.p("password").isEmpty()) {
                    return kit(610, "用户名或密码不能为空", data);
                }
                synchronized (ugcAccounts) {
                    if (ugcAccounts.containsKey(userid)) {
                        return kit(612, "用户已存在", data);
                    }
                    ugcAccounts.put(userid, r.p("password"));
                }
                return kit(200, "注册成功", data);
            case "login":
                synchronized (ugcAccounts) {
                    if (!ugcAccounts.containsKey(userid)) {
                        return kit(UGC_NO_USER, "用户不存在", data);
                    }
                    if (!ugcAccounts.get(userid).equals(r.p("password"))) {
                        return kit(621, "密码错误", data);
                    }
                    String token = UUID.randomUUID().toString().replace("-", "");
                    ugcTokens.put(token, userid);
                    data.addProperty("token", token);
                }
                return kit(200, "登录成功", data);
            case "get_vod_sign":
                synchronized (ugcAccounts) {
                    if (r.p("token").isEmpty() || !userid.equals(ugcTokens.get(r.p("token")))) {
                        return kit(498, "token无效，请重新登录", data);
                    }
                }
                // the server signs the upload; the app hands the signature to the upload (Signature)
                data.addProperty("signature", UUID.randomUUID().toString());
                return kit(200, "获取签名成功", data);
            default:
                return kit(200, "已记录", data);
        }
    }

    private static Backend.Reply kit(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return Backend.Reply.json(200, o);
    }

    // ---------------------------------------------------------------- the music library

    /**
     * index.php: s=httpapi id=4 the classes, id=6 the songs grouped by class; s=music c=search a page
     * (1-based, pagesize) of one class's (fenlei) songs. Answers {"code":1,"data":[..]} or code 0 and msg.
     */
    private Backend.Reply music(StubRequest r) {
        if (!MUSIC_HOST.equals(r.host)) {
            return Backend.ok200("404", "unknown endpoint " + r.name, new JsonObject());
        }
        JsonObject o = new JsonObject();
        JsonArray data = new JsonArray();
        if (r.p("appid").isEmpty() || r.p("appsecret").isEmpty()) {
            return musicError("缺少appid或appsecret");
        }
        if ("httpapi".equals(r.p("s")) && "4".equals(r.p("id"))) {
            for (JsonElement e : array(backend.seed, "music_classes")) {
                data.add(e.deepCopy());
            }
        } else if ("httpapi".equals(r.p("s")) && "6".equals(r.p("id"))) {
            for (JsonElement e : array(backend.seed, "music_classes")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("class_id", Backend.str(c, "id"));
                group.addProperty("class_name", Backend.str(c, "title"));
                group.addProperty("class_cname", Backend.str(c, "title"));
                group.addProperty("class_icon", Backend.str(c, "icon"));
                JsonArray songs = new JsonArray();
                songsOf(r, Backend.str(c, "id")).forEach(songs::add);
                group.add("List", songs);
                if (songs.size() > 0) {
                    data.add(group);
                }
            }
        } else if ("music".equals(r.p("s")) && "search".equals(r.p("c"))) {
            Integer page = Backend.page(r, "page");
            Integer size = Backend.page(r, "pagesize");
            if (r.p("fenlei").isEmpty()) {
                return musicError("缺少分类");
            }
            if (page == null || page < 1 || size == null || size < 1) {
                return musicError("分页参数错误");
            }
            List<JsonObject> songs = songsOf(r, r.p("fenlei"));
            for (int i = (page - 1) * size; i < Math.min(songs.size(), page * size); i++) {
                data.add(songs.get(i));
            }
        } else {
            return musicError("未知的接口");
        }
        o.addProperty("code", 1);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return Backend.Reply.json(200, o);
    }

    private static Backend.Reply musicError(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        o.add("data", new JsonArray());
        return Backend.Reply.json(200, o);
    }

    /** The songs of a class (TCMusicNewInfo: title, geshou, shichang, ylsc, thumb, class_*). */
    private List<JsonObject> songsOf(StubRequest r, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(backend.seed, "music")) {
            JsonObject s = e.getAsJsonObject();
            if (!Backend.str(s, "class_id").equals(classId)) {
                continue;
            }
            int seconds = s.get("seconds").getAsInt();
            JsonObject song = new JsonObject();
            song.addProperty("title", Backend.str(s, "title"));
            song.addProperty("geshou", Backend.str(s, "geshou"));
            song.addProperty("shichang", String.format("%02d:%02d", seconds / 60, seconds % 60));
            song.addProperty("ylsc", "https://" + MUSIC_HOST + "/music/" + songFile(s));
            song.addProperty("thumb", "https://" + MUSIC_HOST + "/music/cover_" + Backend.str(s, "id") + ".jpg");
            song.addProperty("class_id", classId);
            out.add(song);
        }
        return out;
    }

    private static String songFile(JsonObject song) {
        return "song_" + song.get("id").getAsString() + ".wav";
    }

    /** A song's file: a short tone (8 kHz, 8-bit mono WAV), its pitch taken from the song. */
    private Backend.Reply song(StubRequest r) {
        if (!MUSIC_HOST.equals(r.host)) {
            return Backend.ok200("404", "unknown endpoint " + r.name, new JsonObject());
        }
        int rate = 8000;
        // Every file served lasts half a second (8000 / 2 = 4000 one-byte samples at 8000 Hz),
        // whatever length songsOf lists for the song in shichang. A music library's file would
        // hold the song itself. The pitch comes from the low three bits of the requested name's
        // hash: one of eight tones from 220 Hz to 605 Hz in steps of 55, so bits of 3 give 385 Hz.
        int n = rate / 2;
        double hz = 220 + 55 * (r.name.hashCode() & 7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + n);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        writeInt(out, rate);
        writeInt(out, rate);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        writeAscii(out, "data");
        writeInt(out, n);
        for (int i = 0; i < n; i++) {
            out.write((int) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return new Backend.Reply(200, "audio/wav", out.toByteArray());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) {
            out.write((v >> (8 * i)) & 0xff);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A positive id, or 0 for "", "0" or what is not a number. */
    private static int id(String v) {
        Integer n = Store.parseId(v);
        return n == null || n < 0 ? 0 : n;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
