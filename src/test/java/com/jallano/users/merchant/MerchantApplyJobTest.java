/*
 * Drives the merchant application tab of the home screen as a logged-in user against the stub
 * backend and checks what the backend stores. Each test logs in with its own phone number through
 * merchantTab and fills the form's fields. Results from the industry and map pickers are handed
 * back to home by hand, addPhoto fills the three photo grids, and then the form is submitted. The
 * state checked is the stored user_shop_attestation value: 0 while nothing was sent and 2 after a
 * sent form. After that, reopening the tab or a second commit shows the under-review toast.
 */
package com.jallano.users.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jallano.users.AppRun;
import com.jallano.users.R;
import com.jallano.users.activity.HomeActivity;
import com.jallano.users.activity.IndustryActivity;
import com.jallano.users.common.map.SelectAddressNewActivity;
import com.jallano.users.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 商家入驻 with its industry and its place on the map: the form goes to the
 * backend, which holds it under review; a second application and the Mine tab follow that state.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyJobTest {

    /**
     * Runs once for the class, so the three tests share one backend. They stay apart only because
     * each uses a different phone number.
     */
    @BeforeClass
    public static void server() {
        AppRun.startServer();
        // the backend as seeded: what other test classes published or liked is not counted here
        StubServer.reset();
    }

    private static FragmentActivity merchantTab(String phone) throws Exception {
        // Login comes before the activity is built, so the home screen starts already signed in as
        // this phone.
        AppRun.login(phone);
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_merchant).performClick();
        // The condition never holds, so this idles the full 500 ms and lets the tab load before
        // the caller reads it.
        AppRun.idleUntil(() -> false, 500);
        return home;
    }

    private static void addPhoto(FragmentActivity home, int recycler, String name) throws Exception {
        RecyclerView list = home.findViewById(recycler);
        // The add tile is taken to be the grid's last laid-out child. Tapping it opens the picker
        // that pickPhoto then answers with the named image.
        list.getChildAt(list.getChildCount() - 1).performClick();
        AppRun.pickPhoto(home, name);
        // the picker ignores a second opening within a second of the last
        AppRun.idleUntil(() -> false, 1000);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationIsHeldUnderReviewAndBlocksASecond() throws Exception {
        String phone = "13800000701";
        FragmentActivity home = merchantTab(phone);
        assertEquals(phone, text(home, R.id.phone_context));
        ((EditText) home.findViewById(R.id.dianPuName)).setText("街角面包房");
        home.findViewById(R.id.dianPuSX_context).performClick();
        // Item 1 of the attribute list is the one whose label the next line expects on the form.
        shadowOf(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView()).performItemClick(1);
        assertEquals("企业", text(home, R.id.dianPuSX_context));

        // The industries come from the backend; the one tapped comes back to the form
        home.findViewById(R.id.typeTv).performClick();
        // nextStarted gives the intent home fired. It is checked for its target and then launched
        // as a separate activity.
        Intent pick = AppRun.nextStarted(home);
        assertEquals(IndustryActivity.class.getName(), pick.getComponent().getClassName());
        Activity industries = AppRun.launch(pick);
        RecyclerView rows = industries.findViewById(R.id.recyclerView);
        // Waits up to 10 s for the four industries the stub backend serves. The describe check
        // below also fixes their order.
        AppRun.idleUntil(() -> rows.getChildCount() == 4, 10000);
        assertTrue(AppRun.describe(industries).contains("\"生鲜果蔬\" \"日用百货\" \"餐饮美食\" \"家政服务\""));
        // Child 2 is the third row, which is 餐饮美食 in the order asserted above. That is the text
        // the form must show once the result is delivered.
        rows.getChildAt(2).performClick();
        // The picker was launched on its own, so its result code and intent are handed to home
        // explicitly. Without this the form keeps its old text.
        shadowOf(home).receiveResult(pick, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        assertEquals("餐饮美食", text(home, R.id.typeTv));

        // The map picker; AMap's search service can't be reached here, so its answer to the
        // keyword comes to the screen's listener as the SDK hands it over
        ((EditText) home.findViewById(R.id.nameTv)).setText("刘师傅");
        // Location permission is granted before the address field is tapped, so the map picker
        // opens without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        home.findViewById(R.id.addressTv).performClick();
        Intent map = AppRun.nextStarted(home);
        assertEquals(SelectAddressNewActivity.class.getName(), map.getComponent().getClassName());
        Activity picker = AppRun.launch(map);
        ((EditText) picker.findViewById(R.id.etAddress)).setText("幸福路");
        picker.findViewById(R.id.img_search).performClick();
        // A single hand-built place. Its title reuses the shop name, while its snippet is the
        // street address the form should end up showing.
        PoiItem place = new PoiItem("B0001", new LatLonPoint(39.9219, 116.4431), "街角面包房", "朝阳区幸福路12号");
        place.setCityName("北京市");
        PoiSearch.Query query = new PoiSearch.Query("幸福路", "", "");
        query.setPageSize(10);
        ((PoiSearch.OnPoiSearchListener) picker).onPoiSearched(PoiResult.createPagedResult(
                query, null, null, null, 10, 1, new ArrayList<>(Arrays.asList(place))), 1000);
        // The result list fills from the listener call above, and its first row is the only place
        // passed in.
        RecyclerView places = picker.findViewById(R.id.recyclerView);
        AppRun.idleUntil(() -> places.getChildCount() > 0, 10000);
        places.getChildAt(0).performClick();
        shadowOf(home).receiveResult(map, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The address field shows the place's snippet, not its title or its city.
        assertEquals("朝阳区幸福路12号", text(home, R.id.addressTv));

        ((EditText) home.findViewById(R.id.introductionTv)).setText("现烤面包、蛋糕和咖啡，每天早上七点开门，社区配送。");
        addPhoto(home, R.id.recycler, "shop");
        addPhoto(home, R.id.recycler2, "license");
        addPhoto(home, R.id.recycler3, "logo");
        // Sending needs every field filled above; anIncompleteFormIsNotSent shows the first two
        // checks.
        home.findViewById(R.id.commit).performClick();
        // The one-slot array keeps the dialog the lambda finds, because a lambda cannot assign a
        // local variable. The success dialog is the one that holds iv_success.
        Dialog[] done = new Dialog[1];
        assertTrue(AppRun.idleUntil(() -> (done[0] = ShadowAlertDialog.getLatestDialog()) != null
                && done[0].isShowing() && done[0].findViewById(R.id.iv_success) != null, 10000));
        assertEquals(2, StubServer.userByPhone(phone).get("user_shop_attestation"));

        // closing the dialog goes back to 首页; a second application is refused while under review
        done[0].findViewById(R.id.iv_success).performClick();
        // A short full-length idle lets the dialog close and home return before the tab is tapped
        // again.
        AppRun.idleUntil(() -> false, 300);
        home.findViewById(R.id.rl_merchant).performClick();
        // Reopening the tab alone raises this toast, so the state read when the tab opens already
        // marks the application as pending.
        AppRun.idleUntil(() -> "审核中。".equals(AppRun.latestToast()), 10000);
        home.findViewById(R.id.commit).performClick();
        assertEquals("审核中。", AppRun.latestToast());
        home.findViewById(R.id.rl_mine).performClick();
        AppRun.idleUntil(() -> false, 300);
        // A pending applicant still gets the ordinary MineFragment, not the MineFragment2 that
        // MineJobTest expects for a shop owner.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("mineFragment") instanceof MineFragment);
    }

    @Test
    public void anIncompleteFormIsNotSent() throws Exception {
        String phone = "13800000702";
        FragmentActivity home = merchantTab(phone);
        // Empty form: the shop name is the first field checked.
        home.findViewById(R.id.commit).performClick();
        assertEquals("请输入店铺名称", AppRun.latestToast());
        ((EditText) home.findViewById(R.id.dianPuName)).setText("街角面包房");
        home.findViewById(R.id.commit).performClick();
        // Once a name is set, the merchant attribute is the next check, so validation stops at the
        // first empty field.
        assertEquals("请选择商户属性", AppRun.latestToast());
        AppRun.idleUntil(() -> false, 500);
        // The idle gives any request time to arrive. The attestation value staying 0 shows that
        // nothing reached the backend.
        assertEquals(0, StubServer.userByPhone(phone).get("user_shop_attestation"));
    }

    @Test
    public void aMerchantIsNotLetApplyAgain() throws Exception {
        // This phone is a seeded shop owner; MineJobTest shows it gets MineFragment2.
        FragmentActivity home = merchantTab("13900009002");
        // Waits until the tab has raised its toast after loading this user's state, before the
        // commit is tapped.
        AppRun.idleUntil(() -> AppRun.latestToast() != null, 10000);
        home.findViewById(R.id.commit).performClick();
        assertEquals("您已经是普通商家，无需再次申请。", AppRun.latestToast());
    }
}
