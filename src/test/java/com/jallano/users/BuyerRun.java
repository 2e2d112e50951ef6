/*
 * Test helpers for a buyer's session and for the backend calls around it. login posts the same
 * requests the login screens send and stores the user id where screens look for it, so any screen
 * built afterwards is logged in. open, tapOpen and back emulate the system's activity stack: every
 * screen brought up here is recorded in three static maps with its controller, its starting intent
 * and its parent, and back reads those maps to deliver results and resume the parent. order, ship
 * and post reach the stub directly over HTTP for steps whose own screens are not under test.
 */
package com.jallano.users;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A buyer's session for the buying tests: logged in, on the home screen's Mine tab. */
public final class BuyerRun {

    private BuyerRun() {
    }

    /** Signs the phone in with the code the backend sent, as the login screens do, and keeps its id. */
    public static String login(String phone) throws Exception {
        // Also started here, because these posts may be the first requests a test makes.
        AppRun.startServer();
        post("http://app.example/App_Web/login_meg_sendCode.do", "user_phone", phone);
        JsonObject user = post("http://app.example/App_Web/loginIdentifyingData.do", "user_phone", phone,
                "code", StubServer.lastCode(phone)).getAsJsonObject("data");
        String id = user.get("user_id").getAsString();
        // Both the saved preference and the static field are set, so screens see a logged-in user
        // whichever of them they read.
        AppHelper.savePref(RuntimeEnvironment.getApplication(), "user_info", "user_id", id);
        AppConfig.userId = id;
        return id;
    }

