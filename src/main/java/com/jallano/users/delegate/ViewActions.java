/*
 * A BaseFragment that is also a Host. When the base class asks for a presenter, it builds a
 * ViewDelegate around itself and returns null instead of a presenter.
 */
package com.jallano.users.delegate;

import android.view.View;

import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;

public class ViewActions extends BaseFragment implements Host {
    private ViewDelegate delegate;


    @Override
    protected BasePresenter createPresenter() {
        // The delegate is made here rather than in a constructor, so it exists only once
        // BaseFragment has called createPresenter.
        this.delegate = new ViewDelegate(this);
        return null;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
