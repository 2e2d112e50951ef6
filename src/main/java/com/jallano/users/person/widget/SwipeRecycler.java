/*
 * A RecyclerView whose rows can be dragged left to reveal extra content, with one target row at a
 * time. dispatchTouchEvent records the down point, and the first move beyond 50 px decides between
 * a horizontal swipe and a vertical scroll. On release it animates the row open or shut.
 * onInterceptTouchEvent then claims the gesture, and onTouchEvent turns the drag distance into
 * offsetX, which clampOffset holds between -maxOffset and 0.
 */
package com.jallano.users.person.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持左滑展开item的RecyclerView，通过修改item的左内边距实现偏移。
 */
public class SwipeRecycler extends RecyclerView {
    /**
     * findItemPosition casts getLayoutManager() to LinearLayoutManager, so replacing this manager
     * with another type would fail there.
     */
    private LinearLayoutManager layoutManager;
    /**
     * -1 means no row is targeted; it returns to -1 when a close animation ends or when resetSwipe
     * finds the row.
     */
    private int openPosition = -1; //要展开的item项
    private Context context;

    /**
     * 0 means closed and -maxOffset means fully open.
     */
    public int offsetX = 0; //展开距离，或者偏移距离

    /***************
     * 判定滑动的item时，用于获取子项的点击区域
     */
    private Rect hitRect;

