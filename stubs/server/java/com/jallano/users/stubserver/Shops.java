// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// Shops and goods: the shop lists (all, or one industry's; the industries are those of the shops),
// a shop's page (its goods by class), a goods detail, the 助农 products and second-hand (闲置)
// items (list, detail, publish; their edits are News's index_updateTypeData.do), and a
// driver's trips (bus/users/order/my, from the seed's "trips") and the check of their tickets
// (order/users/check: each of a trip's "tickets" passes once). Records are Store's content kinds;
// published items keep their publisher's user_id, so "my posts" and the home feed list them.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Shops {

    /** Fields a publisher sends for a 助农 product (index_addAround_helping_agriculture.do). */
    private static final String[] AGRICULTURE_FIELDS = {"agriculture_name", "agriculture_sale_price",
            "agriculture_price_unit", "agriculture_stock", "agriculture_describe", "agriculture_address",
            "agriculture_address_lon", "agriculture_address_lat", "agriculture_distribution", "agriculture_user_phone",
            "agriculture_user_addr", "agriculture_freight", "agriculture_user_name", "agriculture_img"};
    /** Fields a publisher sends for a second-hand item (index_addAround_leave_unused.do). */
    private static final String[] UNUSED_FIELDS = {"unused_img", "unused_name", "unused_describe",
            "unused_sale_price", "unused_price_unit", "unused_stock", "unused_address", "unused_address_lon",
            "unused_address_lat", "unused_phone"};
    private final Backend backend;
    private final Store store;
    /** The ticket numbers checked so far. */
    private final Set<String> checkedTickets = ConcurrentHashMap.newKeySet();

    Shops(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        store.onReset(checkedTickets::clear);
    }

    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("shop_getShop_info.do", this::shopList);
        endpoints.put("shop_getShop_infoMap.do", this::shopPage);
        endpoints.put("shop_getshop_pro.do", this::goodsDetail);
        endpoints.put("index_getAround_helping_agricultureList.do", this::agricultureList);
        endpoints.put("index_getAround_helping_agricultureMap.do", this::agricultureDetail);
        endpoints.put("index_addAround_helping_agriculture.do", this::addAgriculture);
        endpoints.put("index_getAround_leave_unusedList.do", this::unusedList);
        endpoints.put("index_getaround_leave_unusedMap.do", this::unusedDetail);
        endpoints.put("index_addAround_leave_unused.do", this::addUnused);
        endpoints.put("my", this::trips);
        endpoints.put("check", this::checkTicket);
        endpoints.put("shop_updateShopProTop.do", this::shelveOrPin);
        endpoints.put("pro_deleteShop.do", this::deleteGoods);
        endpoints.put("pro_addShop_pro.do", r -> saveGoods(r, false));
        endpoints.put("pro_updateShop_pro.do", r -> saveGoods(r, true));
        endpoints.put("pro_getShop_pro_class.do", this::goodsClasses);
        endpoints.put("shop_getshop_infoData.do", this::shopSettings);
        endpoints.put("shop_updateshop_info.do", this::saveShopSettings);
        backend.social.comments(endpoints, "unused", "unused_id", "24", "25",
                "index_addAround_leave_unused_comment.do", "index_addAround_leave_unused_reply.do");
    }

    // ---------------------------------------------------------------- shops

    /**
     * Shops (GoodshopListBean): the goods banners and the industries on page 0, then a page of the
     * shops of industry_id ("" = all), nearest first when the user's position is sent, else newest.
     */
    private Backend.Reply shopList(StubRequest r) {
        Integer page = Backend.page(r, "page");
        JsonObject data = new JsonObject();
        data.add("carouselList", page != null && page == 0 ? backend.banners(r, Backend.GOODS_BANNERS) : new JsonArray());
        data.add("industrylList", new JsonArray());
        data.add("limitProList", new JsonArray());
        data.add("shopList", new JsonArray());
        if (page == null) {
            return Backend.ok200("400", "页码错误", data);
        }
        String industry = r.p("industry_id");
        List<JsonObject> shops = new ArrayList<>();
        Map<Integer, JsonObject> industries = new LinkedHashMap<>();
        for (JsonObject s : store.list("shops")) {
            if ("2".equals(Backend.str(s, "edit_zt"))) {
                continue; // a merchant application waiting for review (Discovery) is no open shop yet
            }
            int ind = Backend.num(s, "industry_id");
            if (!industries.containsKey(ind)) {
                JsonObject i = new JsonObject();
                i.addProperty("industry_id", ind);
                i.addProperty("industry_name", Backend.str(s, "industry_name"));
                i.addProperty("industry_logo", r.base() + "file/industry/" + ind + ".png");
                i.addProperty("industry_sort", ind);
                industries.put(ind, i);
            }
            if (industry.isEmpty() || String.valueOf(ind).equals(Store.parseId(industry) + "")) {
                s.addProperty("address_lon", Backend.str(s, "shop_address_lon"));
                s.addProperty("address_lat", Backend.str(s, "shop_address_lat"));
                shops.add(s);
            }
        }
        if (page == 0) {
            JsonArray arr = new JsonArray();
            industries.values().stream().sorted(Comparator.comparingInt(i -> i.get("industry_id").getAsInt()))
                    .forEach(arr::add);
            data.add("industrylList", arr);
        }
        shops = Backend.position(r) == null ? Backend.sorted(shops, "lrsj", true) : Backend.byDistance(r, shops, false);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : shops) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"shop_id", "shop_name", "shop_logo", "shop_introduction", "shop_address",
                    "shop_total_sales", "shop_type", "user_id"}) {
                row.add(k, s.get(k));
            }
            // the list's shop_score is a whole number (Shop.shop_score is an int)
            row.addProperty("shop_score", (int) Double.parseDouble(Backend.str(s, "shop_score").isEmpty() ? "0"
                    : Backend.str(s, "shop_score")));
            JsonArray pros = new JsonArray();
            for (JsonObject p : shopGoods(Backend.num(s, "shop_id"))) {
                JsonObject pro = new JsonObject();
                pro.addProperty("pro_id", Backend.str(p, "pro_id"));
                pro.addProperty("pro_name", Backend.str(p, "pro_name"));
                pro.addProperty("pro_logo", Backend.logo(p, "pro_logo", "pro_img"));
                pro.addProperty("pro_sale_price", Backend.price(p, "pro_sale_price"));
                pros.add(pro);
            }
            row.add("proList", pros);
            rows.add(row);
        }
        data.add("shopList", Backend.pageOf(rows, page));
        return Backend.ok200("200", "查询成功", data);
    }

    /** The goods of a shop on the shelf (zt "1"), by pro_sort. */
    private List<JsonObject> shopGoods(int shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Backend.sorted(store.list("goods"), "pro_sort", false)) {
            if (Backend.num(p, "shop_id") == shopId && "1".equals(Backend.str(p, "zt"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** A shop's page (ShopDetailBean): the shop and its goods on the shelf by class. */
    private Backend.Reply shopPage(StubRequest r) {
        JsonObject shop = store.find("shops", r.p("shop_id"));
        if (shop == null) {
            return Backend.ok200("400", "店铺不存在", new JsonObject());
        }
        int shopId = Backend.num(shop, "shop_id");
        List<JsonObject> goods = shopGoods(shopId);
        Map<String, JsonObject> classes = new LinkedHashMap<>();
        int sales = 0;
        for (JsonObject p : goods) {
            sales += Backend.num(p, "pro_sales");
            JsonObject c = classes.computeIfAbsent(Backend.str(p, "class_id"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("class_id", Backend.num(p, "class_id"));
                o.addProperty("class_name", Backend.str(p, "class_name"));
                o.add("proList", new JsonArray());
                return o;
            });
            JsonObject pro = new JsonObject();
            for (String k : new String[]{"pro_id", "pro_name", "pro_describe", "pro_sales", "pro_top", "pro_type"}) {
                pro.add(k, p.get(k));
            }
            pro.addProperty("pro_logo", Backend.logo(p, "pro_logo", "pro_img"));
            pro.addProperty("pro_sale_price", Backend.price(p, "pro_sale_price"));
            c.getAsJsonArray("proList").add(pro);
        }
        // the reviews are the buyers' ratings of goods bought from the shop, which Orders keeps
        JsonArray reviews = backend.orders.reviews("shop_id", String.valueOf(shopId));
        JsonObject map = shop.deepCopy();
        map.addProperty("shop_pro_num", goods.size());
        map.addProperty("shop_month_sales", sales);
        map.addProperty("shop_evaluate_num", reviews.size());
        JsonObject data = new JsonObject();
        data.add("shopMap", map);
        JsonArray classList = new JsonArray();
        classes.values().forEach(classList::add);
        data.add("classList", classList);
        data.add("commentList", reviews);
        return Backend.ok200("200", "查询成功", data);
    }

    /**
     * A goods detail (GoodsDetailBean.proMap with its shop's delivery terms). type 1 (on the shelf)
     * refuses goods taken off the shelf; 2 and 7 (the merchant's views) load them too.
     */
    private Backend.Reply goodsDetail(StubRequest r) {
        JsonObject p = store.find("goods", r.p("pro_id"));
        if (p == null) {
            return Backend.ok200("400", "商品不存在", new JsonObject());
        }
        if (!"1".equals(Backend.str(p, "zt")) && ("1".equals(r.p("type")) || r.p("type").isEmpty())) {
            return Backend.ok200("400", "商品已下架", new JsonObject());
        }
        JsonObject map = backend.goodsRow(p);
        map.addProperty("pro_sale_price", Backend.price(p, "pro_sale_price"));
        map.addProperty("pro_cost_price", Backend.price(p, "pro_cost_price"));
        JsonObject shop = store.find("shops", Backend.str(p, "shop_id"));
        for (String k : new String[]{"shop_distribution", "shop_freight", "shop_full_fare", "shop_full_price"}) {
            map.addProperty(k, shop == null ? "" : Backend.str(shop, k));
        }
        JsonObject data = new JsonObject();
        data.add("proMap", map);
        data.add("commentList", new JsonArray());
        return Backend.ok200("200", "查询成功", data);
    }

    // ---------------------------------------------------------------- 助农 products and second-hand items

    /** 助农 products (SBZNBean), newest first, with the goods banners on page 0. */
    private Backend.Reply agricultureList(StubRequest r) {
        return feedList(r, "agriculture", "agriculture_", "agricultureList");
    }

    /** Second-hand items (ShouTouXianZhiBean), newest first, with the goods banners on page 0. */
    private Backend.Reply unusedList(StubRequest r) {
        return feedList(r, "unused", "unused_", "unusedList");
    }

    private Backend.Reply feedList(StubRequest r, String kind, String prefix, String listName) {
        Integer page = Backend.page(r, "page");
        JsonObject data = new JsonObject();
        data.add("carouselList", page != null && page == 0 ? backend.banners(r, Backend.GOODS_BANNERS) : new JsonArray());
        data.add(listName, new JsonArray());
        if (page == null) {
            return Backend.ok200("400", "页码错误", data);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Backend.sorted(store.list(kind), "lrsj", true)) {
            rows.add(item(o, prefix));
        }
        data.add(listName, Backend.pageOf(rows, page));
        return Backend.ok200("200", "查询成功", data);
    }

    /** A record as the lists and details show it: its logo, price and its publisher as now. */
    private JsonObject item(JsonObject o, String prefix) {
        JsonObject row = o.deepCopy();
        row.addProperty(prefix + "logo", Backend.logo(o, prefix + "logo", prefix + "img"));
        row.addProperty(prefix + "sale_price", Backend.price(o, prefix + "sale_price"));
        backend.author(row, o);
        Map<String, Object> u = store.user(Backend.str(o, "user_id"));
        row.addProperty("user_phone", u == null ? "" : String.valueOf(u.get("user_phone")));
        return row;
    }

    /** A 助农 product (HelpingAgricultureMap); every view counts one look. */
    private Backend.Reply agricultureDetail(StubRequest r) {
        JsonObject o = look("agriculture", r.p("agriculture_id"), "agriculture_looks");
        if (o == null) {
            return Backend.ok200("400", "助农产品不存在", new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.add("agricultureMap", item(o, "agriculture_"));
        data.add("commentList", new JsonArray());
        return Backend.ok200("200", "查询成功", data);
    }

    /**
     * A second-hand item (ShouTouXianZhiDetailsBean) with the viewer's like and collection, its
     * comments and replies (Social's store); every view counts one look.
     */
    private Backend.Reply unusedDetail(StubRequest r) {
        JsonObject o = look("unused", r.p("unused_id"), "unused_looks");
        if (o == null) {
            return Backend.ok200("400", "闲置不存在", new JsonObject());
        }
        JsonObject map = item(o, "unused_");
        int id = Backend.num(o, "unused_id");
        map.addProperty("like_id", backend.social.likeId(r.p("user_id"), "4", id));
        map.addProperty("collection_id", backend.social.collectionId(r.p("user_id"), "4", id));
        map.addProperty("unused_comments", backend.social.commentCount("unused", id));
        JsonObject data = new JsonObject();
        data.add("unusedMap", map);
        data.add("commentList", backend.social.commentList("unused", id, r.p("user_id")));
        return Backend.ok200("200", "查询成功", data);
    }

    /** The record after counting one more look, or null when there is none. */
    private JsonObject look(String kind, String id, String looksField) {
        JsonObject o = store.find(kind, id);
        if (o == null) {
            return null;
        }
        JsonObject change = new JsonObject();
        change.addProperty(looksField, Backend.num(o, looksField) + 1);
        return store.update(kind, Backend.num(o, Store.idField(kind)), change);
    }

    private Backend.Reply addAgriculture(StubRequest r) {
        return publish(r, "agriculture", "agriculture_", AGRICULTURE_FIELDS, "请输入商品标题");
    }

    private Backend.Reply addUnused(StubRequest r) {
        return publish(r, "unused", "unused_", UNUSED_FIELDS, "请输入闲置名称");
    }

    /** Publishes an item of the user's: name, a price and at least one picture are required. */
    private Backend.Reply publish(StubRequest r, String kind, String prefix, String[] fields, String noName) {
        Map<String, Object> u = store.user(r.param("user_id"));
        if (u == null) {
            return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
        }
        JsonObject rec = new JsonObject();
        for (String f : fields) {
            rec.addProperty(f, r.p(f));
        }
        String refused = check(rec, prefix, noName);
        if (refused != null) {
            return Backend.ok200("400", refused, new JsonObject());
        }
        rec.addProperty("user_id", (Integer) u.get("user_id"));
        rec.addProperty(prefix + "logo", Backend.logo(rec, prefix + "logo", prefix + "img"));
        rec.addProperty(prefix + "looks", 0);
        rec.addProperty(prefix + "comments", 0);
        rec.addProperty("zt", "1");
        JsonObject saved = store.add(kind, rec);
        JsonObject data = new JsonObject();
        data.addProperty(Store.idField(kind), Backend.str(saved, Store.idField(kind)));
        return Backend.ok200("200", "发布成功", data);
    }

    /** Why the record can't be kept (no name, no price, no picture), or null. */
    private static String check(JsonObject rec, String prefix, String noName) {
        if (rec.has(prefix + "name") && Backend.str(rec, prefix + "name").isEmpty()) {
            return noName;
        }
        if (rec.has(prefix + "sale_price") && Backend.toDouble(Backend.str(rec, prefix + "sale_price")) == null) {
            return "请输入正确的价格";
        }
        if (rec.has(prefix + "img") && Backend.logo(rec, "", prefix + "img").isEmpty()) {
            return "请上传图片";
        }
        return null;
    }

    // ---------------------------------------------------------------- the seller's goods and shop

    /** Goods fields a seller sends when publishing or editing (pro_addShop_pro.do, pro_updateShop_pro.do). */
    private static final String[] GOODS_FIELDS = {"pro_name", "pro_describe", "pro_cost_price", "pro_sale_price",
            "pro_price_unit", "pro_stock", "pro_zhuimg", "pro_img", "pro_video", "pro_cover"};
    /** Shop fields a seller sets on the shop settings screen (shop_updateshop_info.do). */
    private static final String[] SHOP_FIELDS = {"shop_logo", "shop_distribution", "shop_introduction", "shop_notice",
            "shop_freight", "shop_full_price", "shop_full_fare", "shop_address", "shop_region", "shop_address_lon",
            "shop_address_lat"};

    /** The shop the user owns, or null. */
    private JsonObject shopOf(String userId) {
        Integer user = Store.parseId(userId);
        for (JsonObject shop : store.list("shops")) {
            if (user != null && Backend.num(shop, "user_id") == user) {
                return shop;
            }
        }
        return null;
    }

    /** Goods of the manager's lists: pins (type 0, pro_top 1 or 0), takes off (1) or puts back on (2) the shelf. */
    private Backend.Reply shelveOrPin(StubRequest r) {
        JsonObject p = store.find("goods", r.p("pro_id"));
        if (p == null) {
            return Backend.ok200("400", "商品不存在", "");
        }
        JsonObject change = new JsonObject();
        String type = r.p("type");
        if (type.equals("0") && (r.p("pro_top").equals("0") || r.p("pro_top").equals("1"))) {
            change.addProperty("pro_top", Integer.parseInt(r.p("pro_top")));
        } else if (type.equals("1") || type.equals("2")) {
            if (type.equals("2") && Backend.num(p, "pro_violations") > 0) {
                return Backend.ok200("400", "违规商品不能上架", "");
            }
            change.addProperty("zt", type.equals("1") ? "2" : "1");
        } else {
            return Backend.ok200("400", "不支持的操作", "");
        }
        store.update("goods", Backend.num(p, "pro_id"), change);
        return Backend.ok200("200", "操作成功", "");
    }

    /** Deletes the shop's goods pro_ids ("3,7"). */
    private Backend.Reply deleteGoods(StubRequest r) {
        List<Integer> ids = new ArrayList<>();
        for (String id : r.p("pro_ids").split(",")) {
            JsonObject p = store.find("goods", id.trim());
            if (p == null || !Backend.str(p, "shop_id").equals(r.p("shop_id"))) {
                return Backend.ok200("400", "商品不存在", "");
            }
            ids.add(Backend.num(p, "pro_id"));
        }
        ids.forEach(id -> store.remove("goods", id));
        return Backend.ok200("200", "删除成功", "");
    }

    /**
     * Publishes goods in the user's shop (on the shelf, its first carousel picture as logo), or
     * edits the fields sent of its goods pro_id. A product needs a title, a sale price and a picture.
     */
    private Backend.Reply saveGoods(StubRequest r, boolean edit) {
        JsonObject shop = shopOf(r.p("user_id"));
        JsonObject old = edit ? store.find("goods", r.p("pro_id")) : null;
        if (shop == null) {
            return Backend.ok200("400", "您还没有店铺", "");
        }
        if (edit && (old == null || Backend.num(old, "shop_id") != Backend.num(shop, "shop_id"))) {
            return Backend.ok200("400", "商品不存在", "");
        }
        JsonObject rec = new JsonObject();
        for (String k : GOODS_FIELDS) {
            if (r.has(k)) {
                rec.addProperty(k, r.p(k));
            }
        }
        JsonObject cls = r.has("class_id") ? store.find("goods_classes", r.p("class_id")) : null;
        if (r.has("class_id") && cls == null) {
            return Backend.ok200("400", "请选择商品类别", "");
        }
        if (cls != null) {
            rec.addProperty("class_id", Backend.num(cls, "class_id"));
            rec.addProperty("class_name", Backend.str(cls, "class_name"));
        }
        if (!edit || rec.has("pro_name")) {
            if (Backend.str(rec, "pro_name").trim().isEmpty()) {
                return Backend.ok200("400", "请输入商品标题", "");
            }
        }
        if ((!edit || rec.has("pro_sale_price")) && Backend.toDouble(Backend.str(rec, "pro_sale_price")) == null) {
            return Backend.ok200("400", "请输入正确的价格", "");
        }
        if (!edit || rec.has("pro_zhuimg")) {
            String logo = Backend.logo(rec, "", "pro_zhuimg");
            if (logo.isEmpty()) {
                return Backend.ok200("400", "请上传商品图片", "");
            }
            rec.addProperty("pro_logo", logo);
        }
        rec.addProperty("pro_is_video", Backend.str(edit && !rec.has("pro_video") ? old : rec, "pro_video").isEmpty() ? 0 : 1);
        if (edit) {
            store.update("goods", Backend.num(old, "pro_id"), rec);
            return Backend.ok200("200", "修改成功", "");
        }
        rec.addProperty("shop_id", Backend.num(shop, "shop_id"));
        rec.addProperty("pro_type", 1);
        rec.addProperty("zt", "1");
        for (String k : new String[]{"pro_top", "pro_sales", "pro_integral", "pro_violations", "pro_comment", "pro_limit"}) {
            rec.addProperty(k, 0);
        }
        rec.addProperty("pro_sort", store.list("goods").size() + 1);
        return Backend.ok200("200", "添加成功", Backend.str(store.add("goods", rec), "pro_id"));
    }

    /** The goods classes a shop owner picks from: the platform's (shop_id 0) and the user's shop's. */
    private Backend.Reply goodsClasses(StubRequest r) {
        JsonObject shop = shopOf(r.p("user_id"));
        JsonArray out = new JsonArray();
        for (JsonObject c : store.list("goods_classes")) {
            if (Backend.num(c, "shop_id") == 0 || shop != null && Backend.num(c, "shop_id") == Backend.num(shop, "shop_id")) {
                out.add(c);
            }
        }
        return Backend.ok200("200", "查询成功", out);
    }

    /** The shop's settings (ShopInfoBean): the shop record itself. */
    private Backend.Reply shopSettings(StubRequest r) {
        JsonObject shop = store.find("shops", r.p("shop_id"));
        if (shop == null) {
            return Backend.ok200("400", "店铺不存在", new JsonObject());
        }
        return Backend.ok200("200", "查询成功", shop);
    }

    /** Saves the settings sent for the user's shop (shop_id, when sent, must be it); prices must be numbers. */
    private Backend.Reply saveShopSettings(StubRequest r) {
        JsonObject shop = shopOf(r.p("user_id"));
        if (shop == null || r.has("shop_id") && !r.p("shop_id").equals(Backend.str(shop, "shop_id"))) {
            return Backend.ok200("400", "您还没有店铺", "");
        }
        JsonObject change = new JsonObject();
        for (String k : SHOP_FIELDS) {
            if (r.has(k)) {
                if (k.matches("shop_(freight|full_price|full_fare)") && Backend.toDouble(r.p(k)) == null) {
                    return Backend.ok200("400", "请输入正确的金额", "");
                }
                change.addProperty(k, r.p(k));
            }
        }
        store.update("shops", Backend.num(shop, "shop_id"), change);
        return Backend.ok200("200", "设置成功", "");
    }

    // ---------------------------------------------------------------- trips

    /** The seed's trips (none when it has no "trips"). */
    private JsonArray seedTrips() {
        JsonElement all = backend.seed.get("trips");
        return all == null ? new JsonArray() : all.getAsJsonArray();
    }

    /** A driver's trips (WorkBeanResult.data): the seed's trips of driverId, by start time. */
    private Backend.Reply trips(StubRequest r) {
        if (r.p("driverId").isEmpty() || Store.parseId(r.p("driverId")) == null) {
            return Backend.ok200("400", "缺少driverId", new JsonArray());
        }
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement e : seedTrips()) {
            JsonObject t = e.getAsJsonObject();
            if (Backend.num(t, "driverId") == Store.parseId(r.p("driverId"))) {
                trips.add(t.deepCopy());
            }
        }
        JsonArray arr = new JsonArray();
        Backend.sorted(trips, "startTime", false).forEach(arr::add);
        return Backend.ok200("200", "查询成功", arr);
    }

    /** A ticket scanned for checking: one of a seeded trip's tickets passes once; others are refused. */
    private Backend.Reply checkTicket(StubRequest r) {
        for (JsonElement e : seedTrips()) {
            JsonElement tickets = e.getAsJsonObject().get("tickets");
            if (tickets != null && tickets.getAsJsonArray().contains(new JsonPrimitive(r.p("ticketNumber")))) {
                return checkedTickets.add(r.p("ticketNumber"))
                        ? Backend.ok200("200", "验票成功", "") : Backend.ok200("400", "该车票已验过", "");
            }
        }
        return Backend.ok200("400", "车票不存在", "");
    }
}