    /** The home screen. */
    public static Activity home() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Registered so that back() can pause and resume home when a screen opened from it
        // returns.
        CONTROLLERS.put(c.get(), c);
        return c.get();
    }

    /** The home screen with its Mine tab shown. */
    public static Activity mine() {
        return mine(home());
    }

    public static Activity mine(Activity home) {
        home.findViewById(R.id.rl_mine).performClick();
        // The wait lets the tab switch and its first loading run.
        AppRun.idleUntil(() -> false, 300);
        return home;
    }

    /** From home, the first of the home screen's goods: its detail screen, loaded. */
    public static Activity firstGoods(Activity home) {
        RecyclerView goods = home.findViewById(R.id.brcy_goods);
        // The goods list has to show at least one row before its first row is tapped.
        Activity detail = tapOpen(home, row(goods, 1, 0));
        // The detail screen counts as loaded once its tv0 text is no longer empty, which can take
        // up to 5 s.
        AppRun.idleUntil(() -> !((TextView) detail.findViewById(R.id.tv0)).getText().toString().isEmpty(), 5000);
        return detail;
    }

    /** Screens brought up here: their controllers, the intents that started them and who started them. */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    /**
     * STARTED_BY keeps the starting intent because an activity result is delivered against the
     * intent that asked for it.
     */
    private static final Map<Activity, Intent> STARTED_BY = new HashMap<>();
    private static final Map<Activity, Activity> PARENTS = new HashMap<>();

    /** Taps a view of the screen and brings up the screen it opens. */
    public static Activity tapOpen(Activity screen, int viewId) {
        return tapOpen(screen, screen.findViewById(viewId));
    }

    public static Activity tapOpen(Activity screen, View view) {
        view.performClick();
        // Only a screen the click started is taken; null if nothing started within 5 s.
        return open(screen);
    }

    /** Brings up the next screen the screen started, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Activity from) {
        Intent[] next = new Intent[1];
        // Same pop-and-keep pattern as AppRun.open. The intent must be held because the call that
        // finds it also removes it.
        AppRun.idleUntil(() -> (next[0] = AppRun.nextStarted(from)) != null, 5000);
        if (next[0] == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            // Unlike AppRun.launch, the screen is recorded in all three maps so back() can unwind
            // it later.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next[0]).setup();
            AppRun.idleUntil(() -> false, 300);
            CONTROLLERS.put(c.get(), c);
            STARTED_BY.put(c.get(), next[0]);
            PARENTS.put(c.get(), from);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the screen has finished, hands its result to the screen that started it for one,
     * and resumes that screen, as the system does on going back. Returns that screen.
     */
    public static Activity back(Activity screen) {
        // Proceeds after 5 s even if the screen never finishes.
        AppRun.idleUntil(screen::isFinishing, 5000);
        Activity parent = PARENTS.get(screen);
        try {
            // The result code and data the screen set are delivered to the parent together with
            // the intent that started the screen.
            shadowOf(parent).receiveResult(STARTED_BY.get(screen), shadowOf(screen).getResultCode(),
                    shadowOf(screen).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
        if (CONTROLLERS.containsKey(parent)) {
            // Pause then resume replays the parent's return to the foreground, where screens
            // commonly refresh. Only screens brought up here have a controller to do it with.
            CONTROLLERS.get(parent).pause().resume();
        }
        AppRun.idleUntil(() -> false, 500);
        return parent;
    }

    /** Waits until the list shows at least n rows; returns the row at index. */
    public static View row(RecyclerView list, int n, int index) {
        // The index is among laid-out children, not adapter positions: with a scrolled list, index
        // 0 is the first row on screen.
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getChildCount() >= n, 5000);
        return list.getChildAt(index);
    }

    /** The text of the view with this id inside a row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first descendant of the root showing exactly this text on screen, or null. */
    public static View withText(View root, String text) {
        // isShown also requires every ancestor to be visible and the view to be attached.
        // contentEquals compares only the characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first, children in index order, so the first match is the one reached earliest
            // in that order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of this id in the dialog fragment the screen shows under tag. */
    public static View inDialog(Activity screen, String tag, int id) {
        androidx.fragment.app.Fragment[] dialog = new androidx.fragment.app.Fragment[1];
        AppRun.idleUntil(() -> (dialog[0] = ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag(tag)) != null && dialog[0].getView() != null, 5000);
        return dialog[0].getView().findViewById(id);
    }

    /** In an address list opened to choose one: adds this address, then picks it. */
    public static void addAndChooseAddress(Activity list, String person) {
        // Must start from a list that was opened to choose, so picking a row finishes it with a
        // result.
        Activity form = tapOpen(list, R.id.btnAdd);
        ((android.widget.EditText) form.findViewById(R.id.et0)).setText("北京市朝阳区");
        ((android.widget.EditText) form.findViewById(R.id.et1)).setText("幸福路1号");
        ((android.widget.EditText) form.findViewById(R.id.et3)).setText(person);
        ((android.widget.EditText) form.findViewById(R.id.et4)).setText("13800000000");
        form.findViewById(R.id.txt_commit).performClick();
        // The form finishes after its save, and back returns to the list, which refreshes on
        // resume so the new address shows.
        back(form);
        row(list.findViewById(R.id.rv), 1, 0).performClick();
        // The pick finishes the list, and back hands the chosen address to the screen that opened
        // the list.
        back(list);
    }

    private static final String APP = "http://app.example/App_Web/";

    /**
     * An order of one apple for delivery, placed with the requests the order screen sends (its
     * own test goes through the screen); paid as well when paid is true. Returns its order id.
     */
    public static String order(String userId, boolean paid) throws Exception {
        // The new address's id comes back as data and is put into the order below.
        String address = post(APP + "userIndex_updateUser_address.do", "user_id", userId, "address_region", "北京市朝阳区",
                "address_detail", "幸福路1号", "address_person", "小明", "address_phone", "13800000000",
                "address_is_default", "1").get("data").getAsString();
        String lists = "[{\"address_id\":\"" + address + "\",\"shop_address_id\":\"\",\"order_delivered\":\"1\","
                + "\"order_message\":\"\",\"shop_id\":\"1\",\"order_source\":\"1\","
                + "\"list\":[{\"pro_id\":\"1\",\"pro_num\":1,\"order_class\":\"1\",\"car_id\":\"'null'\"}]}]";
        // The order is posted to a second host of the stub, the shop service, which answers with
        // the new order ids.
        String id = post("http://app.shop.example/Web/shop_addSingleShop_order.do", "user_id", userId, "lists", lists)
                .getAsJsonObject("data").get("order_ids").getAsString();
        if (paid) {
            post(APP + "wx_payApp.do", "user_id", userId, "order_ids", id);
            // The payment request alone does not settle the order, so the stub is told directly
            // that payment succeeded.
            com.jallano.users.stubserver.Orders.paymentSucceeded(id);
        }
        return id;
    }

    /** The seller ships the order, with the request of the seller's screens. */
    public static void ship(String orderId) throws Exception {
        post(APP + "userIndex_updateShop_order.do", "order_id", orderId, "zt", "3");
    }

    /** My orders from Mine, opened at a status tab (the view of Mine that opens it). */
    public static Activity myOrders(int mineView) {
        return tapOpen(mine(), mineView);
    }

    /** The list of the order tab shown at index. */
    public static RecyclerView tab(Activity orders, int index) {
        java.util.List<androidx.fragment.app.Fragment> pages = ((androidx.fragment.app.FragmentActivity) orders)
                .getSupportFragmentManager().getFragments();
        for (androidx.fragment.app.Fragment f : pages) {
            // getInt returns -1 when the argument is absent, so only pages created with an index
            // can match. A page whose view has not been created is skipped.
            if (f.getArguments() != null && f.getArguments().getInt("index", -1) == index && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new IllegalStateException("no tab " + index);
    }

    /** Posts a form to the backend as a client would (a seller's request); returns its answer. */
    public static JsonObject post(String url, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments alternate key and value. Values are URL-encoded and keys are sent as given, so
        // ("a", "x y", "b", "1") becomes "a=x+y&b=1".
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a failed request ends in an exception
        // and not in a parsed error body.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
    }
}
