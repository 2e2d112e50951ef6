/*
 * Horizontal scroll view that lets one outside listener observe scrolling: each onScrollChanged
 * runs the normal scroll handling first and then passes the same four values on.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {

    private OnScrollListener scrollListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No listener means nothing is forwarded; setting a new listener replaces the old one, and
        // passing null stops forwarding.
        if(scrollListener != null){
            scrollListener.onScrollChanged(l,t,oldl,oldt);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
       this.scrollListener = onScrollListener;
    }

    public interface OnScrollListener
    {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
