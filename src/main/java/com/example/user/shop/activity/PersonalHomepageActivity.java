/*
 * Shows a user's profile page: a header filled from a user-center request, plus six tabbed lists
 * in a ViewPager, each given the viewed user's id. initView reads the intent extras and decides
 * whether viewers are on their own page, which picks between the background-change control and the
 * follow button. initData then adds the tabs, builds the fragments and makes the first request.
 * The header is reloaded on every onResume and on the FRESH_PERSONAL_DATA or FRESH_FOLLOW bus
 * events. Changing the background crops one picked image, uploads it, then sends the returned URL
 * to the profile API.
 */
package com.example.user.shop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.UserCenterDataBean;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.rxhttp.OnError;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.example.user.shop.view.VpSwipeRefreshLayout;
import com.jallano.users.news.api.UploadApi;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import personal.fragments.PersonalAroundThingFragment;
import personal.fragments.PersonalGoodsFragment;
import personal.fragments.PersonalIdleFragment;
import personal.fragments.PersonalJobFragment;
import personal.fragments.PersonalSuiShouPaiFragment;
import personal.fragments.PersonalZhunongFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Opened through this router path; callers put target_user_id and an optional index (the first tab
 * to show) in the intent.
 */
@Route(path = "/shop/activity/PersonalHomepageActivity")
public class PersonalHomepageActivity extends BaseActivity implements View.OnClickListener {


    private VpSwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private ImageView bgImage;
    private ImageView backImage;
    private QMUIRadiusImageView userIcon;
    private TextView nameText;
    private ImageView sexImage;
    private TextView sexText;
    private TextView praiseText;
    private TextView fansText;
    private TextView followText;
    private TextView locationText;
    private TextView signatureText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView followButton;
    private TextView setBgText;

    /**
     * Id of the profile being shown, from the target_user_id extra; it is sent with every request
     * and given to each fragment.
     */
    private String targetUserId;
    /**
     * Page to open first, from the index extra with default 0; a value of 4 or 5 also makes
     * showUserInfo scroll the tab strip to its right end.
     */
    private int startIndex;
    /**
     * Handed to the picker as its preselection, so it reopens with the last chosen image; emptied
     * and refilled after each accepted pick.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * The viewer's own id, loaded once in initView and compared with targetUserId.
     */
    private String currentUserId;
    /**
     * True only when both ids are non-empty and equal; forwarded to the fans/follow list screen.
     */
    private boolean isSelf = false;
    //关注状态：1关注 0未关注
    private int followState;
    /**
     * Set by showUserInfo and passed to the fans/follow list screen; these three stay null until a
     * load succeeds.
     */
    private String nickname;
    private String fansCountText;
    private String followCountText;



