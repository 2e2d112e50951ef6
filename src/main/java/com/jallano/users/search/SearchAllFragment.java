/*
 * Shows the combined search results as six sections, each made of a header text that echoes the
 * keyword, a list, a "more" link and a container. setKeyword asks the SearchPresenter for the
 * first page of results. The presenter's onSelect call then rebuilds each section from one list in
 * the response: the section is shown with a new adapter and a click handler that opens a detail
 * screen, or hidden when its list is null or empty. A "more" link asks the host SearchActivity to
 * switch to one category. setKeyword needs both createPresenter and initView to have run first.
 */
package com.jallano.users.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.user.shop.activity.DianDetailActivity;
import com.example.user.shop.activity.GoodsDetailActivity;
import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.jallano.users.R;
import com.jallano.users.activity.search.SearchActivity;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.widget.BetterRecyclerView;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;

import java.util.List;
import com.jallano.users.model.bean.search.SearchResponse;

public class SearchAllFragment extends BaseFragment implements ShopCallback, View.OnClickListener {

    /**
     * Each section keeps four views: a header TextView, a list, a "more" link and the container
     * whose visibility onSelect toggles.
     */
    TextView sbsSearchText;
    RecyclerView sbsRecycler;
    LinearLayout sbsMoreLayout;
    LinearLayout sbsLayout;
    TextView shopSearchText;
    RecyclerView shopRecycler;
    LinearLayout shopMoreLayout;
    LinearLayout shopLayout;
    TextView videoSearchText;
    BetterRecyclerView videoRecycler;
    LinearLayout videoMoreLayout;
    LinearLayout videoLayout;
    TextView goodsSearchText;
    RecyclerView goodsRecycler;
    LinearLayout goodsMoreLayout;
    LinearLayout goodsLayout;
    TextView affairSearchText;
    RecyclerView affairRecycler;
    LinearLayout affairLayout;
    LinearLayout affairMoreLayout;
    TextView jobSearchText;
    RecyclerView jobRecycler;
    LinearLayout jobMoreLayout;
    LinearLayout jobLayout;

    /**
     * This field is assigned in createPresenter and stays null until then, so setKeyword must not
     * run earlier.
     */
    private SearchPresenter presenter;
    private String searchType;

    /**
     * For the system, which re-creates the fragment with its saved arguments.
     */
    public SearchAllFragment() {
    }


    /**
     * Stores the type under the "type" argument key. createPresenter reads it from there, so it is
     * kept when the system re-creates the fragment.
     */
    public SearchAllFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void initView(View view) {
        sbsSearchText = view.findViewById(R.id.tv_sbs_search);
        sbsRecycler = view.findViewById(R.id.rcv_sbs);
        sbsMoreLayout = view.findViewById(R.id.ll_sbs_more);
        sbsLayout = view.findViewById(R.id.ll_sbs);

        shopSearchText = view.findViewById(R.id.tv_sbd_search);
        shopRecycler = view.findViewById(R.id.rcv_sbd);
        shopMoreLayout = view.findViewById(R.id.ll_sbd_more);
        shopLayout = view.findViewById(R.id.ll_sbd);

        videoSearchText = view.findViewById(R.id.tv_ssp_search);
        videoRecycler = view.findViewById(R.id.brcy_video);
        videoMoreLayout = view.findViewById(R.id.ll_ssp_more);
        videoLayout = view.findViewById(R.id.ll_ssp);

        goodsSearchText = view.findViewById(R.id.tv_zn_search);
        goodsRecycler = view.findViewById(R.id.rcv_zn);
        goodsMoreLayout = view.findViewById(R.id.ll_zn_more);
        goodsLayout = view.findViewById(R.id.ll_zn);

        affairSearchText = view.findViewById(R.id.tv_xz_search);
        affairRecycler = view.findViewById(R.id.rcv_xz);
        affairLayout = view.findViewById(R.id.ll_xz);
        affairMoreLayout = view.findViewById(R.id.ll_xz_more);

        jobSearchText = view.findViewById(R.id.tv_zp_search);
        jobRecycler = view.findViewById(R.id.rcv_zp);
        jobMoreLayout = view.findViewById(R.id.ll_zp_more);
        jobLayout = view.findViewById(R.id.ll_zp);

        // All six "more" links go to this fragment's onClick, which tells them apart by view id.
        sbsMoreLayout.setOnClickListener(this);
        shopMoreLayout.setOnClickListener(this);
        videoMoreLayout.setOnClickListener(this);
        goodsMoreLayout.setOnClickListener(this);
        jobMoreLayout.setOnClickListener(this);
        affairMoreLayout.setOnClickListener(this);
    }

