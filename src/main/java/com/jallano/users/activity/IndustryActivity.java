/*
 * Lets the user pick an industry from a server list and returns the choice to the calling
 * activity. initData binds industryList to an IndustryAdapter and starts loadIndustries, which
 * refills that same list when HomeApi responds. Tapping a row sets RESULT_OK with industry_id and
 * industry_name extras, then finishes.
 */
package com.jallano.users.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.jallano.users.Bean.IndustryBean;
import com.jallano.users.HomeApi;
import com.jallano.users.R;
import com.jallano.users.adapter.IndustryAdapter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity {

    RecyclerView recyclerView;

    IndustryAdapter industryAdapter;
    /**
     * The adapter holds this same list instance, so the list is updated in place with clear and
     * addAll rather than being reassigned.
     */
    List<IndustryBean> industryList = new ArrayList();

    /**
     * 加载行业
     */
    private void loadIndustries() {

        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle. An empty response simply clears all rows.
        HomeApi.fetchIndustryList().to(RxLife.asOnMain(this)).subscribe(new LoadingObserver<List<IndustryBean>>(this) {
            @Override
            public void onNext(@NonNull List<IndustryBean> list) {
                industryList.clear();
                industryList.addAll(list);
                industryAdapter.notifyDataSetChanged();

            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_industry;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }


    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        industryAdapter = new IndustryAdapter(this, industryList);
        recyclerView.setAdapter(industryAdapter);

        industryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent extra = new Intent();
                // The position indexes industryList, the list the adapter displays, so the
                // returned id and name belong to the tapped row.
                extra.putExtra("industry_id", industryList.get(position).getIndustry_id());
                extra.putExtra("industry_name", industryList.get(position).getIndustry_name());
                IndustryActivity.this.setResult(RESULT_OK, extra);
                IndustryActivity.this.finish();
            }
        });


        this.loadIndustries();
    }

    @Override
    protected void initView() {
        // Sets the white status bar with the same API 21 flag handling as HomeActivity, then gives
        // initHeader the screen title.
        setStatusBarWhiteColor();
        initHeader("行业分类");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    public void setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFailure() {
    }

}
