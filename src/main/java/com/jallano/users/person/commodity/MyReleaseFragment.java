/*
 * Lists the current user's published items for one tab chosen by the type argument, tab 0 to 4.
 * loadReleases maps the tab to the server's type code and hands the result to the adapter; it runs
 * on every onResume, on pull-to-refresh and when a FRESH_MY_RELEASE event arrives on EventBus.
 * Tapping an item opens the detail screen that matches the tab, passing the item id as a string.
 */
package com.jallano.users.person.commodity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ReleaseAdapter;
import com.jallano.users.person.beans.UserReleaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyReleaseFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ReleaseAdapter adapter;
    /**
     * Tab index from the arguments, defaulting to 0 when the key is absent; it selects both the
     * query code and the detail screen opened on click.
     */
    private int type;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void initView(View view) {
        try {
            // The empty catch hides the exception register throws when this object is already
            // registered, so a recreated view does not crash.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        type=getArguments().getInt("type",0);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter =new ReleaseAdapter(getActivity(),type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReleaseAdapter.ReleaseItemListener() {
            @Override
            public void OnItemClick(int id) {
                // Tab 0 opens the video player with an empty videoList and position 0, identifying
                // the video only by takes_id.
                if(type==0){
                    Intent intent=new Intent(getActivity(),VideoPlayerActivity.class);
                    intent.putExtra("entrance","PUBLISH");
                    intent.putExtra("videoList","");
                    intent.putExtra("videoPlayerPositon",0);
                    intent.putExtra("videoContainPage",0);
                    intent.putExtra("takes_id",String.valueOf(id));
                    startActivity(intent);
                }else if(type==1){
                    Intent intent=new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                    intent.putExtra("id",String.valueOf(id));
                    intent.putExtra("type","5");
                    startActivity(intent);
                }else if(type==2){
                    Intent intent=new Intent(getActivity(), ShouTouXianZhiDetailsActivity.class);
                    intent.putExtra("id",""+id);
                    startActivity(intent);
                }else if(type==3){
                    Intent intent=new Intent(getActivity(), LingHuoZhaoPinDetailsActivity.class);
                    intent.putExtra("id",String.valueOf(id));
                    startActivity(intent);
                }else if(type==4){
                    RouteNavigator.openGoodsDetail(String.valueOf(id), 2,1);
                }
            }
        });
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReleases();
                // The spinner is hidden right after the request is started, not when the response
                // arrives.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadReleases(){
        // Map the tab index to the release type expected by the server
        String loadType="";
        switch (type){
            case 0: loadType="1";
                break;
            case 1: loadType="2";
                break;
            case 2: loadType="8";
                break;
            case 3: loadType="4";
                break;
            case 4: loadType="3";
                break;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("type",loadType);
        UserApi.getUserReleases(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<UserReleaseBean>>() {
            @Override
            public void onNext(@NonNull List<UserReleaseBean> list) {
                // Any exception from setData is swallowed, so the list keeps whatever it showed
                // before.
                try {
                    adapter.setData(list);
                }catch (Exception e){}
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myrelease;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage eventMessage) {
        if(eventMessage.type.equals("FRESH_MY_RELEASE")) {
            loadReleases();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, which also covers the first
        // display since initView does not load anything.
        loadReleases();
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {
        // Reads the same argument a second time with the same default, so type matches what
        // initView set.
        type=getArguments().getInt("type",0);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
