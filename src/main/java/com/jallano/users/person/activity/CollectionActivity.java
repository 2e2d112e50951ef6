/*
 * Shows the current user's saved collection items in a vertical list. initData builds the
 * RecyclerView and an adapter over the collections list. Every onResume reloads that list from
 * UserApi for AppConfig.userId, so returning to the screen picks up changes made elsewhere.
 */
package com.jallano.users.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.CollectionAdapter;
import com.jallano.users.person.beans.CollectionBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */
@Route(path = "/person/activity/CollectionActivity")
public class CollectionActivity extends BaseActivity {

    private ImageView iv_toolbar_left;
    private TextView tv_toolbar_title;
    RecyclerView recyclerView;
    CollectionAdapter adapter;
    /**
     * Passed to the adapter in initData and refilled in place by loadCollections rather than
     * reassigned.
     */
    List<CollectionBean> collections= new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Results are observed on the main thread because onNext touches the list and the adapter. The
     * old contents are cleared before the new ones are added, so an empty response empties the
     * screen.
     */
    private  void  loadCollections(){
        Map<String,Object> map=new HashMap<>();
        map.put("user_id", AppConfig.userId);
        UserApi.getCollectionList(map)
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new LoadingObserver<List<CollectionBean>>() {

           @Override
           public void onNext(@NonNull List<CollectionBean> collectionList) {
               collections.clear();
               collections.addAll(collectionList);
               adapter.notifyDataSetChanged();
           }

       });
    }

    @Override
    protected void initData() {
        recyclerView= findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CollectionAdapter(this,collections);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        setStatusBarTransparent();

        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        tv_toolbar_title.setText("收藏");
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionActivity.this.finish();
            }
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Reloading here, rather than only once, refreshes the list each time the screen comes back;
     * it needs the adapter from initData to exist already.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCollections();
    }
}
