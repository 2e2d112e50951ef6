// Stand-in backend for the tests and the start (stubs/server): the real backend can't be had.
// The wallet: each user's bills and balance, withdrawals to the bound WeChat account and their
// records. Bills follow what the backend records: an order paid to the user's shop is an income,
// a refunded order line is an income of its buyer and an expense of its shop's owner (Orders), and
// a withdrawal (Store kind "withdrawals") is an expense. The balance is the user's starting
// user_money (0, or the seed's) plus the incomes less the expenses.
package com.jallano.users.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class Wallet {

    /** The key the client encrypts the withdrawal amount with (DesCipher: DES/ECB/PKCS5Padding, hex). */
    private static final String AMOUNT_KEY = "YOUR_DES_KEY";
    /** What one user may withdraw per day, and the least one withdrawal. */
    static final BigDecimal DAY_LIMIT = new BigDecimal("5000");
    static final BigDecimal MIN = new BigDecimal("0.01");
    /** WithdrawalRecordBean.status of a new withdrawal: under review by the platform. */
    static final String UNDER_REVIEW = "2";

    private final Store store;

    Wallet(Backend backend) {
        this.store = backend.store;
    }

    Wallet register(Map<String, Backend.Endpoint> endpoints) {
        endpoints.put("getWithdrawalData.do", this::withdrawalData);
        endpoints.put("opWithdrawal.do", this::withdraw);
        endpoints.put("getWithdrawalRecords.do", this::withdrawalRecords);
        endpoints.put("getBillRecords.do", this::billList);
        endpoints.put("getBillRecordDetail.do", this::bill);
        return this;
    }

    // ---------------------------------------------------------------- balance and bills

    /**
     * The user's bills, newest first (BillRecordDetailBean: record_id, amount, isIncome 0 income /
     * 1 expense, time, order_id, order_detai_id, order_num, and title).
     */
    List<JsonObject> bills(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map<String, Object> u : store.users()) {
            for (JsonObject o : Orders.ordersOf(String.valueOf(u.get("user_id")))) {
                boolean sold = num(o, "shop_user_id") == userId;
                if (sold && !str(o, "order_pay_time").isEmpty() && money(o, "order_actual_amount").signum() > 0) {
                    out.add(bill("S" + str(o, "order_id"), "交易收入", money(o, "order_actual_amount"), true,
                            str(o, "order_pay_time"), o, null));
                }
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject line = e.getAsJsonObject();
                    if (!Orders.AFTER_REFUNDED.equals(str(line, "after_zt"))) {
                        continue;
                    }
                    BigDecimal refund = money(line, "after_sales_money").signum() > 0
                            ? money(line, "after_sales_money") : money(line, "order_actual_amount");
                    String id = str(line, "order_detail_id");
                    if (num(o, "user_id") == userId) {
                        out.add(bill("R" + id, "退款收入", refund, true, str(line, "refund_time"), o, line));
                    }
                    if (sold) {
                        out.add(bill("D" + id, "退款支出", refund, false, str(line, "refund_time"), o, line));
                    }
                }
            }
        }
        for (JsonObject w : withdrawals(userId)) {
            JsonObject b = bill("W" + str(w, "withdrawal_id"), "提现", money(w, "amount"), false,
                    str(w, "lrsj"), null, null);
            b.addProperty("order_num", str(w, "withdrawal_num"));
            out.add(b);
        }
        // oldest first (a stable sort keeps the order they happened in within a second), then reversed
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "time")));
        Collections.reverse(out);
        return out;
    }

    private static JsonObject bill(String id, String title, BigDecimal amount, boolean income, String time,
                                   JsonObject order, JsonObject line) {
        JsonObject b = new JsonObject();
        b.addProperty("record_id", id);
        b.addProperty("id", id);
        b.addProperty("title", title);
        b.addProperty("amount", amount.toPlainString());
        b.addProperty("isIncome", income ? 0 : 1);
        b.addProperty("time", time);
        b.addProperty("order_id", order == null ? "" : str(order, "order_id"));
        b.addProperty("order_detai_id", line == null ? "" : str(line, "order_detail_id"));
        b.addProperty("order_num", order == null ? "" : str(order, "order_serial_number"));
        return b;
    }

    /** The user's balance: the starting user_money plus the incomes less the expenses of the bills. */
    BigDecimal balance(Map<String, Object> user) {
        BigDecimal sum = money(String.valueOf(user.get("user_money")));
        for (JsonObject b : bills(((Number) user.get("user_id")).intValue())) {
            BigDecimal amount = new BigDecimal(str(b, "amount"));
            sum = num(b, "isIncome") == 0 ? sum.add(amount) : sum.subtract(amount);
        }
        return sum;
    }

    /** The user's incomes of a day (yyyy-MM-dd). */
    BigDecimal incomeOn(Map<String, Object> user, String day) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject b : bills(((Number) user.get("user_id")).intValue())) {
            if (num(b, "isIncome") == 0 && str(b, "time").startsWith(day)) {
                sum = sum.add(new BigDecimal(str(b, "amount")));
            }
        }
        return sum;
    }

    /** Balance, the limits of one withdrawal and the WeChat account it goes to (WithdrawalDataBean). */
    private Backend.Reply withdrawalData(StubRequest r) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        if (user == null) {
            return refused(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance(user));
        data.addProperty("max", DAY_LIMIT.subtract(withdrawnToday(user)).max(BigDecimal.ZERO));
        data.addProperty("min", MIN);
        data.addProperty("wx_info", weChat(user).isEmpty() ? "" : "微信:" + weChat(user));
        return Backend.ok200("200", "查询成功", data);
    }

    /**
     * Withdraws amount (DES-encrypted by the client) to the user's bound WeChat: refused without a
     * bound WeChat, below the least amount, past the day's limit or past the balance. The withdrawal
     * waits for the platform's review (status 2); its money leaves the balance at once.
     */
    private Backend.Reply withdraw(StubRequest r) {
        Map<String, Object> user = store.copy(store.user(r.param("user_id")));
        if (user == null) {
            return refused(r);
        }
        BigDecimal amount = decryptAmount(r.p("amount"));
        String refused = null;
        if (amount == null) {
            refused = "提现金额错误";
        } else if (weChat(user).isEmpty()) {
            refused = "请先绑定微信";
        } else if (amount.compareTo(MIN) < 0) {
            refused = "提现金额不能小于" + MIN + "元";
        } else if (amount.compareTo(DAY_LIMIT.subtract(withdrawnToday(user))) > 0) {
            refused = "超过单日提现限额";
        } else if (amount.compareTo(balance(user)) > 0) {
            refused = "余额不足";
        }
        if (refused != null) {
            return Backend.ok200("400", refused, new JsonObject());
        }
        JsonObject w = new JsonObject();
        w.addProperty("user_id", ((Number) user.get("user_id")).intValue());
        w.addProperty("amount", amount.toPlainString());
        w.addProperty("wx_openid", weChat(user));
        w.addProperty("status", UNDER_REVIEW);
        w.addProperty("withdrawal_num", "TX" + Store.now().replaceAll("\\D", "") + user.get("user_id"));
        JsonObject saved = store.add("withdrawals", w);
        JsonObject data = new JsonObject();
        data.addProperty("withdrawal_id", saved.get("withdrawal_id").getAsInt());
        return Backend.ok200("200", "提现申请已提交", data);
    }

    /** The user's withdrawals, newest first (WithdrawalRecordListBean.records). */
    private Backend.Reply withdrawalRecords(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        if (user == null) {
            return refused(r);
        }
        JsonArray records = new JsonArray();
        List<JsonObject> all = withdrawals(((Number) user.get("user_id")).intValue());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject w = all.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("title", "提现到微信");
            row.addProperty("amount", str(w, "amount"));
            row.addProperty("name", str(w, "wx_openid"));
            row.addProperty("time", str(w, "lrsj"));
            row.addProperty("status", str(w, "status"));
            records.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return Backend.ok200("200", "查询成功", data);
    }

    /** All the user's bills as one group with its income and expense totals (BillDetailListBean.records). */
    private Backend.Reply billList(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        if (user == null) {
            return refused(r);
        }
        BigDecimal income = BigDecimal.ZERO.setScale(2);
        BigDecimal expense = BigDecimal.ZERO.setScale(2);
        JsonArray items = new JsonArray();
        for (JsonObject b : bills(((Number) user.get("user_id")).intValue())) {
            BigDecimal amount = new BigDecimal(str(b, "amount"));
            if (num(b, "isIncome") == 0) {
                income = income.add(amount);
            } else {
                expense = expense.add(amount);
            }
            items.add(b);
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", String.valueOf(user.get("user_id")));
        group.addProperty("title", "全部账单");
        group.addProperty("income", income.toPlainString());
        group.addProperty("expenditure", expense.toPlainString());
        group.add("items", items);
        JsonObject data = new JsonObject();
        data.add("records", group);
        return Backend.ok200("200", "查询成功", data);
    }

    /** One of the user's bills by record_id (BillRecordDetailBean). */
    private Backend.Reply bill(StubRequest r) {
        Map<String, Object> user = store.user(r.param("user_id"));
        if (user == null) {
            return refused(r);
        }
        for (JsonObject b : bills(((Number) user.get("user_id")).intValue())) {
            if (str(b, "record_id").equals(r.p("record_id"))) {
                return Backend.ok200("200", "查询成功", b);
            }
        }
        return Backend.ok200("400", "账单不存在", new JsonObject());
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> withdrawals(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : store.list("withdrawals")) {
            if (num(w, "user_id") == userId) {
                out.add(w);
            }
        }
        return out;
    }

    private BigDecimal withdrawnToday(Map<String, Object> user) {
        BigDecimal sum = BigDecimal.ZERO;
        String today = Store.now().substring(0, 10);
        for (JsonObject w : withdrawals(((Number) user.get("user_id")).intValue())) {
            if (str(w, "lrsj").startsWith(today)) {
                sum = sum.add(money(w, "amount"));
            }
        }
        return sum;
    }

    /** The openid of the user's bound WeChat, or "". */
    private static String weChat(Map<String, Object> user) {
        Object unionId = user.get("user_union_id");
        Object openId = user.get("user_openid");
        return unionId == null || String.valueOf(unionId).isEmpty() || openId == null ? "" : String.valueOf(openId);
    }

    /** The amount the client sent: DES/ECB/PKCS5 of its decimal text, in hex; null when it is not one. */
    private static BigDecimal decryptAmount(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(AMOUNT_KEY.getBytes(StandardCharsets.UTF_8))));
            BigDecimal amount = new BigDecimal(new String(cipher.doFinal(bytes), StandardCharsets.UTF_8).trim());
            return amount.scale() > 2 ? null : amount.setScale(2, RoundingMode.UNNECESSARY);
        } catch (Exception e) {
            return null;
        }
    }

    private static BigDecimal money(JsonObject o, String field) {
        return money(str(o, field));
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String field) {
        String v = str(o, field);
        return v.matches("-?\\d+(\\.0+)?") ? new BigDecimal(v).intValue() : 0;
    }

    private static Backend.Reply refused(StubRequest r) {
        return Backend.ok200("400", r.p("user_id").isEmpty() ? "缺少user_id" : "用户不存在", new JsonObject());
    }
}
