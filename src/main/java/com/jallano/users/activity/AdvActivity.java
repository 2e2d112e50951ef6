/*
 * Splash screen that asks the server for a list of ad banners, shows one of them picked by a
 * rotating index kept in SpUtils, and leaves after a three-second countdown or a tap. initData
 * starts the request, and each reply path ends in showBanners unless the screen is already
 * finishing; showBanners loads an image and starts the countdown. A java.util.Timer ticks on its
 * own thread and posts each tick to the UI thread, where the last tick calls goToHome. The skip
 * and image taps cancel the timer first. goToHome and handleBannerClick both choose login or home
 * from the stored user id, then finish this screen.
 */
package com.jallano.users.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.jallano.users.Bean.AdBannerBean;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.bean.BannerBean;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.util.AppHelper;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.SpUtils;
import com.jallano.users.person.activity.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

public class AdvActivity extends BaseActivity {

    private ImageView advImage;
    /**
     * Label of seconds left before "跳过"; TickRunnable rewrites it on every tick that has not
     * reached zero.
     */
    TextView skipText;
    /**
     * Created with the activity and cancelled by either tap, by the last tick and by onDestroy;
     * startCountdown swaps in a new instance.
     */
    Timer countdownTimer = new Timer();
    /**
     * Index into the banner list, read from SpUtils each time showBanners runs.
     */
    private int showPosition = 0;
    /**
     * Stays null until showBanners picks from a non-empty list, so a tap on the image before that
     * only stops the countdown.
     */
    private BannerBean currentBanner;

    HttpClient httpManager = HttpClient.getInstance();

    @Override
    protected int initLayout() {
        return R.layout.activity_adv;
    }

    @Override
    protected void initData() {
        fetchAdBanners();
    }

