/*
 * Bare screen that only inflates activity_refund_successful: its init hooks are empty, it creates
 * no presenter, returns no status-bar view, and unlike the other screens here it carries no route
 * annotation.
 */
package com.jallano.users.person.activity;

import android.view.View;

import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.person.R;

public class RefundSuccessfulActivity extends BaseActivity {


    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refund_successful;
    }

    @Override
    protected void initView() {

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
}
