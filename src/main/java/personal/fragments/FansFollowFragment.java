/*
 * Shows one user's fans or followed accounts in a pull-to-refresh list, chosen by the integer
 * "type" argument: 0 shows fans, any other value shows follows. initView reads the arguments,
 * registers with EventBus, builds the list and starts the first load. loadFollowList requests both
 * lists for user_id and hands the chosen one to the adapter on the main thread. A swipe, or an
 * EventBus message of type "FRESH_FENANDFOLLOW_LIST", repeats the same request, and onDestroy
 * removes the EventBus registration.
 */
package personal.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.SelectUserFollowBean;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;

import app.adapter.MyFanFollowAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansFollowFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyFanFollowAdapter adapter;
    /**
     * Selects which part of the response is shown (0 takes getFans, any other value getFollow) and
     * is also passed to the adapter.
     */
    private int type;

    private boolean isSelf;//是否本人
    private String userId;

    /**
     * Fetches fan and follow data for userId. Binding through RxLife ties the subscription to this
     * fragment's lifecycle, so the request is disposed along with the fragment.
     */
    private void loadFollowList(){

        Map<String,Object> param = new HashMap<>();
        param.put("user_id",userId);

        ShopApi.indexSelectUserFollow(param)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<SelectUserFollowBean>() {
                    @Override
                    public void onNext(@NonNull SelectUserFollowBean selectUserFollowBean) {
                        // The spinner is stopped here as well as in onComplete, so it clears as
                        // soon as data arrives.
                        refreshLayout.setRefreshing(false);

                        if (type == 0) {
                            adapter.setData(selectUserFollowBean.getFans());
                        } else {
                            adapter.setData(selectUserFollowBean.getFollow());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_fan_follow;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(EventMessage message) {
        // Any screen can post this event to reload the list. message.type must be non-null,
        // because equals is called on it.
        if(message.type.equals("FRESH_FENANDFOLLOW_LIST")){
            loadFollowList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {

        // Without arguments, type stays 0 (fans), isSelf stays false and userId stays null.
        if(getArguments()!=null){
            type = getArguments().getInt("type");
            isSelf = getArguments().getBoolean("isSelf");
            userId = getArguments().getString("user_id");
        }

        // EventBus throws if an already registered subscriber registers again, so the check covers
        // the view being built a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new MyFanFollowAdapter(getActivity(),isSelf,type);
        recyclerView.setAdapter(adapter);
        // Looks up the swipe layout again through com.jallano.users.news.R. This later reference
        // is the one that gets the refresh listener and is stopped in the callbacks.
        refreshLayout = view.findViewById(com.jallano.users.news.R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFollowList();
            }
        });
        // Initial load, so the list fills without the user having to pull.
        loadFollowList();
    }

    @Override
    public void initData(View view) {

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