    @Override
    protected void initView() {
        advImage = findViewById(R.id.iv_adv);
        skipText = findViewById(R.id.tv_skip);
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countdownTimer.cancel();
                skipText.setText("0 跳过");
                goToHome();
            }
        });
        advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countdownTimer.cancel();
                skipText.setText("0 跳过");
                if (currentBanner != null) {
                    handleBannerClick(currentBanner);
                }
            }
        });
    }

    final void goToHome() {
        // A stored id of "-1" or an empty id counts as not logged in, the same test
        // handleBannerClick uses.
        String userId = AppHelper.getPref(AdvActivity.this, "user_info", "user_id");
        if ("-1".equals(userId) || StringUtils.isEmpty(userId)) {
            //没登录，去登录页登录
            Intent intent = new Intent();
            intent.setClass(AdvActivity.this, LoginActivity.class);
            AdvActivity.this.startActivity(intent);
            finish();
        } else {
            //已登录，直接进入首页
            AppConfig.userId = userId;
            Intent intent = new Intent();
            intent.setClass(AdvActivity.this, HomeActivity.class);
            AdvActivity.this.startActivity(intent);
            finish();
        }
    }

    private void showBanners(List<BannerBean> banners) {
        // The stored value is the next index to show. With three banners, a stored 1 shows index 1
        // and stores 2; a stored 3 is past the end, so index 0 is shown and 0 is stored.
        showPosition = SpUtils.getInt("AdvShowPositopn", 0);
        if (banners.size() > 0) {
            if (banners.size() <= showPosition) {
                currentBanner = banners.get(0);
                Glide.with(this).load(currentBanner.getCarousel_img()).into(advImage);
                SpUtils.putInt2("AdvShowPositopn", 0);
            } else {
                currentBanner = banners.get(showPosition);
                Glide.with(ResourceUtils.getContext()).load(currentBanner.getCarousel_img()).into(advImage);
                SpUtils.putInt2("AdvShowPositopn", showPosition + 1);
            }
        } else {
            // With no banners the bundled launch image is shown and currentBanner stays null, so
            // an image tap opens no banner.
            Glide.with(this).load(R.mipmap.qidongye1).into(advImage);
        }
        //开启3秒倒计时
        startCountdown(3);
    }

    /**
     * The first tick fires one second after this call, so the starting number stays on the label
     * for a full second.
     */
    private void startCountdown(int secounds) {
        // A fresh timer, since a tap on the image before the banners arrived cancelled the first.
        countdownTimer = new Timer();
        // A one-element array, so CountdownTask on the timer thread and TickRunnable on the UI
        // thread share one mutable count.
        int[] counter = {secounds};
        skipText.setText(counter[0] + " 跳过");
        // Trace with 3: after one second the count is 2 and the label updates, after two it is 1,
        // after three it is 0, and TickRunnable cancels the timer and calls goToHome.
        countdownTimer.schedule(new CountdownTask(this, counter), 1000, 1000);
    }

    /**
     * The countdown is started only from showBanners. Without a "200" reply and a carousel list
     * (an error, a failed request or another code), the bundled image is shown, as for an empty
     * list.
     */
    private void fetchAdBanners() {
        // Empty map: the request carries no parameters.
        HashMap<String, String> params = new HashMap<>();
        httpManager.post("http://app.service.example/Service_Web/index_getAskme_somethingList.do",
                params, new HttpCallback<AdBannerBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onSuccess(Response response, AdBannerBean data) {
                        // Skip was tapped before the reply: the screen is already gone.
                        if (isFinishing()) {
                            return;
                        }
                        if (data.getCode().equals("200")) {
                            if (data.getData() != null && data.getData().getCarouselList() != null) {
                                showBanners(data.getData().getCarouselList());
                                return;
                            }
                        }
                        showBanners(new ArrayList<>());
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        if (!isFinishing()) {
                            showBanners(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On OkHttp's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    showBanners(new ArrayList<>());
                                }
                            }
                        });
                    }
                });
    }

    private void handleBannerClick(BannerBean banner) {
        // When not logged in, the banner's action is dropped and only the login page opens.
        String userId = AppHelper.getPref(AdvActivity.this, "user_info", "user_id");
        if ("-1".equals(userId) || StringUtils.isEmpty(userId)) {
            Intent intent = new Intent();
            intent.setClass(AdvActivity.this, LoginActivity.class);
            AdvActivity.this.startActivity(intent);
            finish();
        } else {
            AppConfig.userId = userId;
            // Home is started first, then the banner's way, url, name and details go to
            // BannerClickHandler, and this screen finishes last.
            Intent intent = new Intent();
            intent.setClass(AdvActivity.this, HomeActivity.class);
            AdvActivity.this.startActivity(intent);
            BannerClickHandler.handleCarouselClick(
                    this,
                    banner.getCarousel_way(),
                    banner.getCarousel_url(),
                    banner.getCarousel_name(),
                    banner.getCarousel_details()
            );
            finish();
        }
    }

    /** Back during the countdown: it stops with the screen, so nothing opens later. */
    @Override
    protected void onDestroy() {
        countdownTimer.cancel();
        super.onDestroy();
    }

    /**
     * No presenter and no status bar view for this screen; the two callbacks below do nothing.
     */
    @Override
    protected com.jallano.users.common.base.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Runs on the Timer's background thread once a second: it lowers the shared count and hands
     * the view work to the UI thread.
     */
    private static class CountdownTask extends TimerTask {
        private final int[] counter;
        private final AdvActivity activity;

        CountdownTask(AdvActivity activity, int[] counter) {
            this.activity = activity;
            this.counter = counter;
        }

        @Override
        public void run() {
            LogUtils2.error("倒计时：" + System.currentTimeMillis());
            counter[0]--;
            activity.runOnUiThread(new TickRunnable(this));
        }
    }

    /**
     * UI-thread half of a tick: at zero or below it stops the timer and leaves, otherwise it
     * refreshes the label.
     */
    private static class TickRunnable implements Runnable {
        private final CountdownTask task;

        TickRunnable(CountdownTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task.counter[0] <= 0) {
                task.activity.countdownTimer.cancel();
                task.activity.goToHome();
            } else {
                task.activity.skipText.setText(task.counter[0] + " 跳过");
            }
        }
    }
}
