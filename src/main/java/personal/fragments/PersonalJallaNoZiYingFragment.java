/*
 * Shows a vertical list driven by a ZiyingListAdapter, with no presenter and no network loading.
 * initView builds the RecyclerView and adapter, and initListener then hands the adapter a list of
 * seven bare Object entries, so initListener must run after initView or the adapter is still null.
 */
package personal.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;

import app.adapter.ZiyingListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页 - 神边资营的Fragment
 *
 */
public class PersonalJallaNoZiYingFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ZiyingListAdapter adapter;
    /**
     * Passed whole to the adapter in initListener; starts empty, so the adapter receives nothing
     * until then.
     */
    private List<Object> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shenbianziying;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.newsList_recyclerView);
        // Vertical orientation, not reversed, so the first entry is shown at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new ZiyingListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ZiyingListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        // Each call appends one bare Object, so the adapter receives exactly seven rows.
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        items.add(new Object());
        adapter.setData(items);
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
}
