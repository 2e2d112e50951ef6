/*
 * Subclasses supply a layout and fill in the empty hooks, and the base decides when those hooks
 * run. The activity from the constructor stays in mContext for the subclasses.
 */
package com.jallano.users.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Base of the app's dialogs. The content is built on the first show(): the layout from
 * getLayoutId() is set, then initViews(), setupListeners() and bindData() run in that order, so
 * views looked up in initViews can be used by the calls after show().
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The activity the dialog belongs to.
     */
    protected Activity mContext;

    public BaseDialog(@NonNull Activity activity) {
        super(activity);
        this.mContext = activity;
        // Window features must be requested before any content is set, and setContentView runs
        // later in onCreate, so the title bar is removed here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        setupListeners();
        bindData();
    }

    /**
     * The dialog's layout resource.
     */
    public abstract int getLayoutId();

    /**
     * Looks up the views of the layout.
     */
    public void initViews() {
    }

    /**
     * Empty by default. Override it to attach click handlers; the views found in initViews are
     * already available.
     */
    public void setupListeners() {
    }

    /**
     * Fills the views with the dialog's data; runs after initViews.
     */
    public void bindData() {
    }
}
