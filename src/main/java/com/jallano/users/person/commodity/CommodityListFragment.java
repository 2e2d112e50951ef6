/*
 * Shows the current user's products for one status type. loadData sends the user id and the
 * inherited type field to UserApi.getProductStatus. On the main thread it replaces the inherited
 * items with the response and redraws the adapter. When the request finishes, it clears needsLoad
 * and stops the pull-to-refresh spinner.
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

//商品管理列表
public class CommodityListFragment extends CommodityCommonManageFragment {

    /**
     * Puts both values in the argument bundle under the keys "type" and "kind".
     */
    public static CommodityListFragment newInstance(int type, int kind) {
        CommodityListFragment fragment = new CommodityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("kind", kind);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The request map carries user_id and type, so each type value gives its own product list from
     * the same call.
     */
    @Override
    protected void loadData() {
        Map<String, Object> map =new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("type", type);
        UserApi.getProductStatus(map).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<List<CommodityManageBean>>(){
                    @Override
                    public void onNext(@NonNull List<CommodityManageBean> list) {
                        // The list is cleared before the add, so a reload replaces the rows
                        // instead of adding to them.
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // The parent observer's completion runs first, then this class's own state
                        // is reset.
                        super.onComplete();
                        // Clearing needsLoad records that this fragment's data is now loaded.
                        needsLoad=false;
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This fragment has no presenter, and data comes straight from UserApi.
        return null;
    }


}