    @Override
    public void initListener(View view) {
        // One divider instance is added to all five vertical lists. The horizontal video list gets
        // no divider.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));

        // Video results scroll sideways. Every other section is a vertical list.
        videoRecycler.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        sbsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        sbsRecycler.addItemDecoration(divider);

        shopRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        shopRecycler.addItemDecoration(divider);

        affairRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        affairRecycler.addItemDecoration(divider);

        goodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        goodsRecycler.addItemDecoration(divider);

        jobRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        jobRecycler.addItemDecoration(divider);

    }

    @Override
    public void initData(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Reads back the type stored by the one-argument constructor. It becomes the "type"
        // parameter of every search this presenter sends.
        searchType = getArguments().getString("type");
        presenter = new SearchPresenter(this);
        presenter.setType(searchType);
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    public void onClick(View v) {
        // The host activity must be SearchActivity, or this cast throws ClassCastException.
        SearchActivity activity = (SearchActivity)getActivity();
        switch (v.getId()){
            // Each link passes a fixed code string to SearchActivity.selectCategory to switch to
            // that section's category.
            case R.id.ll_sbs_more:
                activity.selectCategory("5");
                break;
            case R.id.ll_sbd_more:
                activity.selectCategory("777");
                break;
            case R.id.ll_ssp_more:
                activity.selectCategory("6");
                break;
            case R.id.ll_zn_more:
                activity.selectCategory("888");
                break;
            case R.id.ll_xz_more:
                activity.selectCategory("999");
                break;
            case R.id.ll_zp_more:
                activity.selectCategory("3");
                break;
        }
    }

    //搜索关键词
    public void setKeyword(String keyword){
        //查询数据
        presenter.search(keyword,true);
        //刷新页面上的TextView
        shopSearchText.setText(keyword);
        // Every header echoes the keyword, including headers of sections that onSelect will hide.
        sbsSearchText.setText(keyword);
        videoSearchText.setText(keyword);
        affairSearchText.setText(keyword);
        goodsSearchText.setText(keyword);
        jobSearchText.setText(keyword);
    }

    /**
     * The SearchPresenter here reports only through onSelect, so these two callbacks get nothing
     * from it.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSelect(SearchResponse.SearchResultData data) {
        // Each response rebuilds every section. For example, 3 job items and a null shop list
        // leave the job section showing 2 rows and the shop section hidden. getAffairRecords fills
        // this first section with CategoryAdapter rows.
        final List<SearchResponse.SearchResultData.NewsItem> newsList= data.getAffairRecords();
        if (newsList != null && newsList.size() > 0){
            sbsLayout.setVisibility(View.VISIBLE);
            CategoryAdapter adapter = new CategoryAdapter(newsList);
            sbsRecycler.setAdapter(adapter);

            //事务资讯的点击事件
            adapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the same list the adapter shows, so the row at position
                    // 1 opens element 1.
                    Intent sbs = new Intent(getActivity(),NewsDetailsAndPingLunActivity.class);
                    // The id is made a String by appending an empty string, and the fixed type "5"
                    // goes with it.
                    sbs.putExtra("id",newsList.get(position).getId()+"");
                    sbs.putExtra("type","5");
                    startActivity(sbs);
                }
            });

        }else sbsLayout.setVisibility(View.GONE);

        final List<SearchResponse.SearchResultData.ShopItem> shopList = data.getShopItems();
        if (shopList != null && shopList.size() > 0){
            shopLayout.setVisibility(View.VISIBLE);
            ShopAdapter adapter = new ShopAdapter(shopList);
            shopRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent sbd = new Intent(getActivity(), DianDetailActivity.class);
                    // Unlike the other sections, the shop id is passed as getId returns it, with
                    // no String conversion, under the "data" key.
                    sbd.putExtra("data",shopList.get(position).getId());
                    startActivity(sbd);

                }
            });

        }else shopLayout.setVisibility(View.GONE);

        // Video results come from getAffairSummaries and, unlike the other sections, are not
        // capped at two rows.
        final List<SearchResponse.SearchResultData.VideoItem> videoList =data.getAffairSummaries();
        if (videoList != null && videoList.size() > 0){
            videoLayout.setVisibility(View.VISIBLE);
            VideoSearchAdapter adapter = new VideoSearchAdapter(videoList);
            videoRecycler.setAdapter(adapter);
            // VideoSearchAdapter calls its listener with no null check, so the listener is set
            // here, in the same call that attaches the adapter.
            adapter.setOnItemClickListener(new VideoSearchAdapter.OnVideoItemClickListener() {
                @Override
                public void OnItemClick(int position) {
                    Intent ssp = new Intent(getActivity(), VideoPlayerActivity.class);
                    // Besides the tapped id under "takes_id", the player gets fixed extras:
                    // entrance "PUBLISH", an empty videoList, and zero for the position and page
                    // extras.
                    ssp.putExtra("entrance","PUBLISH");
                    ssp.putExtra("videoList","");
                    ssp.putExtra("videoPlayerPositon",0);
                    ssp.putExtra("videoContainPage",0);
                    ssp.putExtra("takes_id",videoList.get(position).getId()+"");
                    startActivity(ssp);
                }
            });

        }else videoLayout.setVisibility(View.GONE);

        // getAffairNotes feeds the job section, whose detail screen gets the id as a String under
        // "id".
        final List<SearchResponse.SearchResultData.JobItem> jobList = data.getAffairNotes();
        if (jobList != null && jobList.size() > 0){
            jobLayout.setVisibility(View.VISIBLE);
            JobSearchAdapter adapter = new JobSearchAdapter(jobList);
            jobRecycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent zp = new Intent(getActivity(),LingHuoZhaoPinDetailsActivity.class);
                    zp.putExtra("id",jobList.get(position).getId()+"");
                    startActivity(zp);
                }
            });

        }else  jobLayout.setVisibility(View.GONE);

        // getAffairDetails feeds the goods section. Its detail screen gets the id as a String
        // under "data" and the int 2 under "type".
        final List<SearchResponse.SearchResultData.GoodsItem> goodsList = data.getAffairDetails();
        if (goodsList != null && goodsList.size() > 0){
            GoodsSearchAdapter adapter = new GoodsSearchAdapter(goodsList);
            goodsRecycler.setAdapter(adapter);
            goodsLayout.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent zn = new Intent(getActivity(), GoodsDetailActivity.class);
                    zn.putExtra("data",goodsList.get(position).getId()+"");
                    zn.putExtra("type",2);
                    startActivity(zn);
                }
            });

        }else goodsLayout.setVisibility(View.GONE);

        // getAffairInfos feeds the affair section.
        final List<SearchResponse.SearchResultData.AffairItem> affairList = data.getAffairInfos();
        if (affairList != null && affairList.size() > 0){
            AffairSearchAdapter adapter = new AffairSearchAdapter(affairList);
            affairRecycler.setAdapter(adapter);
            affairLayout.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new CategoryAdapter.CategoryItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent x = new Intent(getActivity(), ShouTouXianZhiDetailsActivity.class);
                    x.putExtra("id",affairList.get(position).getId()+"");
                    startActivity(x);
                }
            });

        }else affairLayout.setVisibility(View.GONE);
    }
}
