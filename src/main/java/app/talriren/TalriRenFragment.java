/*
 * Shows a product listing split over three stacked RecyclerViews inside a NestedScrollView, with
 * data loaded through TalriRenPresenter. initListener reads the product type from the arguments
 * and requests the first page. The presenter then calls showProducts to fill all three lists, or
 * showPagedProducts to replace the bottom list with its accumulated pages. Scroll listeners on the
 * bottom list and the outer scroll view decide when to ask for another page, and tell the host
 * activity whether refresh is allowed.
 */
package app.talriren;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.activity.self_support.TalriRenActivity;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement ValueListener, which onAttach casts to. The outer scroll
 * listener also casts it to TalriRenActivity.
 */
public class TalriRenFragment extends BaseFragment implements TalriRenView {

    /**
     * Set from the arguments in initListener and sent with every load request, refreshes and later
     * pages alike.
     */
    private String proType = "";
    private boolean viewCreated = false;
    RecyclerView recyclerView;
    private TalriRenPresenter presenter6;

    private NestedScrollView scrollView;
    private RecyclerView topGoodsRecycler;
    private RecyclerView recommendRecycler;
    private RecyclerView bottomGoodsRecycler;
    private TextView titleView;

    private ProductAdapter adapter;
    private ProductAdapter topGoodsAdapter;
    private ProductAdapter recommendAdapter;
    private ProductAdapter bottomGoodsAdapter;


    // 接口回调变量声明
    private ValueListener valueListener;

    /**
     * Adapter backing lists. They are cleared and refilled in place so the adapters, which hold
     * these same objects, see new data after notifyDataSetChanged.
     */
    private List<TalriRenBean.DataBean.ProListBean> recommendList = new ArrayList<>();
    private List<TalriRenBean.DataBean.ProListBean> topGoodsList = new ArrayList<>();
    private List<TalriRenBean.DataBean.ProListBean> bottomGoodsList = new ArrayList<>();
    private int pageNumber = 0; // 分页使用
    /**
     * True while a load-more request is pending. showPagedProducts or onFailure clears it, and the
     * idle scroll check reads it so a second page request is not sent meanwhile.
     */
    private boolean isLoadingMore = false;
    /**
     * Both scroll listeners write this; whichever fired last decides whether the next idle state
     * may load a page.
     */
    private boolean isSlidingUp = false;

