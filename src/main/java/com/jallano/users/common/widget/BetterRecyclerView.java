/*
 * Tracks where the active pointer started, on down and on pointer-down. On each move before a drag
 * has begun, it decides with its own copy of the touch slop whether the movement follows the
 * layout manager's scroll axis. Once super is dragging, and for every other action, RecyclerView
 * decides. setScrollingTouchSlop keeps the copy in step with the slop RecyclerView uses.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for a horizontal strip inside a vertically scrolling page. A plain RecyclerView
 * takes over a touch as soon as it moves past the touch slop in any direction; this one only
 * intercepts a drag that goes along its own scroll direction, so vertical drags still scroll the
 * page.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * The id of the pointer whose movement decides, or -1 before the first ACTION_DOWN.
     */
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    /**
     * A copy of the slop RecyclerView compares against, refreshed in setScrollingTouchSlop so that
     * both agree.
     */
    private int touchSlop;

    public BetterRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Picks the same ViewConfiguration value that RecyclerView picks for the same constant.
        if (slopConstant == TOUCH_SLOP_PAGING) {
            touchSlop = vc.getScaledPagingTouchSlop();
        } else {
            touchSlop = vc.getScaledTouchSlop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = e.getPointerId(0);
                // Adding 0.5 before the int cast rounds positive coordinates to the nearest pixel,
                // so 12.6 becomes 13.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest finger becomes the tracked one, and deltas are then measured from
                // where it landed.
                scrollPointerId = e.getPointerId(actionIndex);
                initialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(scrollPointerId);
                // If the tracked pointer is not part of this event, the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // This check applies only until a drag starts. Once super has entered dragging, it
                // keeps deciding on its own.
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // A drag counts only when it is past the slop along this list's own axis and
                    // mostly in that direction.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        // Example: a horizontal-only list with a slop of 16, dx = 20 and dy = 30.
                        // |dx| passes the slop but is smaller than |dy|, so nothing is intercepted
                        // and the page scrolls.
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Because of the short-circuit, super sees this move only when it qualifies,
                    // so RecyclerView can claim only drags along its axis.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }

            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
