/*
 * Sizes a view pager to the height of one registered page, not to its largest child, and lets
 * callers turn paging by touch on and off. Pages are registered by position with addPageView.
 * resizeToPage records which position to size for. onMeasure then measures that page with an
 * unbounded height and forces the pager to exactly that height. The last measured height is kept
 * in a field so that resizeToPage can write it into the layout params.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AutoHeightViewPager extends ViewPager {

    /**
     * Keyed by page position; a later addPageView with the same position replaces the earlier
     * view.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int position;
    private int measuredHeight = 0;
    private boolean scrollEnabled = true;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public void addPageView(View view, int position) {
        pageViews.put(position, view);
    }

    public void resizeToPage(int position) {
        this.position = position;

        if (pageViews.size() > position) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();

            if (layoutParams == null) {
                // Uses the height from the last onMeasure, not from the page just chosen; that
                // page's own height is taken on the next measure pass, which setLayoutParams
                // requests.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight);
            } else {
                layoutParams.height = measuredHeight;
            }

            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > position) {
            View view = pageViews.get(position);
            // Mode 0 is UNSPECIFIED, so the page reports its full content height; a page with 600
            // px of content yields 600 even if the pager is offered less.
            view.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, 0));
            measuredHeight = view.getMeasuredHeight();
        }
        // If no page is registered for this position, the previous height is reused, which is 0
        // before any page was measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            // Returning true consumes the touch without passing it to the pager, so swipes do
            // nothing while scrolling is disabled; returning false from onInterceptTouchEvent
            // likewise leaves touches to the child views.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setScrollble(boolean scrollble) {
        this.scrollEnabled = scrollble;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }
}
