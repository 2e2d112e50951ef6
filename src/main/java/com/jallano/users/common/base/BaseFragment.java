/*
 * Template for fragments, mirroring BaseActivity: subclasses supply a layout id, a presenter and
 * three setup hooks, and the base class wires them up. The presenter and subscriptions live as
 * long as the fragment instance, while the view is rebuilt every time onCreateView runs.
 */
package com.jallano.users.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jallano.users.common.http.SubscriptionManager;

/**
 * Base of the app's fragments, with one life cycle for all of them. onCreateView inflates
 * getLayoutId() into rootView (no view when it is 0), creates the presenter on the first call (a
 * null presenter is allowed) and attaches this fragment to it as its view, then calls
 * initView(rootView), initData(rootView) and initListener(rootView), in that order. onDestroy
 * detaches the presenter and unsubscribes everything added to rxManager.
 *
 * @param <V> the view contract this fragment implements
 * @param <P> the presenter driving it
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment implements ResultCallback {

    /**
     * The view inflated from getLayoutId(); the same view initView, initData and initListener get.
     */
    protected View rootView;

    /**
     * Subscriptions owned by this fragment; presenters add theirs through the view contract's
     * getLoader(), which returns this manager.
     */
    protected SubscriptionManager rxManager = new SubscriptionManager();

    /**
     * The presenter from createPresenter, or null.
     */
    private P presenter;

    /**
     * Guards presenter creation, so a fragment whose view is recreated keeps its first presenter
     * instead of building a second one.
     */
    private boolean presenterCreated;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // With layout 0, rootView is null and the three hooks receive null. Returning null from
        // onCreateView marks the fragment as having no view.
        rootView = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        if (!presenterCreated) {
            presenterCreated = true;
            presenter = createPresenter();
            if (presenter != null) {
                // The fragment must implement V; the generic declarations of the subclasses ensure it.
                presenter.attachView((V) this);
            }
        }
        // These hooks run on every onCreateView, not only the first, so listeners and data loading
        // are redone whenever the view is rebuilt.
        initView(rootView);
        initData(rootView);
        initListener(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        rxManager.unsubscribeAll();
        super.onDestroy();
    }

    /**
     * The layout resource of this fragment, or 0 for a fragment without a view.
     */
    public abstract int getLayoutId();

    /**
     * Creates this fragment's presenter; return null for a fragment without one. Called once,
     * before initView.
     */
    protected abstract P createPresenter();

    /**
     * Finds the views in the inflated layout.
     */
    protected abstract void initView(View rootView);

    /**
     * Loads or shows the fragment's data. Runs after initView.
     */
    protected abstract void initData(View rootView);

    /**
     * Sets up listeners. Runs after initData.
     */
    protected abstract void initListener(View rootView);

    /**
     * The presenter from createPresenter, or null for a fragment without one.
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * Looks a view up in rootView.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Returns null before onCreateView, for a fragment without a view, or when the id is
        // absent. A wrong view type fails with ClassCastException where the result is assigned.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
