/*
 * Lets horizontal drags pass through a SwipeRefreshLayout. onInterceptTouchEvent records the down
 * point, and once a move goes farther sideways than both the touch slop and its vertical distance,
 * it stops intercepting for the rest of that gesture. All other gestures fall through to
 * SwipeRefreshLayout's own handling.
 */
package com.example.user.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

//横向拖动时不拦截触摸事件，交给子View处理
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the only constructor, so the layout must be created with an AttributeSet, as
        // when inflated from XML.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private final int mTouchSlop;

    private boolean isHorizontalDrag;

    private float downY;
    private float downX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isHorizontalDrag = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once flagged, later moves skip the test, so a drag that turns vertical is still
                // not intercepted until the next down.
                if (isHorizontalDrag) {
                    return false;
                }
                float yDiff = Math.abs(ev.getY() - downY);
                float xDiff = Math.abs(ev.getX() - downX);
                // With a slop of 8, a move of 10 right and 6 down counts as horizontal, but 10
                // right and 12 down does not.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


}
