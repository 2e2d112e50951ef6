/*
 * Shows a list of homepage entries and opens a detail route for a tapped entry based on its type.
 * initView builds the list and adapter and installs the tap routing. initListener then calls
 * loadHomepage(0), which reads is_nearby and type from the arguments and passes ten locally
 * created entries to the adapter through resetData, together with location and type. Because
 * loadHomepage uses both the adapter and getArguments(), initView must run first and the fragment
 * must carry arguments.
 */
package personal.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.PersonalHomepageBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.RouteNavigator;

import app.adapter.PersonalHomepageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页内容fragment
 */
public class PersonalHomepageFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PersonalHomepageAdapter adapter;
    private LatLng location;
    private boolean isScrollingDown = false; // 标记是否处于向下滚动状态

    private boolean hasLoaded = false;
    private int page = 0;
    /**
     * Overwritten from the arguments on each loadHomepage call; becomes null when the bundle has
     * no type.
     */
    private String type = "";


    private void loadHomepage(int page) {
        // Requires arguments to be set; with the empty bundle from newInstance, is_nearby reads
        // false and type reads null.
        boolean isNearby = getArguments().getBoolean("is_nearby");
        type = getArguments().getString("type");

        Map<String, Object> params = new HashMap<>();
        params.put("user_lon", AppConfig.cityCode);
        params.put("user_lat", AppConfig.districtCode);
        // Type "0" is left out of the map; any other value, null included, is put in.
        if (!"0".equals(type)) {
            params.put("type", type);
        }
        if (isNearby) {
            params.put("is_nearby", "1");
        }
        // page goes in as a string, e.g. "0" for the call from initListener.
        params.put("page", String.valueOf(page));

        // 填充固定的示例数据
        List<PersonalHomepageBean> list = new ArrayList<>();
        // Ten entries are built on each call, all with the same name and image, whatever page was
        // asked for.
        for (int i = 0; i < 10; i++) {
            PersonalHomepageBean item = new PersonalHomepageBean();
            item.setAffairs_name("助农发布一条");
            item.setUser_img("http://203.0.113.10/app_web/file/2021-05/202105051839404691620211180469.ss.android.article.news.jpg");
            list.add(item);
        }
        // resetData receives location, the ten entries and the type read above, which may be null.
        adapter.resetData(location, list, type);
    }


    /**
     * 数组的最大值
     */
    private int findMax(int[] alone) {

        // Starting at Integer.MIN_VALUE means an empty array returns Integer.MIN_VALUE; for {3, 9,
        // 4} the loop keeps 3, then 9, and returns 9.
        int temp = Integer.MIN_VALUE;
        for (int i : alone) {
            if (i > temp) {
                temp = i;
            }
        }
        return temp;

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    public static PersonalHomepageFragment newInstance() {
        // Nothing is put in the bundle, so is_nearby and type read back as false and null unless
        // they are set later.
        Bundle args = new Bundle();
        PersonalHomepageFragment fragment = new PersonalHomepageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListener(View view) {
        // Loading starts here rather than in initView and needs the adapter that initView creates.
        loadHomepage(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_homepage;
    }

    /**
     * Protected so subclasses can keep a position argument; PersonalGoodsFragment writes it from
     * its bundle.
     */
    protected int position = 0;

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        // 启用嵌套滚动
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 通过dy判断滚动方向
                isScrollingDown = dy > 0;
            }
        });

        adapter = new PersonalHomepageAdapter(getActivity());

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PersonalHomepageAdapter.HomepageItemClickListener() {
            @Override
            public void onItemClick(PersonalHomepageBean bean) {
                int id = bean.getId();
                // Types "0" and "1" open the same goods route with fixed arguments 2 and 1; "2"
                // and "3" pass the id as a string to their own routes; "4" and any other type do
                // nothing.
                if ("0".equals(bean.getType())) {
                    // 特产
                    RouteNavigator.openGoodsDetail(String.valueOf(id), 2, 1);
                } else if ("1".equals(bean.getType())) {
                    // 好物
                    RouteNavigator.openGoodsDetail(String.valueOf(id), 2, 1);
                } else if ("2".equals(bean.getType())) {
                    // 闲置转让
                    RouteNavigator.openShouTouXianZhiDetails(id+"");
                } else if ("3".equals(bean.getType())) {
                    // 灵活招聘
                    RouteNavigator.openLingHuoZhaoPinDetails(id+"");
                } else if ("4".equals(bean.getType())) {
                    // 身边事
                }
            }
        });
    }

    @Override
    public void initData(View view) {

    }
}