    public SwipeRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        this.context = context;
        //滚动停止时重置滚动状态
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }
        });
    }

    public boolean isSwiping = false;
    private float downX, downY;
    private boolean isSwipingRight = false;
    private boolean isSwipingLeft = false;
    /**
     * How far the row is wider than the list, which is the hidden part shown when fully open; for
     * example, a 1280 px row in a 1080 px list gives 200. It is recomputed each time a left swipe
     * picks a row.
     */
    private int maxOffset;
    /**
     * reset does not clear this flag; the scroll listener does once scrolling goes idle, so a
     * running fling blocks new swipes.
     */
    private boolean isScrolling = false;

    /**
     * Only per-gesture flags and the down point are cleared; offsetX and openPosition survive, so
     * an open row stays open between gestures.
     */
    private void reset() {
        isSwiping = false;
        downX = 0;
        downY = 0;
        isSwipingRight = false;
        isSwipingLeft = false;
    }

    /**
     * Example with maxOffset 200: a drag giving -260 becomes -200, and +30 becomes 0. The value is
     * drawn only if the target row currently has a view holder.
     */
    private void clampOffset() {
        if (offsetX > 0) {
            offsetX = 0;
        }
        if (offsetX < -maxOffset) {
            offsetX = -maxOffset;
        }
        if (openPosition != -1) {
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(openPosition);
            if (viewHolder != null) {
                setItemOffset(viewHolder.itemView, offsetX);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) (ev.getX() - downX);
            int dy = (int) (ev.getY() - downY);
            // Whichever axis passes 50 px first decides the gesture, and the decision holds until
            // reset.
            if (!isSwiping && !isScrolling && Math.abs(dx) > 50) {
                isSwiping = true;
                // A right drag only matters while a row is open, and it starts closing that row.
                if (dx > 0 && offsetX < 0) {
                    isSwipingRight = true;
                    isSwipingLeft = false;
                } else if (dx < 0 && offsetX == 0) {
                    int position = findItemPosition(ev);
                    if (position != -1) {
                        openPosition = position;
                        View itemView = findViewHolderForAdapterPosition(openPosition).itemView;
                        maxOffset = itemView.getWidth() - getWidth();
                        isSwipingRight = false;
                        isSwipingLeft = true;
                    }
                } else if (dx < 0 && offsetX < 0) {
                    int position = findItemPosition(ev);
                    if (position != -1 && position != openPosition) {
                        closeItem();
                        openPosition = position;
                        View itemView = findViewHolderForAdapterPosition(openPosition).itemView;
                        maxOffset = itemView.getWidth() - getWidth();
                        isSwipingRight = false;
                        isSwipingLeft = true;
                    }
                } else {
                    isSwipingRight = false;
                    isSwipingLeft = false;
                }
            } else if (!isScrolling && !isSwiping && Math.abs(dy) > 50) {
                // A vertical move shuts any open row at once, without animation, before the list
                // scrolls.
                isScrolling = true;
                resetSwipe();
            }
            System.out.println(isScrolling + " " + isSwiping + " " + isSwipingLeft + " " + isSwipingRight + " " + offsetX + " " + dx + " " + dy);
        } else {
            // On release, a closing row springs back open only if it is still over two thirds
            // open, and an opening row opens once past one third. With maxOffset 300, opening at
            // -120 passes -100 and opens, and closing at -150 is above -200 and closes.
            if (isSwipingRight) {
                if (offsetX > -maxOffset * 2 / 3) {
                    animateOffset(offsetX, 0);
                } else {
                    animateOffset(offsetX, -maxOffset);
                }
            }
            if (isSwipingLeft) {
                if (offsetX < -maxOffset / 3) {
                    animateOffset(offsetX, -maxOffset);
                } else {
                    animateOffset(offsetX, 0);
                }
            } else {
                reset();
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    public int getScreenWidth() {
        WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width;
    }

    //是否拦截事件：父层响应事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Once a swipe or scroll is decided, the gesture is taken from the children, so row clicks
        // do not fire while dragging.
        if (isSwiping || isScrolling) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    //ev事件未被拦截，在这里处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) (ev.getX() - downX);
            int dy = (int) (ev.getY() - downY);
            // Moves under 50 px on both axes are ignored, matching the threshold in
            // dispatchTouchEvent.
            if (Math.abs(dy) < 50 && Math.abs(dx) < 50) {
                return false;
            }
            if (isScrolling) {
                return super.onTouchEvent(ev);
            }
            if (isSwiping && isSwipingLeft) {
                offsetX = dx;
                clampOffset();
            }
            if (isSwiping && isSwipingRight) {
                // Closing starts from fully open, so with maxOffset 200 and dx 80 offsetX is -120.
                offsetX = -maxOffset + dx;
                clampOffset();
            }
        } else {
            if (isSwiping) {
                return false;
            }
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /*******************
     * 以动画收起当前展开的item
     ********************/

    public void closeItem() {
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(openPosition);
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            int x1 = -maxOffset;
            int x2 = 0;
            ValueAnimator animator = ValueAnimator.ofInt(x1, x2);//值从start滚动到end
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (Integer) animation.getAnimatedValue();//ObjectAnimator时需用getAnimatedValue，ValueAnimator时需将得到的value（Integer）转换为int型变量
                    setItemOffset(itemView, curValue);
                }
            });
            animator.start();
        }
    }

    private void animateOffset(int curX, int finalX) {
        ValueAnimator animator = ValueAnimator.ofInt(curX, finalX);
        // 动画时长按滑动距离计算
        animator.setDuration(Math.abs((finalX - curX) / 3));
        // The row view is looked up once; if the row is not bound, only offsetX follows the
        // animation.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(openPosition);
        View itemView = viewHolder == null ? null : viewHolder.itemView;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates stop taking effect once openPosition is -1, for example after resetSwipe
                // runs during the animation.
                if (openPosition != -1) {
                    if (itemView != null) {
                        setItemOffset(itemView, (Integer) animation.getAnimatedValue());
                    }
                    offsetX = (Integer) animation.getAnimatedValue();
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Closing to 0 also drops the target row, so the next left swipe picks a fresh
                // one; opening keeps openPosition.
                if (finalX == 0) {
                    reset();
                    openPosition = -1;
                } else {
                    reset();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**************
     * 根据MotionEvent判断是否点中一个Item,是则返回该Item的position，否则返回RecyclerView.NO_POSITION
     **************/
    private int findItemPosition(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int FirstOnScreenPosition = ((LinearLayoutManager) getLayoutManager())
                .findFirstVisibleItemPosition();
        // hitRect is created on first use and then reused for every hit test.
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }
        final int count = getChildCount();
        // Children are checked last to first, and the child index is added to the first visible
        // position; for example, first visible 5 and a hit on child 2 gives 7.
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return FirstOnScreenPosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    public void resetSwipe() {
        // This clears the row without animation; if the row has no view holder, openPosition and
        // offsetX keep their values.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(openPosition);
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            openPosition = -1;
            offsetX = 0;
            itemView.setPadding(0, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        }
    }


    /******************
     * 根据手机的分辨率从 dp 转成为 px
     ******************/

    public int dpToPx(int dpValue) {
        // Adding 0.5 rounds to the nearest pixel, so 10 dp at density 2.75 gives 27.5 + 0.5, which
        // is 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void setItemOffset(View itemView, int offsetX) {
        // A negative left padding shifts the row's content left by that many pixels, and the other
        // three paddings are kept.
        itemView.setPadding(offsetX, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
    }
}