    @Override
    public void showProducts(List<TalriRenBean.DataBean.ProListBean> recommendList,List<TalriRenBean.DataBean.ProListBean> topGoodsList,List<TalriRenBean.DataBean.ProListBean> bottomGoodsList) {

        // valueListener was cast from the host activity in onAttach.
        valueListener.sendValue(true);

        // The first parameter fills topGoodsList and the second fills recommendList. So the
        // presenter's recommendList is shown in topGoodsRecycler, and its topGoodsList in
        // recommendRecycler.
        this.topGoodsList.clear();
        this.topGoodsList.addAll(recommendList);

        this.recommendList.clear();
        this.recommendList.addAll(topGoodsList);

        this.bottomGoodsList.clear();
        this.bottomGoodsList.addAll(bottomGoodsList);

        // The first call creates each adapter over the fragment's own list; later calls only
        // notify, because the adapters already read those list objects.
        if (topGoodsAdapter == null) {
            topGoodsAdapter = new ProductAdapter(this.topGoodsList);
            topGoodsRecycler.setAdapter(topGoodsAdapter);
        } else {
            topGoodsAdapter.notifyDataSetChanged();
        }

        if (recommendAdapter == null) {
            recommendAdapter = new ProductAdapter(this.recommendList);
            recommendRecycler.setAdapter(recommendAdapter);
        } else {
            recommendAdapter.notifyDataSetChanged();
        }

        if (bottomGoodsAdapter == null) {
            bottomGoodsAdapter = new ProductAdapter(this.bottomGoodsList);
            bottomGoodsRecycler.setAdapter(bottomGoodsAdapter);
        } else {
            bottomGoodsAdapter.notifyDataSetChanged();
        }

        // In these listeners recommendList and topGoodsList are the method parameters, which hide
        // the fields. Each reads the presenter list whose contents were copied into that adapter's
        // list, so a clicked position maps to the product shown in that row.
        topGoodsAdapter.setOnItemClickListener(new ProductAdapter.ItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                RouteNavigator.openGoodsDetail(String.valueOf(recommendList.get(postion).getPro_id()), 1,recommendList.get(postion).getPro_type());
            }
        });

        recommendAdapter.setOnItemClickListener(new ProductAdapter.ItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                RouteNavigator.openGoodsDetail(String.valueOf(topGoodsList.get(postion).getPro_id()), 1,topGoodsList.get(postion).getPro_type());
            }
        });

        bottomGoodsAdapter.setOnItemClickListener(new ProductAdapter.ItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                // The field is named explicitly here, so bottom clicks read the fragment's list,
                // which showPagedProducts keeps current.
                RouteNavigator.openGoodsDetail(String.valueOf(TalriRenFragment.this.bottomGoodsList.get(postion).getPro_id()), 1,TalriRenFragment.this.bottomGoodsList.get(postion).getPro_type());
            }
        });
    }

    @Override
    public void showPagedProducts(List<TalriRenBean.DataBean.ProListBean> products) {
        isLoadingMore = false;
        // The presenter passes its whole accumulated bottom list, not just the new page, so
        // replacing the contents is enough; bottomGoodsAdapter must already exist from
        // showProducts.
        bottomGoodsList.clear();
        bottomGoodsList.addAll(products);
        bottomGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        // presenter6 is assigned only here, with this fragment as its TalriRenView; onRefresh,
        // initListener and the load-more listener use it directly.
        presenter6 = new TalriRenPresenter(this); // 使用接口作为视图
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_self_support_list;
    }

    @Override
    public void initView(View view) {
        scrollView = view.findViewById(R.id.scrollview);
        topGoodsRecycler = view.findViewById(R.id.top_goods_recyclerView);
        recommendRecycler = view.findViewById(R.id.tj_recyclerView);
        bottomGoodsRecycler = view.findViewById(R.id.bottom_goods_recyclerView);
        setupScrolling();
    }

    public boolean isAtTop() {
        scrollView.getTop();
        // True only when the outer scroll view is at offset zero.
        return scrollView.getScrollY() == 0;
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ValueListener.
        valueListener = (TalriRenFragment.ValueListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true; // 标记视图已创建
        return view;
    }

    public void onRefresh() {
        // The true flag makes the presenter go back to the first page and rebuild all three lists.
        presenter6.loadProducts(proType, true); // 刷新数据
    }

    @Override
    public void initListener(View view) {
        // getArguments must not be null here; a missing "proType" key leaves proType null, and
        // that null is sent as the pro_type parameter.
        proType = getArguments().getString("proType");
        LogUtils2.error("请求数据 - setViewData - pro_type = " + proType);
        presenter6.loadProducts(proType, true);
    }

    @Override
    public void onFailure() {
        isLoadingMore = false;
    }

    @Override
    public void onComplete() {

    }

    // 回调接口声明
    public interface ValueListener{
        void sendValue(boolean val);
    }

    private void setupScrolling() {
        // 配置嵌套 RecyclerView
        topGoodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomGoodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 禁用第一个和第二个 RecyclerView 的嵌套滚动
        topGoodsRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setNestedScrollingEnabled(false);

        // 只允许第三个 RecyclerView 内部滚动
        bottomGoodsRecycler.setNestedScrollingEnabled(true);

        // 监听 RecyclerView 的滚动，实现加载更多商品的逻辑
        bottomGoodsRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalCount = layoutManager.getItemCount();

                    LogUtils2.error("自营-lastVisibleItemPosition：" + lastVisibleItemPosition);
                    LogUtils2.error("自营-totalCount：" + totalCount);

                    LogUtils2.error("自营-isLoadingMore：" + isLoadingMore);
                    LogUtils2.error("自营-isSlidingUpward：" + isSlidingUp);

                    // A page is requested only when the last item is fully visible, the last
                    // movement was toward the end, no request is pending and the list is not
                    // empty. With 10 items, lastVisibleItemPosition must be 9. An empty list gives
                    // -1 and a count of 0, which the final check rejects.
                    if (lastVisibleItemPosition == totalCount - 1 && !isLoadingMore && isSlidingUp && totalCount > 0) {
                        pageNumber++;
                        isLoadingMore = true;
                        presenter6.loadProducts(proType, false); // 加载更多数据
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils2.error("闲置：onScrolled  1  dy："+dy);
                // Positive dy means the content moved up, that is, the user is scrolling toward
                // the end of the list.
                isSlidingUp = dy > 0; // 向上滑动为正数
            }
        });


        // 监听 NestedScrollView 的滚动
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A host of another type throws ClassCastException here on the first scroll event.
                TalriRenActivity activity = (TalriRenActivity) getActivity();

                if (scrollY == 0) {
                    // 在顶部
                    activity.setCanRefresh(true);
                } else {
                    // 不在顶部
                    activity.setCanRefresh(false);
                }

                // Reset on every outer scroll, then set only at the bottom, where the offset
                // equals the content height minus the viewport height. For example, 3000 px of
                // content in a 1200 px view reaches the bottom at scrollY 1800.
                isSlidingUp = false;
                // 检查是否滑到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    isSlidingUp = true;
                }
            }
        });
    }
}
