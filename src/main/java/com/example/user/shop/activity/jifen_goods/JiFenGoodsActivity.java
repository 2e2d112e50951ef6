/*
 * Shows the points-exchange screen: a toolbar, a carousel banner and a two-column product grid.
 * JiFenGoodsPresenter loads the data when the screen initialises and again on pull-to-refresh, and
 * reports back through showBanner and showGoods. initData uses the presenter field, so it depends
 * on createPresenter having run first. The refresh spinner is stopped only in showBanner.
 */
package com.example.user.shop.activity.jifen_goods;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.shop.R;
import com.example.user.shop.activity.self_support.ImageNetAdapter;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.example.user.shop.view.GridSpacingItemDecoration2;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class JiFenGoodsActivity extends BaseActivity implements JiFenGoodsView {
    ImageView toolbarLeftIcon;
    TextView toolbarTitle;
    ImageView toolbarRightIcon;
    ImageView toolbarRightText;
    LinearLayout toolbarLayout;
    Banner banner;
    RecyclerView recyclerView;
    NestedScrollView scrollView;
    SwipeRefreshLayout refreshLayout;

    private JiFenGoodsPresenter presenter;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new JiFenGoodsPresenter(this);
        return null;
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_jifen_goods;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        toolbarLeftIcon = findViewById(R.id.iv_toolbar_left);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbarRightIcon = findViewById(R.id.iv_toolbar_right);
        toolbarRightText = findViewById(R.id.tv_toolbar_right);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        banner = findViewById(R.id.banner);
        recyclerView = findViewById(R.id.recyclerView);
        scrollView = findViewById(R.id.scrollView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        toolbarTitle.setText("积分兑换");
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JiFenGoodsActivity.this.finish();
            }
        });
        // Two columns separated by 10dp gaps drawn in #f8f8f8.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpacingItemDecoration2 divider = new GridSpacingItemDecoration2(
                ResourceUtils.dp2px(10), Color.parseColor("#f8f8f8"));
        recyclerView.addItemDecoration(divider);

        // A refresh repeats the whole load, which refreshes the banner and refills the grid's
        // shared list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });
    }

    @Override
    public void showBanner(List<TalriRenBean.DataBean.CarouselListBean> beans) {
        // Called only after a successful load, so this is where the pull-to-refresh spinner ends.
        refreshLayout.setRefreshing(false);
        ImageNetAdapter adapter = new ImageNetAdapter(beans);
        // A new adapter is built on every load. Tapping a slide passes its way, url, name and
        // details to BannerClickHandler, which decides what to open.
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(((data, position) -> {
                    LogUtils2.debug("position：" + position);
                    TalriRenBean.DataBean.CarouselListBean carouselListBean = (TalriRenBean.DataBean.CarouselListBean) data;
                    BannerClickHandler.handleCarouselClick(JiFenGoodsActivity.this, carouselListBean.getCarousel_way(),
                            carouselListBean.getCarousel_url(), carouselListBean.getCarousel_name(), carouselListBean.getCarousel_details());
                }));
    }

    @Override
    public void showGoods(JiFenGoodsAdapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new JiFenGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                TalriRenBean.DataBean.ProListBean proListBean = presenter.getProduct(position);
                RouteNavigator.openGoodsDetail(String.valueOf(proListBean.getPro_id()), 1, proListBean.getPro_type());
            }
        });
    }

    /**
     * Both callbacks are left empty, so completion and failure produce no visible change here.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure() {
    }
}
