/*
 * Concrete management list, built with newInstance(type, kind), that overrides loadData to fetch
 * the current user's products for type, replacing the inherited items list and stopping the
 * refresh spinner when the request completes.
 */
package com.jallano.users.person.commodity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.result.CommodityManageBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityKindFragment extends CommodityCommonManageFragment {
    /**
     * Stores both values in the arguments bundle, which the parent's initView reads back; creating
     * the fragment any other way leaves the arguments missing.
     */
    public static CommodityKindFragment newInstance(int type,int kind) {
        CommodityKindFragment fragment=new CommodityKindFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("kind",kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected void loadData() {
        Map<String,Object> map=new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("type",type);
        UserApi.getProductStatus(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<List<CommodityManageBean>>() {
            @Override
            public void onNext(@NonNull List<CommodityManageBean> commodityManageBeans) {
                // Clears then refills the same list instance the adapter holds, so an empty
                // response empties the list.
                items.clear();
                items.addAll(commodityManageBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs only when the request completes, ending the spinner started by
                // pull-to-refresh.
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
