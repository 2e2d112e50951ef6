/*
 * Payment-success screen that, once its views are bound, fetches a product list for the current
 * user and shows it in a vertical list whose items open a goods detail page. loadProList refills
 * the proList field that initData handed to the adapter, so the adapter must exist before the
 * response arrives. The back icon only closes this screen, while the two buttons route either to
 * the home page or to TalriRenActivity, each then calling ActivityCollector.finishMainActivities
 * and finishing itself.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.user.shop.activity.self_support.TalriRenActivity;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.PaySucShopBean;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.PaySucShopAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/person/activity/PaySucActivity")
public class PaySucActivity extends BaseActivity implements View.OnClickListener {

    ImageView backIcon;
    Button backHomeButton;
    Button backSelfButton;
    RecyclerView recyclerView;
    PaySucShopAdapter adapter;
    private List<PaySucShopBean.ProListBean> proList = new ArrayList<>();

    private void loadProList() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        // The request carries only user_id; the result is delivered on the main thread and tied to
        // this activity's lifecycle through RxLife, so the list and adapter are touched only on
        // the UI thread.
        UserApi.getPaySuccessData(params).observeOn(AndroidSchedulers.mainThread()).to(RxLife.as(this))
                .subscribe(new LoadingObserver<PaySucShopBean>(this) {
                    @Override
                    public void onNext(@NonNull PaySucShopBean paySucShopBean) {
                        // Clearing before adding replaces rather than appends, so a repeated load
                        // shows each product once; the list instance itself is kept because it is
                        // the one passed to the adapter.
                        proList.clear();
                        proList.addAll(paySucShopBean.getProList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * On API 21 and above, adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clearing
     * FLAG_TRANSLUCENT_STATUS are needed for setStatusBarColor to take effect; below 21 the status
     * bar is left as it is.
     */
    public void setRedStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color_FF1110));
        }
    }

    @Override
    protected void initData() {
        //创建管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //创建适配器
        adapter = new PaySucShopAdapter(this, proList);
        recyclerView.setAdapter(adapter);
        loadProList();
        adapter.setOnItemClickListener(new PaySucShopAdapter.ItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Reads the tapped item from proList by adapter position, passing its product id
                // as text together with its product type.
                RouteNavigator.openGoodsDetail(String.valueOf(proList.get(position).getPro_id()), 1, proList.get(position).getPro_type());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_suc;
    }

    @Override
    protected void initView() {
        setRedStatusBar();
        backIcon = findViewById(R.id.back);
        backHomeButton = findViewById(R.id.backHome);
        backSelfButton = findViewById(R.id.backSelf);
        recyclerView = findViewById(R.id.recyclerView);
        backIcon.setOnClickListener(this);
        backHomeButton.setOnClickListener(this);
        backSelfButton.setOnClickListener(this);
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but each compares against a different view id, so one
        // click runs at most one branch.
        if (v.getId() == R.id.back) {
            finish();
        }
        if (v.getId() == R.id.backHome) {
            RouteNavigator.openHomePage();
            ActivityCollector.finishMainActivities();
            finish();
        }
        if (v.getId() == R.id.backSelf) {
            Intent talriRenActivity = new Intent(this, TalriRenActivity.class);
            startActivity(talriRenActivity);
            ActivityCollector.finishMainActivities();
            finish();
        }
    }
}
