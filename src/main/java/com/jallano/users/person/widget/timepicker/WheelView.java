/*
 * Drags and flings change scrollOffset, onDraw draws the rows around currentItem shifted by that
 * offset, and settle folds the offset back into currentItem and notifies the listener. The fling
 * task runs on a java.util.Timer thread, and its redraw and settle messages are handled by the
 * handler on the main looper. onScrollFinished is the one place a fling is stopped; touch down,
 * setCurrentItem, a new fling and settle all call it first, so at most one fling runs. Row height
 * follows the text size, so setTextSize changes both the measured height and the pixels per item.
 */
package com.jallano.users.person.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * A vertical wheel of items from a WheelAdapter, the middle one selected. Dragging scrolls it, a
 * fling keeps it turning (WheelFlingTask), and when it stops it settles on the nearest item and
 * tells the OnItemSelectedListener. A cyclic wheel wraps around; otherwise it stops at its first and
 * last items.
 * <p>
 * State shared with WheelFlingTask: currentItem is the item at scroll offset 0, scrollOffset the
 * distance scrolled from it in pixels (positive = towards later items), itemHeight the height of
 * one row. handler messages: 1000 redraw, 3000 settle on the nearest item.
 */
public class WheelView extends View {

    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLE = 3000;
    /**
     * Rows the measured height holds; onDraw draws one more beyond each edge.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * A row is twice the text height, so the space between rows equals the text height.
     */
    private static final float LINE_SPACING = 2.0f;

    /**
     * Bound to the main looper, so these messages are handled on the UI thread even when a Timer
     * thread sends them.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };

    WheelAdapter adapter;
    /**
     * Cyclic by default; clampOffset and onDraw's range check apply only when this is false.
     */
    boolean isLoop = true;
    float itemHeight;
    /**
     * Any int can sit here between setCurrentItem and the next settle, so readers go through
     * normalize.
     */
    int currentItem;
    int scrollOffset;

    private String label;
    private float textSizePx;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private OnItemSelectedListener onItemSelectedListener;
    private Timer flingTimer;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default 17 sp is converted with the scaled density, so it follows the user's
        // font-size setting.
        textSizePx = 17 * context.getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setColor(Color.parseColor("#A8A8A8"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#2A2A2A"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#D5D5D5"));
        applyTextSize();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityY is negated because an upward fling has a negative velocityY but must
                // move towards later items, the same sign an upward drag gives scrollOffset in
                // onTouchEvent.
                startFling(-velocityY);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // currentItem is left as it was; getCurrentItem, drawing and settle map it into the new
        // adapter's range through normalize.
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        // Non-positive sizes are ignored; a new size changes itemHeight and therefore the measured
        // height.
        if (size > 0) {
            textSizePx = size * getResources().getDisplayMetrics().scaledDensity;
            applyTextSize();
            requestLayout();
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.isLoop = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        // The running fling is cancelled first, so it cannot move scrollOffset after the jump.
        onScrollFinished();
        currentItem = index;
        scrollOffset = 0;
        invalidate();
    }

    /**
     * The selected item, always a valid index of the adapter (0 while it has no items).
     */
    public int getCurrentItem() {
        return normalize(currentItem);
    }

    int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Stops a running fling.
     */
    void onScrollFinished() {
        // Does nothing when no fling is running.
        if (flingTimer != null) {
            flingTimer.cancel();
            flingTimer = null;
        }
    }

    private void applyTextSize() {
        outerPaint.setTextSize(textSizePx);
        centerPaint.setTextSize(textSizePx);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // For example, an ascent of -30 and a descent of 10 give a 40 px text height and an 80 px
        // row.
        itemHeight = (fm.descent - fm.ascent) * LINE_SPACING;
    }

    private void startFling(float velocity) {
        onScrollFinished();
        // Each fling gets a new Timer, the previous one having been cancelled just above; the task
        // receives a twentieth of the velocity, so 3000 px/s becomes 150.
        flingTimer = new Timer();
        // The fling task runs every 5 ms and posts redraws to the handler.
        flingTimer.schedule(new WheelFlingTask(this, (int) (velocity / 20)), 0, 5);
    }

    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            // With no items the result is 0, which also keeps the % below from dividing by zero.
            return 0;
        }
        // Cyclic: with 24 items, -1 becomes 23 and 25 becomes 1; Java's % keeps the sign of index,
        // hence the correction. Otherwise the index is clamped, so -3 gives 0 and 30 gives 23.
        if (isLoop) {
            index = index % count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void settle() {
        onScrollFinished();
        // Until a text size has given a row height there is nothing to round to.
        if (itemHeight <= 0) {
            return;
        }
        // A scrollOffset of 130 with 80 px rows is 1.625 rows and rounds to 2; -120 is -1.5, which
        // Math.round takes to -1.
        int steps = Math.round(scrollOffset / itemHeight);
        // Moving the steps into currentItem and zeroing the offset keeps the same item in the
        // centre; normalize wraps or clamps the result.
        currentItem = normalize(currentItem + steps);
        scrollOffset = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    private void clampOffset() {
        if (isLoop) {
            return;
        }
        // Lets item 0 and the last item reach the centre but no further: with 10 items,
        // currentItem 3 and 80 px rows, the range is -240..480.
        float top = -currentItem * itemHeight;
        float bottom = (getItemsCount() - 1 - currentItem) * itemHeight;
        if (scrollOffset < top) {
            scrollOffset = (int) top;
        } else if (scrollOffset > bottom) {
            scrollOffset = (int) bottom;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows tall unless the parent's spec limits it; the width is whatever the parent
        // offers.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // Whole rows scrolled, truncated toward zero, plus the pixel remainder: an offset of 130
        // with 80 px rows gives 1 row and 50 px, so middle is currentItem + 1.
        int steps = (int) (scrollOffset / itemHeight);
        float rest = scrollOffset - steps * itemHeight;
        int middle = currentItem + steps;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Moves the baseline so that the text's vertical middle sits at y.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // Runs from -4 to 4: the seven visible rows plus one on each side, so rows scrolling in at
        // the edges are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = middle + i;
            if (!isLoop && (index < 0 || index >= count)) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // The row within half a row of the centre is highlighted; in the 130 px example, row
            // i=1 sits 30 px below centre and is picked, the same item that settle's rounding to 2
            // selects.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = String.valueOf(adapter.getItem(normalize(index)));
            if (center && label != null) {
                text = text + label;
            }
            canvas.drawText(text, getWidth() / 2f, y + baselineShift, center ? centerPaint : outerPaint);
        }
        float half = itemHeight / 2;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event first, so a fling is known before the up event is handled below.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onScrollFinished();
                lastY = event.getRawY();
                // Stops scrolling parents from taking over vertical drags on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y, so a positive dy means the finger moved up; the fraction is
                // dropped on each move.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                scrollOffset += (int) dy;
                clampOffset();
                invalidate();
                break;
            default:
                // Up, cancel and every other action end up here: after a fling the fling task
                // carries on, otherwise the wheel settles now.
                if (!flung) {
                    settle();
                }
                break;
        }
        return true;
    }
}