    private HomepagePagerAdapter pagerAdapter;
    /**
     * Six fragments in the same order as the tabs added in initData, so a tab position is also a
     * page index.
     */
    private List<Fragment> fragments;
    private PersonalGoodsFragment goodsFragment;
    private PersonalSuiShouPaiFragment snapFragment;
    private PersonalAroundThingFragment nearbyAffairsFragment;
    private PersonalZhunongFragment neighborHelpFragment;
    private PersonalJobFragment recruitFragment;
    private PersonalIdleFragment idleFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setStatusBarTransparent();
        // Unregistered in onDestroy; the subscriber below runs on the main thread.
        EventBus.getDefault().register(this);
        targetUserId = getIntent().getStringExtra("target_user_id");
        startIndex = getIntent().getIntExtra("index", 0);
        currentUserId = AppConfig.loadUserId(this);


        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is off; reloads come from onResume, bus events and the follow button.
        refreshLayout.setEnabled(false);
        appBarLayout = findViewById(R.id.app_bar_layout);
        bgImage = findViewById(R.id.bg_img);
        backImage = findViewById(R.id.ivBack);
        userIcon = findViewById(R.id.user_icon);
        nameText = findViewById(R.id.txt_user_name);
        sexImage = findViewById(R.id.img_user_sex);
        sexText = findViewById(R.id.txt_user_sex);
        praiseText = findViewById(R.id.txt_dianzan);
        fansText = findViewById(R.id.txt_fensi);
        followText = findViewById(R.id.txt_guanzhu);
        locationText = findViewById(R.id.txt_location);
        signatureText = findViewById(R.id.txt_qianming);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPage);
        followButton = findViewById(R.id.txt_do_guanzhu);
        setBgText = findViewById(R.id.txt_set_bg);

        // Own-page mode needs both ids present and equal; if either extra or stored id is empty,
        // the page falls to the follow-button branch.
        if (!TextUtils.isEmpty(targetUserId) && !TextUtils.isEmpty(currentUserId)
                && targetUserId.equals(currentUserId)) {
            setBgText.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            isSelf = true;
        } else {
            setBgText.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            isSelf = false;
        }


        // This tab listener and the page listener below keep the tab strip and the pager in step
        // in both directions.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getTabAt relies on there being one tab per page, as initData sets up.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Listeners are attached only after the own-page decision, since bindClickListeners
        // repeats the same test.
        bindClickListeners();


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage messageEvent) {
        // This activity posts FRESH_FOLLOW itself after a follow change, so it also receives its
        // own post here.
        if (messageEvent.type.equals("FRESH_PERSONAL_DATA") || messageEvent.type.equals("FRESH_FOLLOW")) {
            loadUserCenterData();
        }
    }

    @Override
    protected void initData() {
        // Tab order must match the fragment list built in initFragments, because positions are
        // shared between the two.
        tabLayout.addTab(tabLayout.newTab().setText("Ta的商品"));
        tabLayout.addTab(tabLayout.newTab().setText("随手拍"));
        tabLayout.addTab(tabLayout.newTab().setText("身边的事"));
        tabLayout.addTab(tabLayout.newTab().setText("身边助农"));
        tabLayout.addTab(tabLayout.newTab().setText("招聘零活"));
        tabLayout.addTab(tabLayout.newTab().setText("身边闲置"));

        initFragments();

        loadUserCenterData();

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.bg_img || v.getId() == R.id.txt_set_bg) {
            // Single-image picker that crops to a 375:160 ratio at quality 80; the header shows
            // the uncropped real path at once, while the cropped file is what gets uploaded.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(selectedMedia)
                    .compressQuality(80)
                    .isCompress(true)
                    .isEnableCrop(true)
                    .cutOutQuality(80)
                    .cropImageWideHigh(375, 160)
                    .withAspectRatio(375, 160)
                    .maxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Any result other than exactly one image is ignored, leaving the
                            // previous selection in place.
                            if (result != null && result.size() == 1) {
                                selectedMedia.clear();
                                selectedMedia.addAll(result);
                                GlideEngine.getInstance().loadImage(PersonalHomepageActivity.this, result.get(0).getRealPath(), bgImage);
                                uploadCutImage(result.get(0).getCutPath());
                            }
                        }

                        @Override
                        public void onCancel() {
                        }

                    });
        } else if (v.getId() == R.id.txt_do_guanzhu) {
            // Toggle request: type 2 when already following (followState 1), otherwise 1. For
            // example, followState 0 sends type 1, and on success the state becomes 1 with the
            // unfollow label.
            Map<String, Object> params = new HashMap<>();
            params.put("user_id", AppConfig.loadUserId(this));
            params.put("target_user_id", targetUserId);
            params.put("type", followState == 1 ? 2 : 1);
            ShopApi.addFollowUser(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@NonNull String s) {
                            if (ApiResponseUtils.isSuccess(s)) {
                                // The state and label flip locally first, so the button updates at
                                // once; loadUserCenterData then sets both again from the server
                                // value.
                                if (followState == 0) {
                                    followState = 1;
                                    followButton.setText("取消关注");
                                    ToastUtil.toastShortMessage("关注成功！");
                                } else {
                                    followState = 0;
                                    followButton.setText("+ 关注");
                                    ToastUtil.toastShortMessage("取消关注成功！");
                                }

                                //告知关注页面更新数据
                                EventBus.getDefault().post(new EventMessage("FRESH_FOLLOW", ""));
                                //告知粉丝，关注列表页面更新数据
                                EventBus.getDefault().post(new EventMessage("FRESH_FENANDFOLLOW_LIST", ""));

                                loadUserCenterData();
                            }
                        }
                    });
        } else if (v.getId() == R.id.txt_fensi) {
            // The second argument picks the list: 0 opens fans, 1 opens following, as in the next
            // branch.
            RouteNavigator.openMyFanFollow(nickname, 0, fansCountText, followCountText, isSelf, targetUserId);
        } else if (v.getId() == R.id.txt_guanzhu) {
            RouteNavigator.openMyFanFollow(nickname, 1, fansCountText, followCountText, isSelf, targetUserId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads header data every time the page returns to the foreground.
        loadUserCenterData();
    }

    //上传背景图
    private void setUserBackground(String img) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.loadUserId(this));
        params.put("img", img);
        ShopApi.setUserBackground(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String s) {
                        if (ApiResponseUtils.isSuccess(s)) {
                            ToastUtil.toastShortMessage("设置成功！");
                        }
                    }
                });
    }


    private void bindClickListeners() {
        backImage.setOnClickListener(this);

        // Same test as in initView: the background views are clickable only on one's own page, and
        // the follow button only on others' pages.
        if (!TextUtils.isEmpty(targetUserId) && !TextUtils.isEmpty(currentUserId)
                && targetUserId.equals(currentUserId)) {
            bgImage.setOnClickListener(this);
            setBgText.setOnClickListener(this);
        } else {
            followButton.setOnClickListener(this);
        }

        fansText.setOnClickListener(this);
        followText.setOnClickListener(this);
    }

    /**
     * The goods page gets its own bundle that also carries position 0; the other five share one
     * bundle holding only target_user_id.
     */
    private void initFragments() {

        if (fragments != null) {
            fragments.clear();
        }

        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("target_user_id", targetUserId);

        //商品
        goodsFragment = new PersonalGoodsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("position", 0);
        bundle1.putString("target_user_id", targetUserId);
        goodsFragment.setArguments(bundle1);
        fragments.add(goodsFragment);
        //随手拍
        snapFragment = new PersonalSuiShouPaiFragment();
        snapFragment.setArguments(bundle);
        fragments.add(snapFragment);
        //身边事
        nearbyAffairsFragment = new PersonalAroundThingFragment();
        nearbyAffairsFragment.setArguments(bundle);
        fragments.add(nearbyAffairsFragment);
        //身边助农
        neighborHelpFragment = new PersonalZhunongFragment();
        neighborHelpFragment.setArguments(bundle);
        fragments.add(neighborHelpFragment);
        // 招聘
        recruitFragment = new PersonalJobFragment();
        recruitFragment.setArguments(bundle);
        fragments.add(recruitFragment);
        //身边闲置
        idleFragment = new PersonalIdleFragment();
        idleFragment.setArguments(bundle);
        fragments.add(idleFragment);

        pagerAdapter = new HomepagePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 keeps all six pages attached (the current one plus five), so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(startIndex);

    }


    /**
     * Serves pages straight from the given list; FragmentPagerAdapter calls getItem only for
     * positions that have no fragment yet.
     */
    public class HomepagePagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public HomepagePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    /**
     * Fills the header from one parsed bean and updates the fields that the click handlers read:
     * nickname, count texts and followState.
     */
    private void showUserInfo(UserCenterDataBean bean) {

        if (startIndex == 4 || startIndex == 5) {
            //后两个标签靠右，标签栏滚动到最右端
            tabLayout.fullScroll(View.FOCUS_RIGHT);
        }

        GlideEngine.getInstance().loadErrorImage(this, bean.getUser_background(), bgImage, R.drawable.bg_default);
        GlideEngine.getInstance().loadImage(this, bean.getUser_img(), userIcon);
        nickname = bean.getUser_nickname();
        nameText.setText(nickname);
        // A sex value of 0 shows the male icon and text; any other value shows female.
        if (bean.getUser_sex() == 0) {
            sexImage.setImageResource(R.mipmap.user_nan);
            sexText.setText("男");
        } else {
            sexImage.setImageResource(R.mipmap.user_nv);
            sexText.setText("女");
        }
        // Labels kept for the fans/follow screen. For example, fans_count 12 gives "粉丝  12", while
        // the header shows "12粉丝".
        fansCountText = "粉丝  " + bean.getFans_count();
        followCountText = "关注  " + bean.getFollow_count();
        praiseText.setText(bean.getBe_praised_count() + " 获赞");
        fansText.setText(bean.getFans_count() + "粉丝");
        followText.setText(bean.getFollow_count() + "关注");

        // The server value replaces whatever the follow button set locally.
        followState = bean.getFollow();
        if (followState == 1) {
            followButton.setText("取消关注");
        } else {
            followButton.setText("+ 关注");
        }

        // An empty or null address shows a placeholder text instead.
        String address = !TextUtils.isEmpty(bean.getUser_address()) ? bean.getUser_address() : "未知";
        locationText.setText(address);
        signatureText.setText(bean.getUser_autograph());

    }

    /**
     * Asks for the target's header data as seen by the current user. RxLife ties the subscription
     * to this activity's lifecycle, and results are handled on the main thread.
     */
    private void loadUserCenterData() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.loadUserId(this));
        params.put("target_user_id", targetUserId);
        ShopApi.getUserCenterData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(this, "加载中...") {
                    @Override
                    public void onNext(@NonNull String entity) {
                        if (ApiResponseUtils.isSuccess(entity)) {
                            try {
                                // Only the data object is mapped into the bean. Any parse error is
                                // caught and dropped, leaving the header as it was.
                                JSONObject object = new JSONObject(entity);
                                UserCenterDataBean bean = null;
                                Gson gson = new Gson();
                                bean = gson.fromJson(object.get("data").toString(), UserCenterDataBean.class);
                                showUserInfo(bean);
                            } catch (Exception e) {

                            }
                        }
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Uploads the cropped file, reads data.imURl from the reply and passes it to
     * setUserBackground. On failure it shows a toast plus the error message.
     */
    private void uploadCutImage(String cutPath) {
        Map<String, Object> map = new HashMap<>();
        map.put("file", cutPath);
        map.put("uploadName", cutPath);
        UploadApi.uploadFile(map).upload(progress -> {
        }).asString()
                .to(RxLife.to(this))
                .subscribe(str -> {
                    LogUtils.v("上传成功:" + str);
                    JSONObject object = new JSONObject(str);
                    String url = object.getJSONObject("data").getString("imURl");
                    setUserBackground(url);
                }, (OnError) info -> {
                    ToastUtils.showShort("图片上传失败,请稍后再试!");
                    info.show("上传失败,请稍后再试!" + info.getThrowable().getMessage());
                });
    }

}
