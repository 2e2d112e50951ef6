// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// Buying: each user's cart lines and delivery addresses, the shops' pickup points, orders with their
// lines, state and refund state, the prepay requests of the payment services, and the ratings of
// bought goods. An order keeps its buyer (user_id), shop (shop_id) and the shop's owner
// (shop_user_id), amounts, state (order_zt) and, per line, its refund state (after_zt), so that the
// seller side and the wallet read the same orders. The payment services (WeChat Pay, Alipay) are not
// rebuilt: a prepay request is recorded and answered, and an order becomes paid only when a test,
// standing in for the payment service's notification, calls paymentSucceeded.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Orders {

    /** order_zt: the state of an order; the buyer's list filters on it (zt). */
    static final String UNPAID = "2";
    static final String PAID = "5";
    static final String SHIPPED = "15";
    static final String RECEIVED = "20";
    static final String RATED = "25";
    static final String CANCELLED = "0";
    /** The buyer's 退款 tab (zt): orders with a line under after-sale. */
    static final String REFUND_TAB = "21";
    /** order_pro_zt of a line: before receipt, awaiting its rating, rated. */
    static final String LINE_OPEN = "1";
    static final String LINE_TO_RATE = "2";
    static final String LINE_RATED = "3";
    /**
     * after_zt of a line: "" none; 2 applied (the seller decides); 1 refund refused and 23 return
     * refused (the buyer may appeal); 24 the appeal is with the platform; 15 refunded.
     */
    static final String AFTER_APPLIED = "2";
    static final String AFTER_APPEALED = "24";
    static final String AFTER_REFUNDED = "15";

    /**
     * The running backend's orders (set when the backend starts), for the tests' own calls; the
     * seller side and the wallet read the same orders and lines.
     */
    static volatile Orders current;

    private final Store store;
    private final List<JsonObject> carts = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> pickupPoints = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> lines = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, Integer> nextIds = new LinkedHashMap<>();

    Orders(Store store) {
        this.store = store;
        current = this;
        store.onReset(this::clear);
    }

    /** Forgets everything, as the users the records refer to are gone (Store.reset). */
    private synchronized void clear() {
        for (List<JsonObject> list : List.of(carts, addresses, pickupPoints, orders, lines, payments, comments)) {
            list.clear();
        }
        nextIds.clear();
    }

    /** Puts the buying endpoints into the backend's routing table. */
    void register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("pro_addUserCar.do", this::addToCart);
        endpoints.put("pro_getUserCarList.do", this::cart);
        endpoints.put("pro_updateUser_Car_num.do", this::changeCartNum);
        endpoints.put("pro_deleteUserCar.do", this::deleteCartLines);
        endpoints.put("userIndex_getUser_addressList.do", this::addressList);
        endpoints.put("userIndex_updateUser_address.do", this::saveAddress);
        endpoints.put("shop_getShopAddList.do", this::pickupPointList);
        endpoints.put("shop_addShop_address.do", this::addPickupPoint);
        endpoints.put("shop_updateShop_addressMultiple.do", this::editPickupPoint);
        endpoints.put("shop_deleteShop_address.do", this::deletePickupPoint);
        endpoints.put("shop_getUserAddAndShopAdd.do", this::confirmOrder);
        endpoints.put("shop_addSingleShop_order.do", this::createOrders);
        endpoints.put("wx_payApp.do", r -> prepay(r, "1"));
        endpoints.put("ali_pay.do", r -> prepay(r, "2"));
        endpoints.put("shop_getPaySuecessData.do", this::paySuccessData);
        endpoints.put("userIndex_getShop_order.do", this::buyerOrders);
        endpoints.put("userIndex_getShopOrderInfo.do", this::orderInfo);
        endpoints.put("shop_deleteShopOrder.do", this::cancelOrder);
        endpoints.put("shop_updateShop_order.do", this::remindOrReceive);
        endpoints.put("userIndex_updateShop_order.do", this::ship);
        endpoints.put("userIndex_getApplicationAfterSaleData.do", this::afterSaleData);
        endpoints.put("userIndex_updateApplicationAfterSale.do", this::applyAfterSale);
        endpoints.put("shop_updateOrder_after_sale.do", this::refuseAfterSale);
        endpoints.put("shop_updateOrderData.do", this::refund);
        endpoints.put("userIndex_addUserRefundAppeal.do", this::appeal);
        endpoints.put("userIndex_addShop_pro_comment.do", this::rate);
        endpoints.put("pro_getDetailShop_pro_comment.do", this::rating);
        endpoints.put("shop_getShop_pro_operation.do", r -> sold(r, true));
        endpoints.put("shop_getShop_pro_status.do", r -> sold(r, false));
    }

    // ---------------------------------------------------------------- for the tests' own calls

    /**
     * The payment service's notification that the payment asked for these orders (order_ids as the
     * app sent them to the prepay request) went through: the orders become paid. False when no
     * prepay request was made for them or they are no longer unpaid. Only a test calls this.
     */
    public static boolean paymentSucceeded(String orderIds) {
        return current.paid(orderIds);
    }

    /** Copies of the user's orders (any state), each with its lines under "lines", oldest first. */
    public static List<JsonObject> ordersOf(String userId) {
        return current.copiesOf(userId);
    }

    /** Copies of the user's cart lines. */
    public static List<JsonObject> cartLinesOf(String userId) {
        Orders o = current;
        synchronized (o) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : o.carts) {
                if (str(c, "user_id").equals(String.valueOf(Store.parseId(userId)))) {
                    out.add(c.deepCopy());
                }
            }
            return out;
        }
    }

    /** Copies of the user's delivery addresses. */
    public static List<JsonObject> addressesOf(String userId) {
        Orders o = current;
        synchronized (o) {
            return o.ofUser(o.addresses, Store.parseId(userId));
        }
    }

    // ---------------------------------------------------------------- cart

    /** Adds one of the goods to the user's cart, or one more to its line (Add2CarBean: car_id). */
    private synchronized Backend.Reply addToCart(StubRequest r) {
        Integer user = userId(r);
        JsonObject goods = store.find("goods", r.p("pro_id"));
        if (user == null) {
            return fail(r, new JsonObject());
        }
        if (goods == null) {
            return Backend.ok200("400", "商品不存在", new JsonObject());
        }
        JsonObject line = null;
        for (JsonObject c : carts) {
            if (num(c, "user_id") == user && num(c, "pro_id") == num(goods, "pro_id")) {
                line = c;
            }
        }
        int want = line == null ? 1 : num(line, "car_num") + 1;
        if (want > num(goods, "pro_stock")) {
            return Backend.ok200("400", "库存不足", new JsonObject());
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("car_id", nextId("car_id"));
            line.addProperty("user_id", user);
            line.addProperty("pro_id", num(goods, "pro_id"));
            line.addProperty("shop_id", num(goods, "shop_id"));
            line.addProperty("car_delivered", "0");
            line.addProperty("lrsj", Store.now());
            carts.add(line);
        }
        line.addProperty("car_num", want);
        line.addProperty("gxsj", Store.now());
        JsonObject data = new JsonObject();
        data.addProperty("car_id", str(line, "car_id"));
        data.addProperty("car_num", want);
        return Backend.ok200("200", "加入购物车成功", data);
    }

    /** The user's cart by shop (ShopCarBean: shopList[shop_id, shop_name, proList[line]]). */
    private synchronized Backend.Reply cart(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, cartOf(-1));
        }
        return Backend.ok200("200", "查询成功", cartOf(user));
    }

    private JsonObject cartOf(int user) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject c : carts) {
            JsonObject goods = store.find("goods", str(c, "pro_id"));
            if (num(c, "user_id") != user || goods == null) {
                continue;
            }
            JsonObject shop = shops.get(num(c, "shop_id"));
            if (shop == null) {
                JsonObject s = store.find("shops", str(c, "shop_id"));
                shop = new JsonObject();
                shop.addProperty("shop_id", num(c, "shop_id"));
                shop.addProperty("shop_name", s == null ? "" : str(s, "shop_name"));
                shop.add("proList", new JsonArray());
                shops.put(num(c, "shop_id"), shop);
            }
            JsonObject row = c.deepCopy();
            for (String k : new String[]{"pro_name", "pro_logo", "pro_describe", "pro_sale_price", "pro_stock",
                    "pro_type", "pro_integral", "pro_price_unit"}) {
                row.add(k, goods.get(k));
            }
            row.addProperty("shop_name", str(shop, "shop_name"));
            shop.getAsJsonArray("proList").add(row);
        }
        JsonArray list = new JsonArray();
        shops.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("shopList", list);
        return data;
    }

    /** Sets a cart line's quantity (1 to the stock); answers the cart. */
    private synchronized Backend.Reply changeCartNum(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, cartOf(-1));
        }
        JsonObject line = find(carts, "car_id", r.p("car_id"));
        if (line == null || num(line, "user_id") != user) {
            return Backend.ok200("400", "购物车中没有该商品", cartOf(user));
        }
        Integer n = Store.parseId(r.p("car_num"));
        JsonObject goods = store.find("goods", str(line, "pro_id"));
        if (n == null || n < 1) {
            return Backend.ok200("400", "最少购买一个", cartOf(user));
        }
        if (goods == null || n > num(goods, "pro_stock")) {
            return Backend.ok200("400", "库存不足", cartOf(user));
        }
        line.addProperty("car_num", n);
        line.addProperty("gxsj", Store.now());
        return Backend.ok200("200", "修改成功", cartOf(user));
    }

    /** Removes the cart lines car_ids ("3,7"); data is the number removed, as text. */
    private synchronized Backend.Reply deleteCartLines(StubRequest r) {
        List<JsonObject> gone = new ArrayList<>();
        for (String id : r.p("car_ids").replace("'", "").split(",")) {
            JsonObject line = find(carts, "car_id", id.trim());
            if (line != null) {
                gone.add(line);
            }
        }
        if (gone.isEmpty()) {
            return Backend.ok200("400", "请选择要删除的商品", "");
        }
        carts.removeAll(gone);
        return Backend.ok200("200", "删除成功", String.valueOf(gone.size()));
    }

    // ---------------------------------------------------------------- addresses and pickup points

    /** The user's delivery addresses, the default one first (UserAddressBean). */
    private synchronized Backend.Reply addressList(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, new JsonArray());
        }
        List<JsonObject> list = ofUser(addresses, user);
        list.sort((a, b) -> num(b, "address_is_default") - num(a, "address_is_default"));
        return Backend.ok200("200", "查询成功", array(list));
    }

    /** Adds a delivery address, or edits the user's address_id; a new default unsets the old one. */
    private synchronized Backend.Reply saveAddress(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, "");
        }
        String missing = missing(r, "address_region", "收货地区", "address_detail", "详细地址",
                "address_person", "收货人", "address_phone", "联系电话");
        if (missing != null) {
            return Backend.ok200("400", missing, "");
        }
        JsonObject a;
        if (r.has("address_id") && !r.p("address_id").isEmpty()) {
            a = find(addresses, "address_id", r.p("address_id"));
            if (a == null || num(a, "user_id") != user) {
                return Backend.ok200("400", "地址不存在", "");
            }
        } else {
            a = new JsonObject();
            a.addProperty("address_id", nextId("address_id"));
            a.addProperty("user_id", user);
            a.addProperty("lrsj", Store.now());
            addresses.add(a);
        }
        for (String k : new String[]{"address_region", "address_detail", "address_person", "address_phone"}) {
            a.addProperty(k, r.p(k));
        }
        boolean isDefault = "1".equals(r.p("address_is_default")) || ofUser(addresses, user).size() == 1;
        if (isDefault) {
            for (JsonObject other : addresses) {
                if (num(other, "user_id") == user) {
                    other.addProperty("address_is_default", 0);
                }
            }
        }
        a.addProperty("address_is_default", isDefault ? 1 : 0);
        a.addProperty("gxsj", Store.now());
        return Backend.ok200("200", "保存成功", str(a, "address_id"));
    }

    /** A shop's pickup points (ShopAddressBean), the default one first. */
    private synchronized Backend.Reply pickupPointList(StubRequest r) {
        JsonObject shop = store.find("shops", r.p("shop_id"));
        if (shop == null) {
            return Backend.ok200("400", "店铺不存在", new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : pickupPoints) {
            if (num(p, "shop_id") == num(shop, "shop_id")) {
                list.add(p.deepCopy());
            }
        }
        list.sort((a, b) -> num(b, "address_is_default") - num(a, "address_is_default"));
        return Backend.ok200("200", "查询成功", array(list));
    }

    /** The seller adds a pickup point to the shop (AddShopAddressActivity's request). */
    private synchronized Backend.Reply addPickupPoint(StubRequest r) {
        JsonObject shop = store.find("shops", r.p("shop_id"));
        if (shop == null) {
            return Backend.ok200("400", "店铺不存在", "");
        }
        String missing = missing(r, "address_person", "自提点名称", "address_phone", "联系电话",
                "address_region", "所在地区", "address_detail", "详细地址");
        if (missing != null) {
            return Backend.ok200("400", missing, "");
        }
        JsonObject p = new JsonObject();
        p.addProperty("address_id", nextId("shop_address_id"));
        p.addProperty("shop_id", num(shop, "shop_id"));
        for (String k : new String[]{"address_person", "address_phone", "address_region", "address_detail"}) {
            p.addProperty(k, r.p(k));
        }
        p.addProperty("address_is_default", "1".equals(r.p("address_is_default")) ? 1 : 0);
        p.addProperty("lrsj", Store.now());
        pickupPoints.add(p);
        return Backend.ok200("200", "添加成功", str(p, "address_id"));
    }

    /** The seller changes a pickup point (EditShopAddressActivity); a new default unsets the shop's old one. */
    private synchronized Backend.Reply editPickupPoint(StubRequest r) {
        JsonObject p = find(pickupPoints, "address_id", r.p("address_id"));
        if (p == null) {
            return Backend.ok200("400", "地址不存在", "");
        }
        String missing = missing(r, "address_person", "自提点名称", "address_phone", "联系电话",
                "address_region", "所在地区", "address_detail", "详细地址");
        if (missing != null) {
            return Backend.ok200("400", missing, "");
        }
        for (String k : new String[]{"address_person", "address_phone", "address_region", "address_detail"}) {
            p.addProperty(k, r.p(k));
        }
        if (r.has("address_is_default")) {
            boolean isDefault = "1".equals(r.p("address_is_default"));
            for (JsonObject other : pickupPoints) {
                if (isDefault && num(other, "shop_id") == num(p, "shop_id")) {
                    other.addProperty("address_is_default", 0);
                }
            }
            p.addProperty("address_is_default", isDefault ? 1 : 0);
        }
        p.addProperty("gxsj", Store.now());
        return Backend.ok200("200", "保存成功", "");
    }

    /** The seller removes a pickup point. */
    private synchronized Backend.Reply deletePickupPoint(StubRequest r) {
        JsonObject p = find(pickupPoints, "address_id", r.p("address_id"));
        if (p == null) {
            return Backend.ok200("400", "地址不存在", "");
        }
        pickupPoints.remove(p);
        return Backend.ok200("200", "删除成功", "");
    }

    // ---------------------------------------------------------------- confirming and creating orders

    /**
     * What the buyer is about to order (ConfirmOrder): the default delivery address, and per shop
     * its terms and the goods with their quantities: the cart lines car_ids, or one pro_id.
     */
    private synchronized Backend.Reply confirmOrder(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, new JsonObject());
        }
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        if (!r.p("car_ids").isEmpty()) {
            for (String id : r.p("car_ids").split(",")) {
                JsonObject line = find(carts, "car_id", id.trim());
                if (line == null || num(line, "user_id") != user) {
                    return Backend.ok200("400", "购物车中没有该商品", new JsonObject());
                }
                addToGroup(groups, store.find("goods", str(line, "pro_id")), num(line, "car_num"), num(line, "car_id"));
            }
        } else {
            JsonObject goods = store.find("goods", r.p("pro_id"));
            if (goods == null) {
                return Backend.ok200("400", "商品不存在", new JsonObject());
            }
            addToGroup(groups, goods, 1, 0);
        }
        JsonObject data = new JsonObject();
        JsonObject address = new JsonObject();
        for (JsonObject a : ofUser(addresses, user)) {
            if (num(a, "address_is_default") == 1) {
                address = a;
            }
        }
        data.add("addressMap", address);
        JsonArray list = new JsonArray();
        double original = 0;
        for (JsonObject g : groups.values()) {
            list.add(g);
            for (JsonElement e : g.getAsJsonArray("shopList")) {
                original += dbl(e.getAsJsonObject(), "pro_cost_price") * num(e.getAsJsonObject(), "car_num");
            }
        }
        data.add("carShopList", list);
        data.addProperty("originalOrderPrice", money(original));
        return Backend.ok200("200", "查询成功", data);
    }

    private void addToGroup(Map<Integer, JsonObject> groups, JsonObject goods, int carNum, int carId) {
        JsonObject shop = store.find("shops", str(goods, "shop_id"));
        JsonObject g = groups.get(num(goods, "shop_id"));
        if (g == null) {
            g = new JsonObject();
            for (String k : new String[]{"shop_id", "shop_name", "shop_address", "shop_phone", "shop_region",
                    "shop_freight", "shop_full_fare", "shop_full_price"}) {
                g.addProperty(k, shop == null ? "" : str(shop, k));
            }
            g.addProperty("pro_type", num(goods, "pro_type"));
            g.add("shopList", new JsonArray());
            groups.put(num(goods, "shop_id"), g);
        }
        JsonObject item = new JsonObject();
        for (String k : new String[]{"pro_id", "pro_name", "pro_logo", "pro_describe", "pro_sale_price",
                "pro_cost_price", "pro_stock", "pro_type", "shop_id"}) {
            item.add(k, goods.get(k));
        }
        for (String k : new String[]{"shop_name", "shop_distribution", "shop_freight", "shop_full_fare", "shop_full_price"}) {
            item.addProperty(k, shop == null ? "" : str(shop, k));
        }
        item.addProperty("car_id", carId);
        item.addProperty("car_num", carNum);
        item.addProperty("num", carNum);
        g.getAsJsonArray("shopList").add(item);
        if (num(goods, "pro_type") == 4) {
            // points goods: the group's price in points
            int points = num(goods, "pro_integral") * carNum + (g.has("pro_integral") ? num(g, "pro_integral") : 0);
            g.addProperty("pro_integral", String.valueOf(points));
        }
    }

    /**
     * Creates one unpaid order per shop from lists (ShopOrder JSON); the cart lines they came from
     * are removed. data: allOrderCost and order_ids (comma separated). An order costing nothing
     * (points goods) is paid with the buyer's points at once.
     */
    private synchronized Backend.Reply createOrders(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, new JsonObject());
        }
        JsonArray groups;
        try {
            groups = JsonParser.parseString(r.p("lists")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Backend.ok200("400", "订单数据错误", new JsonObject());
        }
        List<JsonObject> made = new ArrayList<>();
        List<JsonObject> madeLines = new ArrayList<>();
        List<String> usedCarts = new ArrayList<>();
        int pointsNeeded = 0;
        for (JsonElement ge : groups) {
            JsonObject g = ge.getAsJsonObject();
            JsonObject shop = store.find("shops", str(g, "shop_id"));
            if (shop == null) {
                return Backend.ok200("400", "店铺不存在", new JsonObject());
            }
            boolean delivery = "1".equals(str(g, "order_delivered"));
            JsonObject address = find(addresses, "address_id", str(g, "address_id"));
            if (address == null || num(address, "user_id") != user) {
                return Backend.ok200("400", delivery ? "请选择收货地址" : "请填写收货人信息", new JsonObject());
            }
            JsonObject point = find(pickupPoints, "address_id", str(g, "shop_address_id"));
            if (!delivery && point != null && num(point, "shop_id") != num(shop, "shop_id")) {
                return Backend.ok200("400", "自提点不属于该店铺", new JsonObject());
            }
            JsonObject o = new JsonObject();
            int orderId = nextId("order_id");
            o.addProperty("order_id", orderId);
            o.addProperty("order_serial_number", Store.now().replaceAll("\\D", "") + String.format("%05d", orderId));
            o.addProperty("user_id", user);
            o.addProperty("shop_id", num(shop, "shop_id"));
            o.addProperty("shop_user_id", num(shop, "user_id"));
            for (String k : new String[]{"shop_name", "shop_logo", "shop_phone"}) {
                o.addProperty(k, str(shop, k));
            }
            o.addProperty("order_zt", UNPAID);
            o.addProperty("order_delivered", delivery ? "1" : "2");
            o.addProperty("order_message", str(g, "order_message"));
            o.addProperty("order_source", str(g, "order_source").isEmpty() ? "1" : str(g, "order_source"));
            o.addProperty("address_id", num(address, "address_id"));
            for (String k : new String[]{"address_person", "address_phone", "address_region", "address_detail"}) {
                o.addProperty(k, str(address, k));
            }
            o.addProperty("shop_address_id", point == null ? 0 : num(point, "address_id"));
            o.addProperty("self_mention_name", point == null ? str(shop, "shop_name") : str(point, "address_person"));
            o.addProperty("self_mention_phone", point == null ? str(shop, "shop_phone") : str(point, "address_phone"));
            o.addProperty("self_mention_address", point == null ? str(shop, "shop_address") : str(point, "address_detail"));
            double goodsTotal = 0;
            int points = 0;
            int count = 0;
            for (JsonElement le : g.getAsJsonArray("list")) {
                JsonObject l = le.getAsJsonObject();
                JsonObject goods = store.find("goods", str(l, "pro_id"));
                int n = num(l, "pro_num");
                if (goods == null || num(goods, "shop_id") != num(shop, "shop_id")) {
                    return Backend.ok200("400", "商品不存在", new JsonObject());
                }
                if (n < 1) {
                    return Backend.ok200("400", "最少购买一个", new JsonObject());
                }
                if (n > num(goods, "pro_stock")) {
                    return Backend.ok200("400", str(goods, "pro_name") + "库存不足", new JsonObject());
                }
                JsonObject d = new JsonObject();
                d.addProperty("order_detail_id", nextId("order_detail_id"));
                d.addProperty("order_id", orderId);
                d.addProperty("user_id", user);
                d.addProperty("shop_id", num(shop, "shop_id"));
                for (String k : new String[]{"pro_id", "pro_name", "pro_logo", "pro_describe", "pro_sale_price",
                        "pro_cost_price", "pro_price_unit", "class_id", "class_name"}) {
                    d.add(k, goods.get(k));
                }
                d.addProperty("pro_num", n);
                d.addProperty("order_class", num(goods, "pro_type"));
                d.addProperty("order_actual_amount", money(dbl(goods, "pro_sale_price") * n));
                d.addProperty("order_pro_zt", LINE_OPEN);
                d.addProperty("after_zt", "");
                d.addProperty("after_sale_id", 0);
                d.addProperty("after_sales_money", 0);
                d.addProperty("lrsj", Store.now());
                d.addProperty("gxsj", Store.now());
                madeLines.add(d);
                goodsTotal += dbl(goods, "pro_sale_price") * n;
                points += num(goods, "pro_integral") * n;
                count += n;
                for (String car : str(l, "car_id").replace("'", "").split(",")) {
                    usedCarts.add(car.trim());
                }
            }
            // delivery costs the shop's freight, or its full-order fare from the full price on;
            // pickup costs none
            double fare = 0;
            if (delivery) {
                double fullPrice = dbl(shop, "shop_full_price");
                fare = fullPrice > 0 && goodsTotal >= fullPrice ? dbl(shop, "shop_full_fare") : dbl(shop, "shop_freight");
            }
            o.addProperty("order_num", count);
            o.addProperty("order_amount", money(goodsTotal));
            o.addProperty("order_fare", money(fare));
            o.addProperty("order_actual_amount", money(goodsTotal + fare));
            o.addProperty("order_actual_integral", points);
            // order_type (how it was paid: 1 WeChat, 2 Alipay, 3 points) comes with the payment
            o.addProperty("order_remind", 0);
            o.addProperty("add_time", Store.now());
            for (String k : new String[]{"order_pay_time", "order_delivery_time", "order_finish_time"}) {
                o.addProperty(k, "");
            }
            o.addProperty("lrsj", Store.now());
            pointsNeeded += points;
            made.add(o);
        }
        if (made.isEmpty()) {
            return Backend.ok200("400", "订单数据错误", new JsonObject());
        }
        Map<String, Object> buyer = store.user(String.valueOf(user));
        int havePoints = ((Number) buyer.getOrDefault("user_integral", 0)).intValue();
        if (pointsNeeded > havePoints) {
            return Backend.ok200("400", "积分不足", new JsonObject());
        }
        orders.addAll(made);
        lines.addAll(madeLines);
        carts.removeIf(c -> num(c, "user_id") == user && usedCarts.contains(str(c, "car_id")));
        double cost = 0;
        List<String> ids = new ArrayList<>();
        for (JsonObject o : made) {
            cost += dbl(o, "order_actual_amount");
            ids.add(str(o, "order_id"));
        }
        if (cost == 0) {
            // nothing to pay: points goods are paid with the points at once
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("user_integral", havePoints - pointsNeeded);
            store.updateUser(buyer, change);
            for (JsonObject o : made) {
                markPaid(o, "3");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("allOrderCost", money(cost));
        data.addProperty("order_ids", String.join(",", ids));
        return Backend.ok200("200", "下单成功", data);
    }

    // ---------------------------------------------------------------- payment

    /**
     * A prepay request for the user's unpaid orders order_ids: recorded for the payment service,
     * answered with what the app hands to its SDK (WeChat: the parameters as JSON text; Alipay:
     * the order string). channel is the order_type the orders get once paid: 1 WeChat, 2 Alipay.
     */
    private synchronized Backend.Reply prepay(StubRequest r, String channel) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, "");
        }
        List<JsonObject> mine = new ArrayList<>();
        double amount = 0;
        for (String id : r.p("order_ids").split(",")) {
            JsonObject o = find(orders, "order_id", id.trim());
            if (o == null || num(o, "user_id") != user) {
                return Backend.ok200("400", "订单不存在", "");
            }
            if (!UNPAID.equals(str(o, "order_zt"))) {
                return Backend.ok200("400", "订单不是待付款状态", "");
            }
            mine.add(o);
            amount += dbl(o, "order_actual_amount");
        }
        JsonObject p = new JsonObject();
        String tradeNo = "PAY" + Store.now().replaceAll("\\D", "") + nextId("payment");
        p.addProperty("out_trade_no", tradeNo);
        p.addProperty("user_id", user);
        p.addProperty("order_ids", r.p("order_ids"));
        p.addProperty("total_amount", money(amount));
        p.addProperty("order_type", channel);
        p.addProperty("lrsj", Store.now());
        payments.add(p);
        if ("1".equals(channel)) {
            JsonObject wx = new JsonObject();
            // appid and partnerid are fixed text here, whereas WeChat Pay's app payment needs the
            // app's registered AppID and the merchant's account number.
            wx.addProperty("appid", "wx_stand_in");
            wx.addProperty("partnerid", "stand_in_partner");
            // prepayid is this record's own trade number, whereas WeChat Pay issues the prepay id
            // from its unified order call.
            wx.addProperty("prepayid", tradeNo);
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("package", "Sign=WXPay");
            // sign is only the hex hash code of the payment record's JSON text, whereas WeChat
            // Pay's app parameters carry a signature made over the other parameters with the
            // merchant's key.
            wx.addProperty("sign", Integer.toHexString(p.toString().hashCode()));
            return Backend.ok200("200", "获取成功", wx.toString());
        }
        // The Alipay answer is a bare, unsigned query string of trade number, amount and subject,
        // whereas Alipay's app payment takes an order string that carries the app id, method,
        // biz_content and a signature.
        return Backend.ok200("200", "获取成功", "out_trade_no=" + tradeNo + "&total_amount="
                + p.get("total_amount").getAsString() + "&subject=" + mine.size() + "个订单");
    }

    private synchronized boolean paid(String orderIds) {
        JsonObject pay = null;
        for (JsonObject p : payments) {
            if (str(p, "order_ids").equals(orderIds)) {
                pay = p;
            }
        }
        if (pay == null) {
            return false;
        }
        List<JsonObject> toPay = new ArrayList<>();
        for (String id : orderIds.split(",")) {
            JsonObject o = find(orders, "order_id", id.trim());
            if (o == null || !UNPAID.equals(str(o, "order_zt"))) {
                return false;
            }
            toPay.add(o);
        }
        for (JsonObject o : toPay) {
            markPaid(o, str(pay, "order_type"));
        }
        return true;
    }

    private boolean paymentAsked(JsonObject o) {
        for (JsonObject p : payments) {
            if (("," + str(p, "order_ids") + ",").contains("," + str(o, "order_id") + ",")) {
                return true;
            }
        }
        return false;
    }

    /** Paid: the buyer waits for shipping and the shop sells its goods. */
    private void markPaid(JsonObject o, String payType) {
        tellShop(o, "订单付款成功", "买家已付款，请及时发货");
        o.addProperty("order_zt", PAID);
        o.addProperty("order_type", payType);
        o.addProperty("order_pay_time", Store.now());
        o.addProperty("gxsj", Store.now());
    }

    /** After paying: more of the goods of the shop the user last paid at or asked to pay (PaySucShopBean.proList). */
    private synchronized Backend.Reply paySuccessData(StubRequest r) {
        Integer user = userId(r);
        JsonObject data = new JsonObject();
        data.add("proList", new JsonArray());
        if (user == null) {
            return fail(r, data);
        }
        JsonObject last = null;
        for (JsonObject o : orders) {
            if (num(o, "user_id") == user && (!str(o, "order_pay_time").isEmpty() || paymentAsked(o))) {
                last = o;
            }
        }
        if (last != null) {
            for (JsonObject g : store.list("goods")) {
                if (num(g, "shop_id") == num(last, "shop_id")) {
                    data.getAsJsonArray("proList").add(g);
                }
            }
        }
        return Backend.ok200("200", "查询成功", data);
    }

    // ---------------------------------------------------------------- the buyer's orders

    /**
     * The user's orders of a state zt (2 unpaid, 5 paid, 15 shipped, 20 received or rated, 21 with
     * a line under after-sale; all but cancelled ones when empty), newest first (OrderListBean).
     */
    private synchronized Backend.Reply buyerOrders(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, new JsonArray());
        }
        String zt = r.p("zt");
        JsonArray out = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            String state = str(o, "order_zt");
            boolean refund = false;
            for (JsonObject d : linesOf(o)) {
                refund |= !str(d, "after_zt").isEmpty();
            }
            boolean match = zt.isEmpty() ? !CANCELLED.equals(state)
                    : zt.equals(REFUND_TAB) ? refund
                    : zt.equals(RECEIVED) ? state.equals(RECEIVED) || state.equals(RATED) : zt.equals(state);
            if (num(o, "user_id") == user && match) {
                out.add(withLines(o, "detailList"));
            }
        }
        return Backend.ok200("200", "查询成功", out);
    }

    /** One order with its lines (OrderDetailBean: orderMap, orderDetailList). */
    private synchronized Backend.Reply orderInfo(StubRequest r) {
        JsonObject o = find(orders, "order_id", r.p("order_id"));
        JsonObject data = new JsonObject();
        if (o == null) {
            return Backend.ok200("400", "订单不存在", data);
        }
        JsonObject map = o.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject d : linesOf(o)) {
            JsonObject row = d.deepCopy();
            row.addProperty("zt", str(d, "order_pro_zt"));
            row.addProperty("after_sales_zt", str(d, "after_zt"));
            list.add(row);
            if (!str(d, "after_zt").isEmpty()) {
                // the after-sale of the order's line under it, as the refund screens read it
                for (String k : new String[]{"order_return_apply_info", "order_return_apply_describe",
                        "order_return_apply_img", "return_price_time", "appeal_info", "appeal_describe",
                        "appeal_img", "buyer_appeal_time", "shop_appeal_info", "shop_appeal_describe",
                        "shop_appeal_img", "shop_appeal_time"}) {
                    map.addProperty(k, str(d, k));
                }
            }
        }
        data.add("orderMap", map);
        data.add("orderDetailList", list);
        return Backend.ok200("200", "查询成功", data);
    }

    /** The buyer cancels an unpaid order. */
    private synchronized Backend.Reply cancelOrder(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, new JsonObject());
        }
        JsonObject o = find(orders, "order_id", r.p("order_id"));
        if (o == null || num(o, "user_id") != user) {
            return Backend.ok200("400", "订单不存在", new JsonObject());
        }
        if (!UNPAID.equals(str(o, "order_zt"))) {
            return Backend.ok200("400", "只能取消待付款的订单", new JsonObject());
        }
        o.addProperty("order_zt", CANCELLED);
        o.addProperty("gxsj", Store.now());
        return Backend.ok200("200", "订单已取消", new JsonObject());
    }

    /** The buyer reminds the shop to ship a paid order (order_remind 1), or confirms receipt (edit_zt 20). */
    private synchronized Backend.Reply remindOrReceive(StubRequest r) {
        JsonObject o = find(orders, "order_id", r.p("order_id"));
        if (o == null) {
            return Backend.ok200("400", "订单不存在", "");
        }
        if ("1".equals(r.p("order_remind"))) {
            if (!PAID.equals(str(o, "order_zt"))) {
                return Backend.ok200("400", "订单不是待发货状态", "");
            }
            o.addProperty("order_remind", num(o, "order_remind") + 1);
            o.addProperty("order_remind_time", Store.now());
            return Backend.ok200("200", "已提醒商家发货", "");
        }
        if (RECEIVED.equals(r.p("edit_zt"))) {
            if (!SHIPPED.equals(str(o, "order_zt"))) {
                return Backend.ok200("400", "订单不是待收货状态", "");
            }
            o.addProperty("order_zt", RECEIVED);
            o.addProperty("order_finish_time", Store.now());
            for (JsonObject d : linesOf(o)) {
                d.addProperty("order_pro_zt", LINE_TO_RATE);
            }
            return Backend.ok200("200", "已确认收货", "");
        }
        return Backend.ok200("400", "没有要修改的内容", "");
    }

    /** The seller ships a paid order (zt 3): the buyer waits to receive it. */
    private synchronized Backend.Reply ship(StubRequest r) {
        JsonObject o = find(orders, "order_id", r.p("order_id"));
        if (o == null) {
            return Backend.ok200("400", "订单不存在", "");
        }
        if (!"3".equals(r.p("zt"))) {
            return Backend.ok200("400", "不支持的订单状态", "");
        }
        if (!PAID.equals(str(o, "order_zt"))) {
            return Backend.ok200("400", "订单不是待发货状态", "");
        }
        o.addProperty("order_zt", SHIPPED);
        o.addProperty("order_delivery_time", Store.now());
        return Backend.ok200("200", "发货成功", "");
    }

    // ---------------------------------------------------------------- refunds and appeals

    /** A line with its order's address and state, for the refund screens (ApplyRefundBean.proMap). */
    private synchronized Backend.Reply afterSaleData(StubRequest r) {
        JsonObject d = find(lines, "order_detail_id", r.p("order_detail_id"));
        JsonObject data = new JsonObject();
        data.add("carouselList", new JsonArray());
        if (d == null) {
            data.add("proMap", new JsonObject());
            return Backend.ok200("400", "订单商品不存在", data);
        }
        JsonObject o = find(orders, "order_id", str(d, "order_id"));
        JsonObject map = d.deepCopy();
        for (String k : new String[]{"order_zt", "address_person", "address_phone", "address_region", "address_detail"}) {
            map.addProperty(k, str(o, k));
        }
        map.addProperty("zt", str(d, "after_zt"));
        map.addProperty("after_sales_zt", str(d, "after_zt"));
        if (dbl(d, "after_sales_money") == 0) {
            map.addProperty("after_sales_money", dbl(d, "order_actual_amount"));
        }
        data.add("proMap", map);
        return Backend.ok200("200", "查询成功", data);
    }

    /**
     * The buyer asks for a refund (order_return_type 2, before shipping) or a return (1, once
     * shipped) of a line; again after the seller refused. The line goes to after_zt 2.
     */
    private synchronized Backend.Reply applyAfterSale(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, "");
        }
        JsonObject d = find(lines, "order_detail_id", r.p("order_detail_id"));
        if (d == null || num(d, "user_id") != user) {
            return Backend.ok200("400", "订单商品不存在", "");
        }
        if (wrongOrder(r, d)) {
            return Backend.ok200("400", "订单不存在", "");
        }
        JsonObject o = find(orders, "order_id", str(d, "order_id"));
        String type = r.p("order_return_type");
        String state = str(o, "order_zt");
        if (!type.equals("1") && !type.equals("2")) {
            return Backend.ok200("400", "请选择退款或退货", "");
        }
        if (r.p("order_return_apply_info").trim().isEmpty()) {
            return Backend.ok200("400", "退款原因不能为空", "");
        }
        boolean allowed = type.equals("2") ? state.equals(PAID) || state.equals(SHIPPED)
                : state.equals(SHIPPED) || state.equals(RECEIVED);
        if (!allowed) {
            return Backend.ok200("400", "该订单当前不能申请售后", "");
        }
        String after = str(d, "after_zt");
        if (!after.isEmpty() && !after.equals("1") && !after.equals("23")) {
            return Backend.ok200("400", "售后申请已在处理中", "");
        }
        d.addProperty("after_zt", AFTER_APPLIED);
        tellShop(o, "申请退款通知", "买家申请退款：" + str(d, "pro_name"));
        if (num(d, "after_sale_id") == 0) {
            d.addProperty("after_sale_id", nextId("after_sale_id"));
        }
        d.addProperty("order_return_type", type);
        d.addProperty("order_return_apply_info", r.p("order_return_apply_info"));
        d.addProperty("order_return_apply_describe", r.p("order_return_apply_describe"));
        d.addProperty("order_return_apply_img", r.p("order_return_apply_img"));
        d.addProperty("after_sales_money", dbl(d, "order_actual_amount"));
        d.addProperty("return_price_time", Store.now());
        return Backend.ok200("200", "申请成功", "");
    }

    /** The seller refuses a refund (edit_zt 1) or a return (23) under after_sale_id. */
    private synchronized Backend.Reply refuseAfterSale(StubRequest r) {
        JsonObject d = find(lines, "after_sale_id", r.p("after_sale_id"));
        String to = r.p("edit_zt");
        if (d == null) {
            return Backend.ok200("400", "售后申请不存在", "");
        }
        if (!to.equals("1") && !to.equals("23")) {
            return Backend.ok200("400", "不支持的售后状态", "");
        }
        if (!AFTER_APPLIED.equals(str(d, "after_zt"))) {
            return Backend.ok200("400", "售后申请不是待处理状态", "");
        }
        d.addProperty("after_zt", to);
        d.addProperty("shop_refuse_time", Store.now());
        return Backend.ok200("200", "已拒绝", "");
    }

    /** The seller refunds a line (type 5): its money goes back to the buyer. */
    private synchronized Backend.Reply refund(StubRequest r) {
        JsonObject d = find(lines, "order_detail_id", r.p("order_detail_id"));
        if (d == null) {
            return Backend.ok200("400", "订单商品不存在", "");
        }
        if (!"5".equals(r.p("type"))) {
            return Backend.ok200("400", "不支持的操作", "");
        }
        String after = str(d, "after_zt");
        if (!after.equals(AFTER_APPLIED) && !after.equals(AFTER_APPEALED)) {
            return Backend.ok200("400", "售后申请不是待处理状态", "");
        }
        d.addProperty("after_zt", AFTER_REFUNDED);
        d.addProperty("refund_time", Store.now());
        d.addProperty("gxsj", Store.now());
        return Backend.ok200("200", "退款成功", "");
    }

    /** The buyer (type 1) appeals to the platform against a refused refund or return. */
    private synchronized Backend.Reply appeal(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, "");
        }
        JsonObject d = find(lines, "order_detail_id", r.p("order_detail_id"));
        if (d == null || num(d, "user_id") != user && !"2".equals(r.p("type"))) {
            return Backend.ok200("400", "订单商品不存在", "");
        }
        if (wrongOrder(r, d)) {
            return Backend.ok200("400", "订单不存在", "");
        }
        if ("2".equals(r.p("type"))) {
            return shopAppeal(r, d, user);
        }
        if (!"1".equals(r.p("type"))) {
            return Backend.ok200("400", "不支持的申诉方", "");
        }
        if (r.p("appeal_info").trim().isEmpty()) {
            return Backend.ok200("400", "申诉原因不能为空", "");
        }
        String after = str(d, "after_zt");
        if (!after.equals("1") && !after.equals("23")) {
            return Backend.ok200("400", "商家未拒绝，不能申诉", "");
        }
        d.addProperty("after_zt", AFTER_APPEALED);
        d.addProperty("appeal_info", r.p("appeal_info"));
        d.addProperty("appeal_describe", r.p("appeal_describe"));
        d.addProperty("appeal_img", r.p("appeal_img"));
        d.addProperty("buyer_appeal_time", Store.now());
        return Backend.ok200("200", "申诉成功", "");
    }

    /**
     * The shop (type 2) answers the buyer's appeal at the platform with its own; the line stays
     * with the platform (after_zt 24) and keeps the shop's reasons.
     */
    private Backend.Reply shopAppeal(StubRequest r, JsonObject d, int user) {
        if (num(find(orders, "order_id", str(d, "order_id")), "shop_user_id") != user) {
            return Backend.ok200("400", "订单商品不存在", "");
        }
        if (r.p("appeal_info").trim().isEmpty()) {
            return Backend.ok200("400", "申诉原因不能为空", "");
        }
        if (!AFTER_APPEALED.equals(str(d, "after_zt")) || !str(d, "shop_appeal_time").isEmpty()) {
            return Backend.ok200("400", "买家未申诉，不能申诉", "");
        }
        d.addProperty("shop_appeal_info", r.p("appeal_info"));
        d.addProperty("shop_appeal_describe", r.p("appeal_describe"));
        d.addProperty("shop_appeal_img", r.p("appeal_img"));
        d.addProperty("shop_appeal_time", Store.now());
        return Backend.ok200("200", "申诉成功", "");
    }

    // ---------------------------------------------------------------- the seller's orders

    /**
     * The lines sold by the user's shops (CommodityManageBean), newest first. The 商品管理 screen
     * (operation) asks type 0 paid orders, 1 refunds asked, refused or done (returns and appeals
     * are on the board); the seller's board (status)
     * asks 1 to ship, 2 shipped, 7 done, and after-sale 4 the shop decides, 6 with the platform,
     * 5 the buyer's turn, 8 finished. ord_status tells the after-sale step: 2 the buyer asked,
     * 6 the buyer appealed (the shop refunds or appeals), 9 the shop appealed, 15 refunded.
     */
    private synchronized Backend.Reply sold(StubRequest r, boolean operation) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, new JsonArray());
        }
        String type = r.p("type");
        JsonArray out = new JsonArray();
        for (int i = lines.size() - 1; i >= 0; i--) {
            JsonObject d = lines.get(i);
            JsonObject o = find(orders, "order_id", str(d, "order_id"));
            String zt = str(o, "order_zt");
            String after = str(d, "after_zt");
            boolean shopAppealed = !str(d, "shop_appeal_time").isEmpty();
            String step = after.equals(AFTER_APPEALED) ? (shopAppealed ? "9" : "6") : after.equals(AFTER_REFUNDED) ? after : "2";
            String tab = operation ? (after.isEmpty() ? (zt.equals(UNPAID) || zt.equals(CANCELLED) ? "" : "0")
                    : after.equals(AFTER_APPLIED) || after.equals("1") || after.equals(AFTER_REFUNDED) ? "1" : "")
                    : !after.isEmpty() ? (step.equals("9") ? "6" : step.equals("6") || after.equals(AFTER_APPLIED) ? "4"
                    : after.equals(AFTER_REFUNDED) ? "8" : "5")
                    : zt.equals(PAID) ? "1" : zt.equals(SHIPPED) ? "2" : zt.equals(RECEIVED) || zt.equals(RATED) ? "7" : "";
            if (num(o, "shop_user_id") != user || !tab.equals(type)) {
                continue;
            }
            JsonObject row = d.deepCopy();
            for (String k : new String[]{"order_zt", "order_fare", "order_remind", "shop_name"}) {
                row.add(k, o.get(k));
            }
            row.addProperty("phone", str(o, "address_phone"));
            row.addProperty("ord_status", step);
            row.addProperty("type", type);
            out.add(row);
        }
        return Backend.ok200("200", "查询成功", out);
    }

    /** A notice to the shop's owner about this order, in the 订单 notices (type 12). */
    private void tellShop(JsonObject o, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("notice_type", 12);
        n.addProperty("data_type", "1");
        n.addProperty("user_type", 1);
        n.addProperty("data_id", num(o, "order_id"));
        n.addProperty("notice_title", title);
        n.addProperty("notice_content", content);
        n.addProperty("name", str(o, "shop_name"));
        n.addProperty("logo", str(o, "shop_logo"));
        JsonArray goods = new JsonArray();
        for (JsonObject d : linesOf(o)) {
            JsonObject g = new JsonObject();
            g.add("pro_logo", d.get("pro_logo"));
            g.add("pro_describe", d.get("pro_describe"));
            goods.add(g);
        }
        n.add("detailList", goods);
        store.addNotice(num(o, "shop_user_id"), n);
    }

    /** True when the request names an order_id that is not the line's order. */
    private static boolean wrongOrder(StubRequest r, JsonObject line) {
        return r.has("order_id") && !r.p("order_id").equals(str(line, "order_id"));
    }

    // ---------------------------------------------------------------- ratings

    /** The buyer rates a received line (1 to 5 stars); once every line is rated the order is done. */
    private synchronized Backend.Reply rate(StubRequest r) {
        Integer user = userId(r);
        if (user == null) {
            return fail(r, "");
        }
        JsonObject d = find(lines, "order_detail_id", r.p("order_detail_id"));
        if (d == null || num(d, "user_id") != user) {
            return Backend.ok200("400", "订单商品不存在", "");
        }
        if (!LINE_TO_RATE.equals(str(d, "order_pro_zt"))) {
            return Backend.ok200("400", LINE_RATED.equals(str(d, "order_pro_zt")) ? "已评价" : "确认收货后才能评价", "");
        }
        Integer star = Store.parseId(r.p("comment_star"));
        if (star == null || star < 1 || star > 5) {
            return Backend.ok200("400", "请选择1到5星", "");
        }
        if (r.p("comment_detail").trim().isEmpty()) {
            return Backend.ok200("400", "评论内容不能为空", "");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", nextId("comment_id"));
        for (String k : new String[]{"order_detail_id", "order_id", "pro_id", "shop_id", "user_id"}) {
            c.addProperty(k, num(d, k));
        }
        c.addProperty("comment_detail", r.p("comment_detail"));
        c.addProperty("comment_img", r.p("comment_img"));
        c.addProperty("comment_star", String.valueOf(star));
        c.addProperty("comment_likes", 0);
        c.addProperty("comment_reply", 0);
        c.addProperty("zt", 1);
        c.addProperty("lrsj", Store.now());
        c.addProperty("gxsj", Store.now());
        comments.add(c);
        d.addProperty("order_pro_zt", LINE_RATED);
        JsonObject o = find(orders, "order_id", str(d, "order_id"));
        boolean all = true;
        for (JsonObject x : linesOf(o)) {
            all &= LINE_RATED.equals(str(x, "order_pro_zt"));
        }
        if (all) {
            o.addProperty("order_zt", RATED);
        }
        return Backend.ok200("200", "评价成功", "");
    }

    /** A rated line's goods and its rating with the rater as now (CommentDetailBean). */
    private synchronized Backend.Reply rating(StubRequest r) {
        JsonObject d = find(lines, "order_detail_id", r.p("order_detail_id"));
        JsonObject data = new JsonObject();
        data.add("commentList", new JsonArray());
        if (d == null) {
            data.add("proMap", new JsonObject());
            return Backend.ok200("400", "订单商品不存在", data);
        }
        JsonObject pro = new JsonObject();
        for (String k : new String[]{"pro_id", "pro_name", "pro_logo", "pro_describe", "pro_sale_price"}) {
            pro.add(k, d.get(k));
        }
        JsonObject o = find(orders, "order_id", str(d, "order_id"));
        pro.addProperty("shop_name", str(o, "shop_name"));
        data.add("proMap", pro);
        data.add("commentList", reviews("order_detail_id", str(d, "order_detail_id")));
        return Backend.ok200("200", "查询成功", data);
    }

    /**
     * The ratings whose key (order_detail_id or shop_id) is id, newest first, each with its rater as
     * now: a line's rating, a shop page's reviews.
     */
    synchronized JsonArray reviews(String key, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Backend.sorted(comments, "comment_id", true)) {
            if (str(c, key).equals(id)) {
                JsonObject row = c.deepCopy();
                Map<String, Object> u = store.copy(store.user(str(c, "user_id")));
                row.addProperty("user_nickname", u == null ? "" : String.valueOf(u.get("user_nickname")));
                row.addProperty("user_img", u == null ? "" : String.valueOf(u.get("user_img")));
                out.add(row);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private synchronized List<JsonObject> copiesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : ofUser(orders, Store.parseId(userId))) {
            out.add(withLines(o, "lines"));
        }
        return out;
    }

    private JsonObject withLines(JsonObject o, String key) {
        JsonObject row = o.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject d : linesOf(o)) {
            JsonObject l = d.deepCopy();
            for (String k : new String[]{"shop_name", "shop_logo", "shop_phone"}) {
                l.addProperty(k, str(o, k));
            }
            list.add(l);
        }
        row.add(key, list);
        return row;
    }

    private List<JsonObject> linesOf(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : lines) {
            if (num(d, "order_id") == num(o, "order_id")) {
                out.add(d);
            }
        }
        return out;
    }

    private List<JsonObject> ofUser(List<JsonObject> list, Integer user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (user != null && num(o, "user_id") == user) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    /** The request's user, or null when user_id is missing or names no user. */
    private Integer userId(StubRequest r) {
        Map<String, Object> u = store.user(r.p("user_id"));
        return u == null ? null : ((Number) u.get("user_id")).intValue();
    }

    private static Backend.Reply fail(StubRequest r, Object data) {
        return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", data);
    }

    /** The message for the first empty field of the pairs (field, label), or null. */
    private static String missing(StubRequest r, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (r.p(pairs[i]).trim().isEmpty()) {
                return "请填写" + pairs[i + 1];
            }
        }
        return null;
    }

    private int nextId(String kind) {
        int id = nextIds.getOrDefault(kind, 1);
        nextIds.put(kind, id + 1);
        return id;
    }

    private static JsonObject find(List<JsonObject> list, String idField, String id) {
        Integer n = Store.parseId(id);
        for (JsonObject o : list) {
            if (n != null && o.has(idField) && num(o, idField) == n) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        return arr;
    }

    private static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String field) {
        return (int) dbl(o, field);
    }

    static double dbl(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
