// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// Discovery and merchant sign-up: the keyword search over what the backend holds (posts, videos,
// jobs, farm produce, idle items, shops and their goods), the industries of the seed, and the
// merchant application, kept as a shop under review (edit_zt "2") whose applicant's
// user_shop_attestation becomes 2 until the platform decides. And the notices a user gets when
// someone else likes (10), collects (9) or comments on (11) a post of theirs: data_type and data_id
// name the post (1 video, 2 post, 3 farm produce, 4 idle item, 5 job), as the notice screens read them;
// and the order notices (12) of a shipped order (to the buyer) and of a received one (to the shop).
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Discovery {

    /** Search types and what they search: kind, column prefix, name column, text column. */
    private static final String[][] SEARCHED = {
            {"5", "affairs", "affairs", "affairs_name", "affairs_content"},
            {"6", "takes", "takes", "takes_content", "takes_content"},
            {"3", "recruits", "recruit", "recruit_name", "recruit_content"},
            {"888", "agriculture", "agriculture", "agriculture_name", "agriculture_describe"},
            {"999", "unused", "unused", "unused_name", "unused_describe"},
    };
    static final String SHOPS = "777";
    /** edit_zt of a shop whose application waits for the platform's review. */
    static final String UNDER_REVIEW = "2";
    /** The fields a merchant application must carry. */
    private static final String[] APPLICATION = {"shop_name", "shop_attribute", "industry_id", "shop_user_name",
            "shop_phone", "shop_introduction", "shop_address", "shop_img", "shop_license_img", "shop_logo"};

    /** Content type codes of likes, collections and notices (data_type) and their kinds. */
    private static final String[][] NOTICED = {{"1", "takes"}, {"2", "affairs"}, {"3", "agriculture"},
            {"4", "unused"}, {"5", "recruits"}};
    /** Comment endpoints whose posts' authors hear of a comment: path, id parameter, type code. */
    private static final String[][] COMMENTS = {{"index_addAround_affairs_comment.do", "affairs_id", "2"},
            {"index_addConveniently_takes_comment.do", "takes_id", "1"},
            {"index_addAround_leave_unused_comment.do", "unused_id", "4"},
            {"index_addAround_recruit_comment.do", "recruit_id", "5"}};

    /** Order requests that tell the other side: path, parameter and value, who hears, title, text. */
    private static final String[][] ORDER_NOTICES = {
            {"userIndex_updateShop_order.do", "zt", "3", "buyer", "订单发货", "您购买的商品已发货"},
            {"shop_updateShop_order.do", "edit_zt", "20", "seller", "订单确认收货", "买家已确认收货"}};

    private final Store store;
    private final Social social;

    Discovery(Backend backend) {
        this.store = backend.store;
        this.social = backend.social;
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("index_getIndexSearch.do", this::search);
        endpoints.put("shop_getShop_industry.do", this::industries);
        endpoints.put("shop_addShop_info.do", this::applyForShop);
        // the social endpoints, registered before, also tell the post's author
        Backend.Endpoint like = endpoints.get("userIndex_updateUser_likes.do");
        Backend.Endpoint collect = endpoints.get("userIndex_updateUser_collection.do");
        if (like != null) {
            endpoints.put("userIndex_updateUser_likes.do", r -> noticed(like.handle(r), r, "10", r.p("likes_type"),
                    r.p("likes_type_id"), () -> social.likeId(r.p("user_id"), r.p("likes_type"), id(r.p("likes_type_id"))) != 0));
        }
        if (collect != null) {
            endpoints.put("userIndex_updateUser_collection.do", r -> noticed(collect.handle(r), r, "9", r.p("collection_type"),
                    r.p("collection_type_id"), () -> social.collectionId(r.p("user_id"), r.p("collection_type"),
                            id(r.p("collection_type_id"))) != 0));
        }
        for (String[] o : ORDER_NOTICES) {
            Backend.Endpoint order = endpoints.get(o[0]);
            if (order != null) {
                endpoints.put(o[0], r -> orderNoticed(order.handle(r), r, o));
            }
        }
        for (String[] c : COMMENTS) {
            Backend.Endpoint comment = endpoints.get(c[0]);
            if (comment != null) {
                endpoints.put(c[0], r -> noticed(comment.handle(r), r, "11", c[2], r.p(c[1]), () -> true));
            }
        }
    }

    /**
     * The keyword search: type "" gives one list per type ("5", "6", "3", "888", "999", "777"), a
     * type gives a page of that type; newest first, shops by name.
     */
    private Backend.Reply search(StubRequest r) {
        String keyword = r.p("search").toLowerCase(Locale.ROOT);
        String type = r.p("type");
        Integer page = Store.parseId(r.p("page").isEmpty() ? "0" : r.p("page"));
        if (keyword.isEmpty()) {
            return Backend.ok200("400", "请输入搜索内容", type.isEmpty() ? new JsonObject() : new JsonArray());
        }
        if (page == null || page < 0) {
            return Backend.ok200("400", "页码错误", type.isEmpty() ? new JsonObject() : new JsonArray());
        }
        if (type.isEmpty()) {
            JsonObject all = new JsonObject();
            for (String[] s : SEARCHED) {
                all.add(s[0], page(matches(s, keyword), page));
            }
            all.add(SHOPS, page(shops(keyword), page));
            return Backend.ok200("200", "查询成功", all);
        }
        if (type.equals(SHOPS)) {
            return Backend.ok200("200", "查询成功", page(shops(keyword), page));
        }
        for (String[] s : SEARCHED) {
            if (s[0].equals(type)) {
                return Backend.ok200("200", "查询成功", page(matches(s, keyword), page));
            }
        }
        return Backend.ok200("400", "不支持的搜索类型: " + type, new JsonArray());
    }

    /** The records of one searched kind whose name or text holds the keyword, as result rows. */
    private List<JsonObject> matches(String[] s, String keyword) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : store.list(s[1])) {
            if (!(text(o, s[3]) + " " + text(o, s[4])).toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            String p = s[2];
            JsonObject row = new JsonObject();
            row.addProperty("id", o.get(Store.idField(s[1])).getAsInt());
            row.addProperty("type", s[0]);
            row.addProperty("affairs_type", s[0]);
            row.addProperty("affairs_name", text(o, s[3]));
            row.addProperty("affairs_content", text(o, s[4]));
            String imgs = text(o, p.equals("takes") ? "" : p.equals("affairs") || p.equals("recruit") ? p + "_imgs" : p + "_img");
            row.addProperty("affairs_imgs", imgs.isEmpty() ? "[]" : imgs);
            String logo = text(o, p.equals("takes") ? "takes_cover" : p + "_logo");
            row.addProperty("affairs_logo", logo.isEmpty() ? firstImage(imgs) : logo);
            row.addProperty("affairs_address", text(o, p + "_address"));
            row.addProperty("address_lon", text(o, p + "_address_lon"));
            row.addProperty("address_lat", text(o, p + "_address_lat"));
            row.addProperty("affairs_top", o.has("affairs_top") ? o.get("affairs_top").getAsInt() : 0);
            row.addProperty("lrsj", text(o, "lrsj"));
            author(row, text(o, "user_id"));
            rows.add(row);
        }
        rows.sort((a, b) -> text(b, "lrsj").compareTo(text(a, "lrsj")));
        return rows;
    }

    /** Open shops whose name, introduction or one of whose goods holds the keyword, with their goods. */
    private List<JsonObject> shops(String keyword) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject shop : store.list("shops")) {
            if (UNDER_REVIEW.equals(text(shop, "edit_zt"))) {
                continue;
            }
            int shopId = shop.get("shop_id").getAsInt();
            JsonArray pros = new JsonArray();
            boolean hit = (text(shop, "shop_name") + " " + text(shop, "shop_introduction")).toLowerCase(Locale.ROOT).contains(keyword);
            for (JsonObject p : store.list("goods")) {
                if (p.get("shop_id").getAsInt() == shopId) {
                    pros.add(p);
                    hit |= text(p, "pro_name").toLowerCase(Locale.ROOT).contains(keyword);
                }
            }
            if (!hit) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", shopId);
            row.addProperty("type", SHOPS);
            for (String k : new String[]{"shop_name", "shop_logo", "shop_introduction"}) {
                row.addProperty(k, text(shop, k));
            }
            row.addProperty("shop_type", shop.get("shop_type").getAsInt());
            row.addProperty("affairs_address", text(shop, "shop_address"));
            row.addProperty("affairs_imgs", text(shop, "shop_img"));
            // a shop row carries its score where the other rows carry their pinning
            row.addProperty("affairs_top", shop.has("shop_score") ? shop.get("shop_score").getAsDouble() : 5.0);
            row.addProperty("address_lon", text(shop, "shop_address_lon"));
            row.addProperty("address_lat", text(shop, "shop_address_lat"));
            row.addProperty("lrsj", text(shop, "lrsj"));
            row.add("proList", pros);
            author(row, text(shop, "user_id"));
            rows.add(row);
        }
        rows.sort((a, b) -> text(a, "shop_name").compareTo(text(b, "shop_name")));
        return rows;
    }

    /** The industries a shop can be in (IndustryBean), from the seed. */
    private Backend.Reply industries(StubRequest r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seedArray("industries")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return Backend.ok200("200", "查询成功", list);
    }

    /**
     * A merchant application: refused while the user has one under review (attestation 2) or is a
     * merchant (1), when a field is missing, the industry is unknown or another shop has the phone
     * (600). Otherwise kept as a shop under review and the user's attestation becomes 2.
     */
    private Backend.Reply applyForShop(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        if (user == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", "");
        }
        Object attestation = user.get("user_shop_attestation");
        if ("2".equals(String.valueOf(attestation))) {
            return Backend.ok200("400", "您的入驻申请正在审核中", "");
        }
        if ("1".equals(String.valueOf(attestation))) {
            return Backend.ok200("400", "您已经是商家，无需再次申请", "");
        }
        for (String k : APPLICATION) {
            if (r.p(k).isEmpty() || r.p(k).equals("[]")) {
                return Backend.ok200("400", "缺少" + k, "");
            }
        }
        JsonObject industry = null;
        for (JsonElement e : store.seedArray("industries")) {
            if (e.getAsJsonObject().get("industry_id").getAsString().equals(r.p("industry_id").replace(".0", ""))) {
                industry = e.getAsJsonObject();
            }
        }
        if (industry == null) {
            return Backend.ok200("400", "行业分类不存在", "");
        }
        for (JsonObject shop : store.list("shops")) {
            if (text(shop, "shop_phone").equals(r.p("shop_phone"))) {
                return Backend.ok200("600", "该手机号已注册！", "");
            }
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("user_id", (Integer) user.get("user_id"));
        for (String k : new String[]{"shop_name", "shop_user_name", "shop_phone", "shop_introduction", "shop_region",
                "shop_address", "shop_address_lon", "shop_address_lat", "shop_img", "shop_license_img", "shop_logo"}) {
            shop.addProperty(k, r.p(k));
        }
        shop.addProperty("shop_attribute", Store.parseId(r.p("shop_attribute")));
        shop.addProperty("industry_id", industry.get("industry_id").getAsInt());
        shop.addProperty("industry_name", industry.get("industry_name").getAsString());
        shop.addProperty("shop_type", Store.parseId(r.p("shop_type").isEmpty() ? "1" : r.p("shop_type")));
        shop.addProperty("shop_notice", "");
        shop.addProperty("shop_score", 5.0);
        shop.addProperty("shop_total_sales", 0);
        shop.addProperty("edit_zt", UNDER_REVIEW);
        JsonObject saved = store.add("shops", shop);
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("user_shop_attestation", 2);
        store.updateUser(user, changes);
        return Backend.ok200("200", "提交成功，请等待审核", String.valueOf(saved.get("shop_id").getAsInt()));
    }

    // ---------------------------------------------------------------- notices

    /**
     * After a successful like, collection or comment (and, for the toggles, when it now stands),
     * gives the post's author a notice of noticeType, unless the author did it.
     */
    private Backend.Reply noticed(Backend.Reply reply, StubRequest r, String noticeType, String dataType, String dataId,
                                  java.util.function.BooleanSupplier stands) {
        String kind = null;
        for (String[] n : NOTICED) {
            kind = n[0].equals(dataType) ? n[1] : kind;
        }
        JsonObject body = com.google.gson.JsonParser.parseString(
                new String(reply.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Object> actor = store.copy(store.user(r.p("user_id")));
        JsonObject post = kind == null ? null : store.find(kind, dataId);
        if (!"200".equals(text(body, "code")) || actor == null || post == null || !stands.getAsBoolean()
                || text(post, "user_id").equals(String.valueOf(actor.get("user_id")))) {
            return reply;
        }
        String p = kind.equals("recruits") ? "recruit" : kind;
        String title = kind.equals("takes") ? text(post, "takes_content") : text(post, p + "_name");
        String imgs = text(post, kind.equals("affairs") || kind.equals("recruits") ? p + "_imgs" : p + "_img");
        String logo = text(post, kind.equals("takes") ? "takes_cover" : p + "_logo");
        JsonObject notice = new JsonObject();
        notice.addProperty("notice_type", Integer.parseInt(noticeType));
        notice.addProperty("notice_title", noticeType.equals("10") ? "点赞了" : noticeType.equals("9") ? "收藏了" : "评论了");
        notice.addProperty("notice_content", noticeType.equals("11") ? r.p("comment_detail") : title);
        notice.addProperty("data_id", id(dataId));
        notice.addProperty("data_type", dataType);
        notice.addProperty("name", title);
        notice.addProperty("logo", logo.isEmpty() ? firstImage(imgs) : logo);
        notice.addProperty("user_nickname", String.valueOf(actor.get("user_nickname")));
        notice.addProperty("user_img", String.valueOf(actor.get("user_img")));
        store.addNotice(id(text(post, "user_id")), notice);
        return reply;
    }

    /** After an order request of ORDER_NOTICES went through, tells the buyer or the shop's owner. */
    private Backend.Reply orderNoticed(Backend.Reply reply, StubRequest r, String[] o) {
        JsonObject body = com.google.gson.JsonParser.parseString(
                new String(reply.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        if (!"200".equals(text(body, "code")) || !o[2].equals(r.p(o[1]))) {
            return reply;
        }
        for (Map<String, Object> u : store.users()) {
            for (JsonObject order : Orders.ordersOf(String.valueOf(u.get("user_id")))) {
                if (!text(order, "order_id").equals(r.p("order_id"))) {
                    continue;
                }
                boolean toBuyer = o[3].equals("buyer");
                JsonArray details = new JsonArray();
                for (JsonElement l : order.getAsJsonArray("lines")) {
                    JsonObject goods = store.find("goods", text(l.getAsJsonObject(), "pro_id"));
                    JsonObject d = new JsonObject();
                    d.addProperty("pro_logo", goods == null ? "" : text(goods, "pro_logo"));
                    d.addProperty("pro_describe", goods == null ? "" : text(goods, "pro_name"));
                    d.addProperty("user_img", String.valueOf(u.get("user_img")));
                    d.addProperty("user_nickname", String.valueOf(u.get("user_nickname")));
                    details.add(d);
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("notice_type", 12);
                notice.addProperty("notice_title", o[4]);
                notice.addProperty("notice_content", o[5]);
                notice.addProperty("data_id", id(r.p("order_id")));
                notice.addProperty("data_type", "1");
                notice.addProperty("user_type", toBuyer ? 0 : 1);
                notice.add("detailList", details);
                store.addNotice(toBuyer ? (Integer) u.get("user_id") : id(text(order, "shop_user_id")), notice);
                return reply;
            }
        }
        return reply;
    }

    private static int id(String s) {
        Integer n = Store.parseId(s);
        return n == null ? 0 : n;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray arr = new JsonArray();
        for (int i = page * Backend.PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * Backend.PAGE_SIZE); i++) {
            arr.add(rows.get(i));
        }
        return arr;
    }

    private void author(JsonObject row, String userId) {
        Map<String, Object> u = store.copy(store.user(userId));
        row.addProperty("user_id", userId);
        row.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
        row.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
    }

    private static String firstImage(String imgs) {
        try {
            JsonArray arr = com.google.gson.JsonParser.parseString(imgs).getAsJsonArray();
            return arr.size() == 0 ? "" : arr.get(0).getAsJsonObject().get("img").getAsString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = field.isEmpty() ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
