// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The backend's in-memory state: users (by id and by phone), the SMS codes sent, and uploaded files.
// Everything is lost when the JVM ends; StubServer.reset() empties it between tests.
package com.jallano.users.stubserver;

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
        usersById.put(newId, u);
        userIdByPhone.put(phone, newId);
        created[0] = true;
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
