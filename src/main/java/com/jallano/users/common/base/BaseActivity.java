/*
 * Gives every screen a shared template: subclasses fill in five hooks, and the base class calls
 * them in a fixed order. It owns the presenter, the subscription manager, the location helper and
 * the loading dialog, and releases them all when the screen is destroyed. A static count of live
 * screens lets a screen tell whether it was opened alone. toggleLoadingDialog posts its work to
 * the UI thread, so presenters may call it from background threads.
 */
package com.jallano.users.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.R;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.util.ActivityStack;
import com.jallano.users.person.util.PhoneDialer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

/**
 * Base of the app's screens, with one life cycle for all of them. onCreate runs, in this order:
 * setContentView(initLayout()), createPresenter() (a null presenter is allowed) and attaching this
 * screen to it as its view, fitting the status-bar placeholder from getStatus_bar(), initView(),
 * then initData(). onDestroy detaches the presenter, unsubscribes everything added to mRxManager,
 * stops the location helper in getAddressUtil and closes the loading dialog.
 * <p>
 * Every screen is a ResultCallback, so it can serve as the view of a contract that extends it.
 *
 * @param <V> the view contract this screen implements
 * @param <P> the presenter driving it
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity implements ResultCallback {

    /**
     * The home screen is named by a string, so renaming or moving that class makes startActivity
     * fail at run time, not at compile time.
     */
    private static final String HOME_ACTIVITY = "com.jallano.users.activity.HomeActivity";

    /**
     * How many of these screens exist in the process, for isLaunchedActivity.
     */
    private static int liveScreens;

    /**
     * Log tag: the screen's class name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Subscriptions owned by this screen; presenters add theirs through the view contract's
     * getSubscriptions()/getLoader()/getPresenter2(), which return this manager.
     */
    protected SubscriptionManager mRxManager = new SubscriptionManager();

    /**
     * The location helper a screen starts for itself (it keeps retrying until destroyed); it is
     * destroyed with the screen.
     */
    protected LocationHelper getAddressUtil;

    /**
     * The presenter from createPresenter, or null.
     */
    private P presenter;

    private ProgressDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted here and uncounted in onDestroy, both on the main thread. Only subclasses of
        // this class are counted. For example, with home open and a detail screen on top the count
        // is 2; a screen opened alone from a notification sees 1.
        liveScreens++;
        // Seeds AppConfig.application for AppContext and other static readers if nothing set it
        // earlier.
        if (AppConfig.application == null) {
            AppConfig.application = getApplication();
        }
        int layoutId = initLayout();
        // A layout id of 0 skips setContentView, so getStatus_bar and initView run against an
        // empty window unless content was set some other way.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        presenter = createPresenter();
        if (presenter != null) {
            // The screen must implement V; the generic declarations of the subclasses ensure it.
            presenter.attachView((V) this);
        }
        // Runs after setContentView because getStatus_bar normally looks its view up in the
        // inflated layout; before that it would find nothing and the fitting would be skipped.
        fitStatusBar(getStatus_bar());
        // The presenter already exists here, so initView and initData may both call it; initData
        // comes second so it can use the views found in initView.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, so replies that arrive while subscriptions are being
        // cancelled find getView returning null. The subscriptions, the location helper and the
        // dialog are then released before the superclass call.
        liveScreens--;
        if (presenter != null) {
            presenter.detachView();
        }
        mRxManager.unsubscribeAll();
        if (getAddressUtil != null) {
            getAddressUtil.destroy();
            getAddressUtil = null;
        }
        // Dismissing a dialog that is still showing keeps its window from leaking past the
        // activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * The layout resource shown by this screen.
     */
    protected abstract int initLayout();

    /**
     * Creates this screen's presenter; return null for a screen without one. Called after
     * setContentView and before initView.
     */
    protected abstract P createPresenter();

    /**
     * A view at the top of the layout standing in for the status bar, or null. When given, the
     * status bar is made translucent and the view is given the status bar's height, so the content
     * below starts under the status bar.
     */
    protected abstract View getStatus_bar();

    /**
     * Finds the views and sets up listeners. Runs after createPresenter.
     */
    protected abstract void initView();

    /**
     * Loads the screen's data. Runs after initView.
     */
    protected abstract void initData();

    /**
     * The presenter from createPresenter, or null for a screen without one.
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * Colours the status bar. Despite the name the colour is the caller's (white, gold, ...); the
     * icon colour is left to the caller (QMUIStatusBarHelper.setStatusBarLightMode/DarkMode).
     */
    public void setStatusBarRedColor(int color) {
        Window window = getWindow();
        // Clearing FLAG_TRANSLUCENT_STATUS undoes fitStatusBar or setStatusBarTransparent.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lets the layout draw under a transparent status bar (for screens with a picture on top).
     */
    public void setStatusBarTransparent() {
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Sets up the toolbar of the layout: title in tv_toolbar_title, and iv_toolbar_left as the back
     * button, which closes the screen.
     */
    public void initHeader(String title) {
        TextView titleView = findViewById(R.id.tv_toolbar_title);
        // Only views present in the layout are wired; a layout without these ids is left as it is,
        // with no error.
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.iv_toolbar_left);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Like initHeader, for a form: the left button closes the screen through goFinish, so the
     * keyboard is put away first.
     */
    public void initHeaderClose(String title) {
        initHeader(title);
        View close = findViewById(R.id.iv_toolbar_left);
        // This replaces the listener initHeader set on the same view, so only goFinish runs.
        if (close != null) {
            close.setOnClickListener(v -> goFinish());
        }
    }

    /**
     * Puts the keyboard away and closes the screen (the cancel button of a form).
     */
    public void goFinish() {
        hideSoftInput();
        finish();
    }

    /**
     * Puts the soft keyboard away, if it is showing.
     */
    public void hideSoftInput() {
        View focus = getCurrentFocus();
        // With no focused view, the decor view's token is used instead, so there is always a
        // window token to pass.
        if (focus == null) {
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A short toast; an empty message shows nothing.
     */
    public void showToast(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Shows (true) or closes (false) a non-cancelable loading dialog with msg. May be called from
     * any thread.
     */
    public void toggleLoadingDialog(final boolean show, final String msg) {
        // Showing a dialog on a finishing or destroyed activity would throw a bad-token error; the
        // check inside the posted block catches a screen that closes before the block runs.
        runOnUiThread(() -> {
            if (show) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The dialog is created once and reused, so a later call with an empty msg keeps
                // the earlier message.
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                if (!TextUtils.isEmpty(msg)) {
                    loadingDialog.setMessage(msg);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Opens the dialer with phone filled in (the user places the call); a missing number shows a
     * toast instead.
     */
    protected void callPhone(String phone) {
        PhoneDialer.callPhone(phone, this);
    }

    /**
     * True when other screens of the app are open beneath this one, false when it was opened
     * alone (from a browser link or a notification), so that leaving it should open home.
     */
    public boolean isLaunchedActivity() {
        // The test is greater than 1 because this screen counts itself.
        return liveScreens > 1;
    }

    /**
     * Opens the home screen (activity.HomeActivity, route /app/activity/HomePageActivity) and
     * closes this one. The screen is named by class name, so this base class does not depend on
     * the home screen's code.
     */
    public void startHomeActivity() {
        Intent intent = new Intent();
        intent.setClassName(this, HOME_ACTIVITY);
        startActivity(intent);
        finish();
    }

    /**
     * Sizes the placeholder to the status bar's height in pixels; a view without layout params
     * gets full-width params of that height. For example, a 24dp bar at density 3 makes the
     * placeholder 72 pixels tall.
     */
    private void fitStatusBar(View statusBar) {
        if (statusBar == null) {
            return;
        }
        QMUIStatusBarHelper.translucent(this);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        int height = QMUIStatusBarHelper.getStatusbarHeight(this);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        statusBar.setLayoutParams(params);
    }
}
