/*
 * Shows a paged feed of second-hand listings under a banner carousel, both filled from one ShopApi
 * request per page. initData loads the current page. Pull-to-refresh resets page to 0, and the
 * RecyclerView scroll listener advances page when the list rests on its last item after a downward
 * scroll. The observer in loadData replaces the list and the banner on page 0 and appends rows on
 * later pages. It also clears isLoading and, on error, steps page back. The left toolbar icon
 * closes the screen, the right one opens the edit route, and tapping a row opens the details
 * activity with the item id.
 */
package com.example.user.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.ShouTouXianZhiBean;
import com.example.user.shop.api.ShopApi;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.adapter.BannerStringAdapter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.ViewSizer;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.adapter.SecondHandAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shop/activity/ShouTouXianZhiActivity")
public class ShouTouXianZhiActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView recyclerView;
    private SecondHandAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Banner banner;
    private BannerStringAdapter bannerAdapter;
    /**
     * Kept from the page 0 response so a banner click can look up the entry at the same position
     * as its image in list_img.
     */
    private List<ShouTouXianZhiBean.CarouselListBean> carousel_list;
    /**
     * Stops a second load-more from starting while one is running; only the load-more path sets
     * it, and onNext or onError clears it.
     */
    private boolean isLoading = false;
    /**
     * Written by both the NestedScrollView listener and onScrolled, so the value from whichever
     * ran last decides whether the next idle state may load more.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based page index, sent to the server as a string.
     */
    private int page = 0;
    private List<Object> mData = new ArrayList<>();
    private List<String> list_img = new ArrayList<>();
    private ImageView leftIv;
    private TextView title;

    private NestedScrollView scrollview;

    @Override
    protected void initData() {
        // Passes the field's current value; the observer keeps that argument, so later changes to
        // the field do not change how this response is applied.
        loadData(this, page);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shoutouxianzhi;
    }

    @Override
    protected void initView() {
        TextView toolbarTitle = findViewById(R.id.tv_toolbar_title);
        scrollview = findViewById(R.id.scrollview);
        toolbarTitle.setText("身边闲置");
        ImageView iv = findViewById(R.id.tv_toolbar_right);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.fabu));
        iv.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // Sets the icon height to 32dp, converted to pixels for this screen's density.
        layoutParams.height = DensityUtils.dp2px(this, 32);
        iv.setLayoutParams(layoutParams);

        iv.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 开启嵌套滑动
        recyclerView.setNestedScrollingEnabled(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, com.jallano.users.news.R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new SecondHandAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SecondHandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String type, String id) {
                Intent intent = new Intent(ShouTouXianZhiActivity.this, ShouTouXianZhiDetailsActivity.class);
                // The details activity reads the item id from the "id" extra.
                intent.putExtra("id", id);
                startActivity(intent);
            }

        });

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新时的操作，重新加载数据并刷新列表
                page = 0;
                // Because page was reset first, the response replaces the list and reloads the
                // banner.
                initData();
                // This runs as soon as initData returns, not when the response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检查滑动到底部逻辑
                isLoadMore = false;// 重置状态，准备判断
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height, e.g. a 3000px child in a 1800px viewport is at the bottom at scrollY
                // 1200; the match must be exact.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    isLoadMore = true;
                }
            }
        });


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerViewLocal, int newState) {
                super.onScrollStateChanged(recyclerViewLocal, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewLocal.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();

                    // All three must hold: the last fully visible row is the adapter's last row,
                    // no load is running, and the last scroll signal allowed loading more.
                    if (lastVisibleItem == (totalItemCount - 1) && !isLoading && isLoadMore) {
                        if (totalItemCount > 0) {// 确保有数据后再分页加载
                            // page advances before the request is sent. isLoading stays set until
                            // onNext or onError clears it, and onError also steps page back so
                            // the same page is asked for again.
                            page += 1;
                            isLoading = true;
                            initData(); // 触发加载更多数据
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动中不立即加载，等待滑动结束
                isLoadMore = dy > 0; // dy>0表示向下滑动
            }
        });


        banner = findViewById(R.id.banner);


        new ViewSizer().setBannerSize(this, banner, 28);
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setBannerRound(15)
                .setIndicator(new CircleIndicator(this));
        // Starts with the empty list_img; the page 0 response replaces it through setDatas.
        bannerAdapter = new BannerStringAdapter(list_img,this);
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // carousel_list stays null until the first page 0 response, so clicks before then
                // do nothing. position indexes it directly because list_img is built from it in
                // the same order.
                if (carousel_list != null) {
                    BannerClickHandler.handleCarouselClick(
                            ShouTouXianZhiActivity.this,
                            carousel_list.get(position).getCarousel_way(),
                            carousel_list.get(position).getCarousel_url(),
                            carousel_list.get(position).getCarousel_name(),
                            carousel_list.get(position).getCarousel_details()
                    );
                }
            }
        });


        leftIv = findViewById(R.id.iv_toolbar_left);

        leftIv.setOnClickListener(this);


    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_toolbar_left) {
            finish();
        } else if (v.getId() == R.id.tv_toolbar_right) {
            // Opens the edit screen through RouteNavigator.
            RouteNavigator.openShouTouXianZhiEdit();

        }
    }


    /**
     * The page parameter shadows the field, and the observer compares the two to tell whether the
     * field still refers to this request.
     */
    public void loadData(Activity context, int page) {

        Map<String, Object> p = new HashMap<>();

        p.put("page", String.valueOf(page));



        // The cast requires context to be a LifecycleOwner; this activity passes itself.
        ShopApi.INDEX_GETAROUND_LEAVE_UNUSEDLIST(p)
                .to(RxLife.asOnMain((LifecycleOwner) context)).subscribe(new LoadingObserver<ShouTouXianZhiBean>(context) {
                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        super.onError(e);
                        isLoading = false;
                        // Steps back only if the field still holds the failed page, e.g. page 2
                        // fails while the field is 2, so the field becomes 1 and the next
                        // load-more asks for 2 again. A refresh that reset the field to 0
                        // meanwhile is left alone, and a failed page 0 is never stepped back.
                        if (page > 0 && ShouTouXianZhiActivity.this.page == page) {
                            ShouTouXianZhiActivity.this.page = page - 1;
                        }

                    }


                    @Override
                    public void onNext(@NonNull ShouTouXianZhiBean shouTouXianZhiBean) {
                        isLoading = false;
                        // Tests the request's own page argument, not the field.
                        if (page==0) {
                            adapter.setData(shouTouXianZhiBean.getUnusedList());
                        }else{
                            adapter.addItems(shouTouXianZhiBean.getUnusedList());
                        }

                        if (page==0) {
                            //image
                            List<String> listImg = new ArrayList<>();
                            // carousel_list and list_img are replaced together, so banner
                            // positions keep matching carousel entries.
                            carousel_list = shouTouXianZhiBean.getCarouselList();
                            for (ShouTouXianZhiBean.CarouselListBean shouTouXianZhiBeanBean : shouTouXianZhiBean.getCarouselList()) {
                                listImg.add(shouTouXianZhiBeanBean.getCarousel_img());
                            }

                            list_img = listImg;
                            bannerAdapter.setDatas(list_img);
                        }


                    }

                    @Override
                    public void onComplete() {
                        // Only the parent's completion handling runs here.
                        super.onComplete();

                    }
                });

    }
}
