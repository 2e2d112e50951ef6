/*
 * Shows the merchant message page: a header with the user's name, avatar and signature, a rounded
 * carousel banner, four tabs that open the notice screen, and a notice list. The fragment creates
 * a MessagePresenter in createPresenter and calls its loadMessages from initListener and on
 * pull-to-refresh. The presenter answers through MessageView with the user info, the notice list
 * and the carousel, and ends the refresh. showBanner refills bannerUrls and carousels together, so
 * a banner position always maps to the same carousel entry when it is clicked.
 */
package com.jallano.users.merchant.message;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.LogUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.Bean.MessageBean;
import com.jallano.users.R;
import com.jallano.users.activity.noticeInform.NoticeInformActivity;
import com.jallano.users.adapter.BannerImageAdapter;
import com.jallano.users.adapter.MessageAdapter;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageView, MessageAdapter.OnMessageClickListener {
    com.jallano.users.common.http2.HttpClient http = com.jallano.users.common.http2.HttpClient.getInstance();
    /**
     * Only assigned in createPresenter, so that must run before initListener or a refresh, since
     * both call loadMessages on it.
     */
    private MessagePresenter presenter4;

    private ImageView commentIcon;
    private ImageView settingIcon;

    private QMUIRadiusImageView userIcon;
    private TextView userName;
    private TextView address;
    private TextView signature;

    private Banner banner;
    private BannerImageAdapter bannerAdapter;
    /**
     * Kept in step with bannerUrls: entry i here is the carousel whose URL is bannerUrls entry i,
     * which lets a banner click look up its way, URL, name and details by position.
     */
    List<MessageBean.DataBean.CarouselListBean> carousels = new ArrayList<>();
    /**
     * This same list instance is handed to BannerImageAdapter in initView, then cleared, refilled
     * and passed again to setDatas in showBanner.
     */
    private List<String> bannerUrls = new ArrayList<>();

    private TextView messageTab;
    private TextView collectTab;
    private TextView likeTab;
    private TextView goodsTab;
    private RecyclerView noticeList;
    private MessageAdapter noticeAdapter;


    private SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    @TargetApi(21)
    public void initView(View v) {

        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);  //刷新重新获取列表数据
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter4.loadMessages();
            }
        });

        commentIcon = (ImageView) v.findViewById(R.id.pinglun);
        settingIcon = (ImageView) v.findViewById(R.id.setting);
        settingIcon.setOnClickListener(this);

        userIcon = (QMUIRadiusImageView) v.findViewById(R.id.user_icon);
        userName = (TextView) v.findViewById(R.id.user_name);
        address = (TextView) v.findViewById(R.id.address);
        signature = (TextView) v.findViewById(R.id.qianming);

        banner = v.findViewById(R.id.banner);
        banner.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setBannerRound2(30f)
                .setIndicator(new CircleIndicator(getActivity()));
        bannerAdapter = new BannerImageAdapter(bannerUrls, getActivity());
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

                // Reads the carousel at the clicked position and passes its way, URL, name and
                // details to BannerClickHandler, which decides what the click does.
                if (carousels!=null){
                    BannerClickHandler.handleCarouselClick(getActivity(),carousels.get(position).getCarousel_way(),carousels.get(position).getCarousel_url(),carousels.get(position).getCarousel_name(),carousels.get(position).getCarousel_details());

                }
            }
        });


        messageTab = (TextView) v.findViewById(R.id.pingtaixiaoxi);
        collectTab = (TextView) v.findViewById(R.id.shoucang);
        likeTab = (TextView) v.findViewById(R.id.dianzan);
        goodsTab = (TextView) v.findViewById(R.id.shangpin);
        noticeList = (RecyclerView) v.findViewById(R.id.recyclerView);
        noticeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Turns off the list's own nested scrolling, leaving scroll handling to the enclosing
        // layout.
        noticeList.setNestedScrollingEnabled(false);


        // The decoration field is initialised when the fragment is constructed, before initView
        // runs, even though it is declared further down, so it is not null here.
        noticeList.addItemDecoration(itemDecoration);

        messageTab.setOnClickListener(this);
        collectTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        goodsTab.setOnClickListener(this);

    }

    /**
     * Adds a 2-pixel gap above every row, including the first; outRect values are in pixels.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = 2;
        }
    };

    // The fragment drives its own presenter, so the base class gets none.
    @Override
    protected BasePresenter createPresenter() {
        presenter4=new MessagePresenter(this);
        return null;
    }

    @Override
    public void initData(View v) {

    }

    @Override
    public void initListener(View v) {
        // Starts the first load; setUserInfo, setNoticeList and showBanner run only when the
        // response arrives.
        presenter4.loadMessages();
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }


    @Override
    public void onClick(View v) {
        // All four tabs open NoticeInformActivity and differ only in the messageStat string extra:
        // empty for the message tab and a fixed code for each of the other three.
        Intent intent = new Intent(getActivity(), NoticeInformActivity.class);
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.pingtaixiaoxi:
                bundle.clear();
                bundle.putString("messageStat","");
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            case R.id.shoucang:
                bundle.clear();
                bundle.putString("messageStat","9");
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            case R.id.dianzan:
                bundle.clear();
                bundle.putString("messageStat","10");
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            case R.id.shangpin:
                bundle.clear();
                bundle.putString("messageStat","3");
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            // The settings icon is the only handled view not routed to the notice screen; it goes
            // through RouteNavigator instead.
            case R.id.setting:
                RouteNavigator.openMine();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserInfo(MessageBean.DataBean.UserMapBean dataBean) {
        // A null user map only logs and returns, so the header keeps whatever it showed before;
        // the address field is never written by this method.
        if (dataBean==null){
            LogUtils.e("setUserInfo = nicknuserMapame = null");
            return;
        }else {
            LogUtils.e("setUserInfo = nicknuserMapame != null");
        }
        LogUtils.e("setUserInfo = nickname:"+dataBean.getUser_nickname());
        LogUtils.e("setUserInfo = autograph:"+dataBean.getUser_autograph());
        userName.setText(dataBean.getUser_nickname());
        GlideEngine.getInstance().loadImage(getActivity(), dataBean.getUser_img(), userIcon);
        signature.setText(dataBean.getUser_autograph());
    }

    @Override
    public void stopRefresh() {
        // Called by the presenter on success, on error and on failure, so the refresh spinner
        // stops whatever the outcome.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setNoticeList(List<MessageBean.DataBean.NoticeListBean> noticeList) {
        // Each load builds a fresh MessageAdapter over the given list and replaces the previous
        // one, so nothing is appended across refreshes; the fragment re-registers itself as the
        // item click listener.
        noticeAdapter =new MessageAdapter(noticeList);
        this.noticeList.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showBanner(List<MessageBean.DataBean.CarouselListBean> carouselList) {
        // Both lists are emptied first so a refresh replaces rather than appends; with a null list
        // they stay empty and setDatas is not called.
        bannerUrls.clear();
        carousels.clear();
        //设置data
        if (carouselList!=null){
            // Copies each carousel's URL and the carousel itself at the same index, keeping the
            // two lists parallel; three carousels give bannerUrls 0..2 and carousels 0..2 in the
            // same order.
            for (int i = 0; i < carouselList.size(); i++) {
                bannerUrls.add(carouselList.get(i).getCarousel_url());
                carousels.add(carouselList.get(i));
            }
            bannerAdapter.setDatas(bannerUrls);
        }
    }
}
