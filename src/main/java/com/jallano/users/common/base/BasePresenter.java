/*
 * Keeps the presenter's only link to its view in a WeakReference that attachView replaces and
 * detachView clears. getView can also turn null once the view is garbage collected, so callers
 * should test isViewAttached or check for null before each use.
 */
package com.jallano.users.common.base;

import java.lang.ref.WeakReference;

/**
 * Base of the MVP presenters. The hosting BaseActivity or BaseFragment attaches its view right
 * after createPresenter and detaches it when it is destroyed. The view is held weakly, so a
 * presenter that outlives its screen does not keep the screen alive; after detachView, getView
 * returns null.
 *
 * @param <V> the view contract the presenter talks to
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        // A second attachView replaces the earlier reference.
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The attached view, or null before attachView and after detachView.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
