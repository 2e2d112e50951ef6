/*
 * Shows one kind of search result in a vertical list with dividers. The kind is fixed by the
 * "type" argument given when the fragment is built. createPresenter creates a SearchPresenter for
 * that type. search(String) stores the keyword and asks for a fresh first page. When data arrives,
 * the presenter calls back one of the ShopSearchListener methods with a new adapter. The fragment
 * then attaches that adapter and makes a tapped row open a detail activity for the record's id.
 * When scrolling down stops at the last row, the next page is requested, guarded by a loading flag
 * that onRefresh clears.
 */
package com.jallano.users.nearby.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.example.user.shop.activity.DianDetailActivity;
import com.example.user.shop.activity.GoodsDetailActivity;
import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.jallano.users.R;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;

public class SearchResultFragment extends BaseFragment implements ShopSearchListener {
    private RecyclerView recyclerView;
    /**
     * This flag is set on every scroll from the sign of dy. A scroll of 0 counts as not downward,
     * so only a last movement down lets the idle check load more.
     */
    private boolean isScrollingDown;
    SearchPresenter presenter5;
    /**
     * This flag is true from the moment a next-page request is sent until the presenter calls
     * onRefresh on a successful response. While it is true, further page requests are blocked.
     */
    private boolean loading = false;
    /**
     * This holds the last keyword passed to search(String), and next-page loads reuse it. It is ""
     * until the first search.
     */
    private String keyword = "";
    private String type;

    /**
     * For the system, which re-creates the fragment with its saved arguments.
     */
    public SearchResultFragment() {
    }

    /**
     * The type is stored in the arguments rather than in a field so that the value is still
     * present when the system re-creates the fragment through the empty constructor.
     */
    public SearchResultFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onRefresh() {
        // The presenter calls this before it updates its list, so once the new rows appear, the
        // next end-of-list scroll can request another page.
        loading = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_item;
    }

    /**
     * presenter5 is created only here, so search() and every click handler need this method to
     * have run first. The search type comes from the constructor argument, kept in the
     * arguments, and does not change.
     */
    @Override
    protected BasePresenter createPresenter() {
        type = getArguments().getString("type");

        presenter5 = new SearchPresenter(this);
        presenter5.setSearchType(type);


        return null;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);

        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        dividerItemDecoration.setDrawable(drawable);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end-of-list check runs only when scrolling stops. For example, with 20 rows
                // and row 19 as the last fully visible one, 19 equals 20-1. If no load is pending
                // and the last move was downward, the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPos = lm.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = lm.getItemCount();

                    // 已经滚动到最后一个了
                    if (lastVisibleItemPos == (totalItemCount -1)
                            // 当前没有正在加载的下一页
                            && !loading
                            // 向下滚动
                            && isScrollingDown
                            // 存在列表
                            && totalItemCount > 0){
                        // 店铺搜索（777）不分页，其余类型加载下一页
                        if (!type.equals("777")){
                            // Passing false makes the presenter increment the page and append to
                            // its list instead of clearing it. The loading flag is set right after
                            // the request is sent.
                            presenter5.search(keyword,false);
                            loading = true;
                        }

                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * 往下滑动：dy > 0
                 * 往上滑动：dy < 0
                 */
                LogUtils.e("闲置：onScrolled  1  dy：" + dy);
                isScrollingDown = dy > 0 ? true : false;
            }


        });
    }

    @Override
    public void initData(View view) {


    }



    @Override
    public void initListener(View view) {

    }


    @Override
    public void onSortChanged(NewsAdapter newsAdapter) {
        // The presenter builds each adapter only once and later only notifies it, so the listener
        // set here stays in effect for every later page.
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new NewsAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the presenter's newsList, which is the same list this adapter
                // displays.
                AffairsResponse.Affairs newsItem = presenter5.getNewsItem(position);
                Intent intent = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                intent.putExtra("id", String.valueOf(newsItem.getId()));
                // The news detail screen receives the id as a string and the fixed type "5", which
                // is the type that feeds this list.
                intent.putExtra("type", "5");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onLocationChanged(SearchResultAdapter jobAdapter) {
        recyclerView.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AffairsResponse.Affairs jobItem = presenter5.getJobItem(position);
                Intent intent = new Intent(getActivity(), LingHuoZhaoPinDetailsActivity.class);
                intent.putExtra("id", String.valueOf(jobItem.getId()));
                startActivity(intent);
            }
        });


    }

    @Override
    public void onKeywordChanged(SearchItemAdapter goodsAdapter) {
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new SearchItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AffairsResponse.Affairs goodsItem = presenter5.getGoodsItem(position);
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The goods detail screen takes the id under the key "data", with an integer type
                // of 2.
                intent.putExtra("data", String.valueOf(goodsItem.getId()));
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onPriceRangeChanged(PartTimeAdapter partTimeAdapter) {
        recyclerView.setAdapter(partTimeAdapter);
        partTimeAdapter.setOnItemClickListener(new PartTimeAdapter.PartTimeItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AffairsResponse.Affairs partTimeItem = presenter5.getPartTimeItem(position);
                Intent intent = new Intent(getActivity(), ShouTouXianZhiDetailsActivity.class);
                intent.putExtra("id", String.valueOf(partTimeItem.getId()));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onCategoryChanged(VideoAdapter videoAdapter) {
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new VideoAdapter.VideoItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AffairsResponse.Affairs videoItem = presenter5.getVideoItem(position);
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                // Every extra except takes_id is fixed. The player gets an empty videoList and
                // positions of 0, and the chosen record is identified only by takes_id.
                intent.putExtra("entrance", "PUBLISH");
                intent.putExtra("videoList","");
                intent.putExtra("videoPlayerPositon",0);
                intent.putExtra("videoContainPage",0);
                intent.putExtra("takes_id", String.valueOf(videoItem.getId()));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onFilterApplied(ShopSearchAdapter shopAdapter) {
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new ShopSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShopListResponse.Shop2 shopItem = presenter5.getShopItem(position);
                Intent intent = new Intent(getActivity(), DianDetailActivity.class);
                // The shop id is passed under "data" as getId returns it, without a String
                // conversion, unlike the other handlers.
                intent.putExtra("data", shopItem.getId());
                startActivity(intent);
            }
        });

    }


    /**
     * createPresenter must have run before this is called. Passing true resets the page to 0 and
     * clears the list for this fragment's type.
     */
    public void search(String s) {
        keyword = s;
        presenter5.search(s,true);
    }


}
