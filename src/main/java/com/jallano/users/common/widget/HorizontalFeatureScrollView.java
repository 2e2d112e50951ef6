/*
 * Horizontal scroll view that shifts its first child sideways by a fraction of the finger's
 * movement when the user drags while scrolled to the far left, and snaps the child back on
 * release. onFinishInflate takes the first child as contentView. onTouchEvent passes each event to
 * handleTouch before the normal scroll handling. handleTouch saves the child's original bounds on
 * the first drag at the start, then offsets the layout on each move. On up or cancel, animateBack
 * animates the child back to the saved bounds, lays it out there and clears them; flings are also
 * slowed to half speed.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

import com.jallano.users.common.util.LogUtils2;

public class HorizontalFeatureScrollView extends HorizontalScrollView {
    private int initialOffset;
    private float lastX;
    private int dragOffset;
    private View contentView;
    private View contextView;
    /**
     * Empty means no drag at the start is in progress; hasSavedBounds relies on this.
     */
    private Rect originalBounds = new Rect();

    /**
     * False until the first ACTION_MOVE of a gesture, so the first move's delta is dropped; lastX
     * is 0 then, and using it would treat the whole X as a jump.
     */
    private boolean moved = false;
    private boolean atScrollStart = false;//是否到最左端了


    public HorizontalFeatureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                float nowX = event.getX();
                float preX = lastX;
                // The cast truncates toward zero, so 12.7 px becomes 12.
                int deltaX = (int) (nowX - preX);

                LogUtils2.error("左滑nowX：" + nowX);
                LogUtils2.error("左滑preX：" + preX);
                LogUtils2.error("左滑deltaX：" + deltaX);

                if (!moved) {
                    deltaX = 0;
                }

                updateScrollState();
                // Once updateScrollState sets this flag it stays true until up or cancel, so the
                // child keeps following even if scrollX leaves 0 mid-gesture.
                if (atScrollStart) {
                    // Saved only once per gesture, so later moves can't overwrite the resting
                    // position with a shifted one.
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(
                                contentView.getLeft(),
                                contentView.getTop(),
                                contentView.getRight(),
                                contentView.getBottom());
                    }

                    // The child moves a third of the finger's travel: a 30 px move to the right
                    // shifts it 10 px, while a 2 px move shifts it 0 because of integer division.
                    contentView.layout(
                            contentView.getLeft() + deltaX / 3,
                            contentView.getTop(),
                            contentView.getRight() + deltaX / 3,
                            contentView.getBottom());
                    // Grows by a sixth of each delta, for example by 5 for a 30 px move.
                    dragOffset += deltaX / 6;

                }

                moved = true;
                lastX = nowX;

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                atScrollStart = false;
                // Only a drag that began at the start has saved bounds to restore.
                if (this.hasSavedBounds()) {
                    animateBack(event.getX());
                }
                // A drag away from the start saves no bounds, so reset here too.
                moved = false;
                lastX = 0;
        }
    }


    /**
     * 更新滑动状态
     */
    public void updateScrollState() {
        int scrollX = this.getScrollX();
        LogUtils2.error("左划scrollX：" + scrollX);
        // Only sets the flag and never clears it; handleTouch clears it on up or cancel.
        if (scrollX == 0) {
            atScrollStart = true;
        }
    }


    @Override
    public void fling(int velocityX) {
        // Halves the velocity in either direction, so -3000 becomes -1500 and flings travel less
        // far; a velocity of 0 passes through unchanged.
        if (velocityX > 0) {
            velocityX = velocityX / 2;
        } else if (velocityX < 0) {
            velocityX = velocityX / 2;
        }
        super.fling(velocityX);
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Without a child, contentView stays null and onTouchEvent skips the drag effect.
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView != null) {
            handleTouch(ev);
        }
        // Runs after handleTouch for every event, so normal scrolling still happens alongside the
        // child's offset.
        return super.onTouchEvent(ev);
    }

    public void setContextView(View view) {
        contextView = view;
    }

    //定义动画
    public void animateBack(float nowX) {
        LogUtils2.error("左滑 动画nowX：" + nowX);
        int viewLeft = contentView.getLeft();
        LogUtils2.error("左滑 动画viewLeft：" + viewLeft);
        if (viewLeft >= 0) {
            TranslateAnimation up = new TranslateAnimation(0.0f, 0.0f, 200 + dragOffset, initialOffset + 200);
            up.setDuration(200);
            // Runs for 200 ms from the child's dragged left to the saved left, while the layout
            // call below puts the child back at once. Clearing the bounds afterwards lets the next
            // drag at the start save fresh ones.
            TranslateAnimation down = new TranslateAnimation(contentView.getLeft(), originalBounds.left, 0.0f, 0.0f);
            down.setDuration(200);
            contentView.startAnimation(down);
            contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
            originalBounds.setEmpty();

            moved = false;
            lastX = 0;
        } else {
            TranslateAnimation up = new TranslateAnimation(0.0f, 0.0f, 200 + dragOffset, initialOffset + 200);
            up.setDuration(200);
            TranslateAnimation down = new TranslateAnimation(contentView.getLeft(), originalBounds.left, 0.0f, 0.0f);
            down.setDuration(200);
            contentView.startAnimation(down);
            contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
            originalBounds.setEmpty();

            moved = false;
            lastX = 0;
        }
    }

    /**
     * 是否保存了原始位置
     */
    public boolean hasSavedBounds() {
        // A Rect is empty when its width or height is not positive, so a child of zero size never
        // counts as saved.
        return !originalBounds.isEmpty();
    }
}
