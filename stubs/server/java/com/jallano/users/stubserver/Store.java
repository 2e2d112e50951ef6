// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The backend's in-memory state: users (by id and by phone), the SMS codes sent, uploaded files, the
// content lists (shops, goods, farm produce, idle items, jobs, posts, videos: records with the
// backend's own column names, started from seed.json), each user's notices and push device token.
// Everything is lost when the JVM ends; StubServer.reset() empties it between tests and puts the
// seed content back.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** One SMS the backend "sent": what the phone would receive. */
    static final class Sms {
        final String phone;
        final String code;
        final long sentAtMillis;
        boolean used;

        Sms(String phone, String code, long sentAtMillis) {
            this.phone = phone;
            this.code = code;
            this.sentAtMillis = sentAtMillis;
        }
    }

    /** An uploaded file, served back under its URL's last segment. */
    static final class StoredFile {
        final String key;
        final String originalName;
        final String contentType;
        final byte[] bytes;

        StoredFile(String key, String originalName, String contentType, byte[] bytes) {
            this.key = key;
            this.originalName = originalName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A code is good for this long after it was sent. */
    static final long CODE_TTL_MILLIS = 5 * 60 * 1000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Map<String, Object>> usersById = new LinkedHashMap<>();
    private final Map<String, Integer> userIdByPhone = new HashMap<>();
    private final List<Sms> sms = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextUserId = 10001;
    private int nextFileNo = 1;
    private int codeLength = Integer.getInteger("stubserver.smsCodeLength", 6);

    /** Content kinds of the seed and their id columns. */
    static final String[][] KINDS = {
            {"shops", "shop_id"}, {"goods", "pro_id"}, {"agriculture", "agriculture_id"}, {"unused", "unused_id"},
            {"recruits", "recruit_id"}, {"affairs", "affairs_id"}, {"takes", "takes_id"},
            {"likes", "like_id"}, {"collections", "collection_id"}, {"follows", "follow_id"},
            {"comments", "comment_id"}, {"replies", "reply_id"},
            {"policys", "policys_id"}, {"hometowns", "hometowns_id"}, {"cultures", "cultures_id"},
            {"humanitys", "humanitys_id"}, {"recruit_classes", "class_id"},
            {"withdrawals", "withdrawal_id"}, {"looks", "look_id"},
            {"goods_classes", "class_id"},
    };
    private JsonObject seed = new JsonObject();
    private final Map<String, List<JsonObject>> content = new LinkedHashMap<>();
    private final Map<String, Integer> nextContentId = new HashMap<>();
    private final Map<Integer, List<JsonObject>> noticesByUser = new HashMap<>();
    private final Map<Integer, Map<String, Object>> deviceTokens = new HashMap<>();
    private int nextNoticeId = 1;
    /** The WeChat sns stand-in's codes and tokens (ThirdParty answers its host with it). */
    final WeChat weChat = new WeChat();
    /** What other state keepers (Orders) empty on reset, after the users they refer to are gone. */
    private final List<Runnable> resetHooks = new ArrayList<>();

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    synchronized void reset() {
        usersById.clear();
        userIdByPhone.clear();
        sms.clear();
        files.clear();
        nextUserId = 10001;
        nextFileNo = 1;
        content.clear();
        nextContentId.clear();
        noticesByUser.clear();
        deviceTokens.clear();
        nextNoticeId = 1;
        weChat.reset();
        loadSeed();
        resetHooks.forEach(Runnable::run);
    }

    synchronized void onReset(Runnable hook) {
        resetHooks.add(hook);
    }

    // ---------------------------------------------------------------- SMS codes

    synchronized void setCodeLength(int length) {
        if (length < 4 || length > 8) {
            throw new IllegalArgumentException("code length must be 4..8: " + length);
        }
        codeLength = length;
    }

    synchronized Sms sendCode(String phone) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            b.append((char) ('0' + random.nextInt(10)));
        }
        Sms s = new Sms(phone, b.toString(), System.currentTimeMillis());
        sms.add(s);
        notifyAll();
        return s;
    }

    synchronized String lastCode(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).phone.equals(phone)) {
                return sms.get(i).code;
            }
        }
        return null;
    }

    /** Waits until a code has been sent to the phone after sinceMillis; null after the timeout. */
    synchronized String awaitCode(String phone, long sinceMillis, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (int i = sms.size() - 1; i >= 0; i--) {
                Sms s = sms.get(i);
                if (s.phone.equals(phone) && s.sentAtMillis >= sinceMillis) {
                    return s.code;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }

    synchronized List<Map<String, Object>> sentCodes() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sms s : sms) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phone", s.phone);
            m.put("code", s.code);
            m.put("sentAtMillis", s.sentAtMillis);
            m.put("used", s.used);
            out.add(m);
        }
        return out;
    }

    /**
     * Checks a code typed for a phone against the codes sent to it. Returns null when it is right
     * (the code is then used up), otherwise the reason to show.
     */
    synchronized String checkCode(String phone, String code) {
        Sms latest = null;
        for (int i = sms.size() - 1; i >= 0 && latest == null; i--) {
            if (sms.get(i).phone.equals(phone)) {
                latest = sms.get(i);
            }
        }
        // only the latest code sent to a phone counts
        if (latest == null) {
            return "请先获取验证码";
        }
        if (!latest.code.equals(code)) {
            return "验证码错误";
        }
        if (latest.used) {
            return "验证码已使用，请重新获取";
        }
        if (System.currentTimeMillis() - latest.sentAtMillis > CODE_TTL_MILLIS) {
            return "验证码已过期，请重新获取";
        }
        latest.used = true;
        return null;
    }

    // ---------------------------------------------------------------- users

    /** The user with this phone; created when there is none. created[0] tells which. */
    synchronized Map<String, Object> userForPhone(String phone, String avatarUrl, boolean[] created) {
        Integer id = userIdByPhone.get(phone);
        if (id != null) {
            created[0] = false;
            return usersById.get(id);
        }
        int newId = nextUserId++;
        Map<String, Object> u = newUser(newId, phone, avatarUrl);
        usersById.put(newId, u);
        userIdByPhone.put(phone, newId);
        deliverWelcomeNotices(newId);
        created[0] = true;
        return u;
    }

    /** A new user row with the columns the login returns. */
    private static Map<String, Object> newUser(int newId, String phone, String avatarUrl) {
        String time = now();
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", newId);
        u.put("user_code", String.valueOf(100000 + newId));
        u.put("user_openid", "");
        u.put("user_union_id", "");
        u.put("user_qq_id", "");
        u.put("user_phone", phone);
        u.put("user_paw", "");
        u.put("user_img", avatarUrl);
        u.put("user_nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.put("user_sex", 0);
        u.put("user_birthday", "");
        u.put("user_autograph", "");
        u.put("user_money", 0.0);
        u.put("user_integral", 0);
        u.put("user_address", "");
        u.put("user_address_lon", "");
        u.put("user_address_lat", "");
        u.put("user_sfz_attestation", 0);
        u.put("user_name", "");
        u.put("user_sfz_number", "");
        u.put("user_sfz_img", "");
        u.put("user_sfz_img_fan", "");
        u.put("user_sfz_reason", "");
        u.put("user_phone_attestation", 1);
        u.put("user_shop_attestation", 0);
        u.put("shop_id", 0);
        u.put("lrsj", time);
        u.put("lrzh", phone);
        u.put("zt", 0);
        u.put("bz", "");
        u.put("gxsj", time);
        u.put("shop_type", 0);
        u.put("shop_upgrade_zt", "0");
        return u;
    }

    /** The user with this id (as sent: "10001", "10001.0"), or null. */
    synchronized Map<String, Object> user(String userId) {
        Integer id = parseId(userId);
        return id == null ? null : usersById.get(id);
    }

    synchronized Map<String, Object> userByPhone(String phone) {
        Integer id = userIdByPhone.get(phone);
        return id == null ? null : copy(usersById.get(id));
    }

    /** Applies the given fields to the user; returns the names changed. */
    synchronized List<String> updateUser(Map<String, Object> user, Map<String, Object> changes) {
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Object> e : changes.entrySet()) {
            user.put(e.getKey(), e.getValue());
            changed.add(e.getKey());
        }
        if (!changed.isEmpty()) {
            user.put("gxsj", now());
        }
        return changed;
    }

    synchronized Map<String, Object> copy(Map<String, Object> user) {
        return user == null ? null : new LinkedHashMap<>(user);
    }

    synchronized List<Map<String, Object>> users() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : usersById.values()) {
            out.add(new LinkedHashMap<>(u));
        }
        return Collections.unmodifiableList(out);
    }

    static Integer parseId(String userId) {
        if (userId == null) {
            return null;
        }
        String t = userId.trim();
        if (t.endsWith(".0")) {
            t = t.substring(0, t.length() - 2);
        }
        try {
            return Integer.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- seed content

    /** Keeps the seed (content, authors, welcome notices) and loads it; reset() loads it again. */
    synchronized void setSeed(JsonObject seedData) {
        seed = seedData == null ? new JsonObject() : seedData;
        reset();
    }

    private void loadSeed() {
        // the authors of the seed content: users with fixed ids below the ids logins get
        for (JsonElement e : array(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            int id = o.get("user_id").getAsInt();
            String phone = o.get("user_phone").getAsString();
            Map<String, Object> u = newUser(id, phone, "");
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                if (f.getValue().isJsonPrimitive()) {
                    u.put(f.getKey(), javaValue(f.getValue()));
                }
            }
            usersById.put(id, u);
            userIdByPhone.put(phone, id);
            deliverWelcomeNotices(id);
        }
        for (String[] kind : KINDS) {
            List<JsonObject> list = new ArrayList<>();
            int max = 0;
            for (JsonElement e : array(seed, kind[0])) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                applyTimes(rec);
                max = Math.max(max, rec.get(kind[1]).getAsInt());
                list.add(rec);
            }
            content.put(kind[0], list);
            nextContentId.put(kind[0], max + 1);
        }
    }

    /**
     * Seed times are relative so the data stays current: "minutes_ago" gives lrsj/gxsj, and
     * "activity_hours" [from, to] (hours from now) gives pro_activity_start/pro_activity_end.
     */
    private static void applyTimes(JsonObject rec) {
        if (rec.has("minutes_ago")) {
            String t = LocalDateTime.now().minusMinutes(rec.remove("minutes_ago").getAsLong()).format(TIME);
            rec.addProperty("lrsj", t);
            rec.addProperty("gxsj", t);
        } else if (!rec.has("lrsj")) {
            rec.addProperty("lrsj", now());
            rec.addProperty("gxsj", now());
        }
        if (rec.has("activity_hours")) {
            JsonArray h = rec.remove("activity_hours").getAsJsonArray();
            rec.addProperty("pro_activity_start", LocalDateTime.now().plusHours(h.get(0).getAsLong()).format(TIME));
            rec.addProperty("pro_activity_end", LocalDateTime.now().plusHours(h.get(1).getAsLong()).format(TIME));
        }
    }

    /** The seed's list under a key (industries, ...); empty when there is none. */
    synchronized JsonArray seedArray(String key) {
        return array(seed, key);
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static Object javaValue(JsonElement v) {
        if (v.getAsJsonPrimitive().isNumber()) {
            double d = v.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        if (v.getAsJsonPrimitive().isBoolean()) {
            return v.getAsBoolean();
        }
        return v.getAsString();
    }

    // ---------------------------------------------------------------- content lists

    /** Copies of the records of a kind (see KINDS), in the order they were added. */
    synchronized List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : content.getOrDefault(kind, Collections.emptyList())) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** A copy of the record of a kind with this id, or null. */
    synchronized JsonObject find(String kind, String id) {
        Integer n = parseId(id);
        String idField = idField(kind);
        if (n == null || idField == null) {
            return null;
        }
        for (JsonObject o : content.getOrDefault(kind, Collections.emptyList())) {
            if (o.has(idField) && o.get(idField).getAsInt() == n) {
                return o.deepCopy();
            }
        }
        return null;
    }

    /** Adds a record of a kind: gives it the next id and its times; returns a copy. */
    synchronized JsonObject add(String kind, JsonObject rec) {
        String idField = idField(kind);
        if (idField == null) {
            throw new IllegalArgumentException("unknown kind: " + kind);
        }
        JsonObject o = rec.deepCopy();
        int id = nextContentId.getOrDefault(kind, 1);
        nextContentId.put(kind, id + 1);
        o.addProperty(idField, id);
        o.addProperty("lrsj", now());
        o.addProperty("gxsj", now());
        content.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
        return o.deepCopy();
    }

    /** Sets these fields on the record of a kind with this id (and gxsj); returns a copy, or null when there is none. */
    synchronized JsonObject update(String kind, int id, JsonObject changes) {
        String idField = idField(kind);
        for (JsonObject o : content.getOrDefault(kind, Collections.emptyList())) {
            if (idField != null && o.has(idField) && o.get(idField).getAsInt() == id) {
                changes.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
                o.addProperty("gxsj", now());
                return o.deepCopy();
            }
        }
        return null;
    }

    /** Removes the record of a kind with this id; false when there is none. */
    synchronized boolean remove(String kind, int id) {
        String idField = idField(kind);
        return idField != null && content.getOrDefault(kind, Collections.emptyList())
                .removeIf(o -> o.has(idField) && o.get(idField).getAsInt() == id);
    }

    static String idField(String kind) {
        for (String[] k : KINDS) {
            if (k[0].equals(kind)) {
                return k[1];
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- notices and device tokens

    /** The seed's welcome notices, given to every new user (unread). */
    private void deliverWelcomeNotices(int userId) {
        for (JsonElement e : array(seed, "welcome_notices")) {
            addNotice(userId, e.getAsJsonObject());
        }
    }

    /** Gives the user a notice (unread, zt 2) with these fields; returns a copy. */
    synchronized JsonObject addNotice(int userId, JsonObject fields) {
        JsonObject n = new JsonObject();
        n.addProperty("notice_id", nextNoticeId++);
        n.addProperty("user_id", String.valueOf(userId));
        n.addProperty("notice_type", 0);
        n.addProperty("notice_title", "");
        n.addProperty("notice_content", "");
        n.addProperty("notice_join", "");
        n.addProperty("data_id", 0);
        n.addProperty("data_type", "0");
        n.addProperty("name", "");
        n.addProperty("logo", "");
        n.addProperty("user_type", 0);
        n.addProperty("user_nickname", "");
        n.addProperty("user_img", "");
        n.addProperty("pro_logo", "");
        n.addProperty("pro_describe", "");
        n.addProperty("zt", 2);
        n.add("detailList", new JsonArray());
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            n.add(f.getKey(), f.getValue().deepCopy());
        }
        applyTimes(n);
        noticesByUser.computeIfAbsent(userId, k -> new ArrayList<>()).add(n);
        return n.deepCopy();
    }

    /** Copies of the user's notices of a type ("" = all), newest first. */
    synchronized List<JsonObject> notices(int userId, String type) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = noticesByUser.getOrDefault(userId, Collections.emptyList());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i);
            if (type.isEmpty() || n.get("notice_type").getAsString().equals(type)) {
                out.add(n.deepCopy());
            }
        }
        out.sort((a, b) -> b.get("lrsj").getAsString().compareTo(a.get("lrsj").getAsString()));
        return out;
    }

    /** The number of the user's unread notices (zt 2). */
    synchronized int unreadNotices(int userId) {
        int count = 0;
        for (JsonObject n : noticesByUser.getOrDefault(userId, Collections.emptyList())) {
            if (n.get("zt").getAsInt() == 2) {
                count++;
            }
        }
        return count;
    }

    /** Marks the user's notice read (zt 1); false when the user has no such notice. */
    synchronized boolean markNoticeRead(int userId, int noticeId) {
        for (JsonObject n : noticesByUser.getOrDefault(userId, Collections.emptyList())) {
            if (n.get("notice_id").getAsInt() == noticeId) {
                n.addProperty("zt", 1);
                n.addProperty("gxsj", now());
                return true;
            }
        }
        return false;
    }

    /** Saves the user's push device token (one per user: a new one replaces the old). */
    synchronized Map<String, Object> saveDeviceToken(int userId, String token, String platform) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("user_id", userId);
        t.put("device_token", token);
        t.put("platform", platform);
        t.put("gxsj", now());
        deviceTokens.put(userId, t);
        return new LinkedHashMap<>(t);
    }

    /** A copy of the user's saved device token row, or null. */
    synchronized Map<String, Object> deviceToken(String userId) {
        Integer id = parseId(userId);
        Map<String, Object> t = id == null ? null : deviceTokens.get(id);
        return t == null ? null : new LinkedHashMap<>(t);
    }

    // ---------------------------------------------------------------- files

    synchronized StoredFile storeFile(String originalName, String contentType, byte[] bytes) {
        String ext = extension(originalName);
        String key = Long.toString(System.currentTimeMillis(), 36) + "_" + (nextFileNo++) + ext;
        StoredFile f = new StoredFile(key, originalName, contentType, bytes);
        files.put(key, f);
        return f;
    }

    synchronized StoredFile file(String key) {
        return files.get(key);
    }

    synchronized int fileCount() {
        return files.size();
    }

    private static String extension(String name) {
        if (name != null) {
            String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            int dot = base.lastIndexOf('.');
            if (dot >= 0 && base.length() - dot <= 6 && base.length() - dot > 1) {
                return base.substring(dot).toLowerCase(java.util.Locale.ROOT);
            }
        }
        return ".jpg";
    }
}
