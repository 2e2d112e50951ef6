/*
 * A report-goods screen whose BaseActivity overrides are all empty or return a placeholder: layout
 * id 0, and a null presenter and status bar view.
 */
package com.example.user.shop.activity.report_goods;

import android.view.View;

import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;

//举报商品
public class ReportGoodsActicity extends BaseActivity {
    @Override
    protected int initLayout() {
        // Returning 0 supplies no layout resource id; callbacks and initView have nothing to bind.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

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

    @Override
    protected View getStatus_bar() {
        return null;
    }
}
