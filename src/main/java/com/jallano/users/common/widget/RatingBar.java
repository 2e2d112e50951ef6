/*
 * Drawing, measuring and touch share the rating field and the starSize calculation. onMeasure asks
 * for five 20 dp stars with 4 dp gaps, and starSize fits the stars into whatever size the view was
 * given. onDraw paints every star grey and then overlays its filled share in orange.
 * updateFromTouch maps an x position back to a star using the same size and gap. setStar changes
 * the rating quietly, while touches change it and notify the listener.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row of five stars drawn in code, so it needs no drawables. setStar shows a score, and a
 * fraction such as 4.5 fills that part of the last star. While the view is clickable, a tap or a
 * drag picks a whole number of stars, at least one, and reports it to the RatingChangeListener.
 * setClickable(false) makes it a read-only display. It starts full, matching the default score of
 * 5 that the comment screen sends when the user does not touch the stars.
 */
public class RatingBar extends View {

    /**
     * Called with the new number of stars each time a touch changes the rating.
     */
    public interface RatingChangeListener {
        void onRatingChange(float score);
    }

    /**
     * Everything depends on this count: the measured size, the layout of the stars, setStar's
     * clamp and the touch mapping.
     */
    private static final int STAR_COUNT = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * 20 dp and 4 dp in pixels, read once from the display density in the constructor.
     */
    private final float defaultStarSize;
    private final float starPadding;

    /**
     * Starts at 5, so an untouched bar shows five filled stars.
     */
    private float rating = STAR_COUNT;
    private RatingChangeListener ratingChangeListener;

    public RatingBar(@NonNull Context context) {
        this(context, null);
    }

    public RatingBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = 20 * density;
        starPadding = 4 * density;
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        // Clickable from the start, so onTouchEvent accepts touches until a caller turns that off.
        setClickable(true);
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.ratingChangeListener = listener;
    }

    /**
     * Shows the given score, kept within 0 to 5. It does not call the listener.
     */
    public void setStar(float star) {
        // Example: 7 becomes 5, -1 becomes 0, and 3.5 stays 3.5, which half-fills the fourth star.
        rating = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 5 × 40 + 4 × 8 = 232 px plus horizontal padding, by 40 px plus
        // vertical padding. resolveSize lets an EXACTLY or AT_MOST spec from the parent override
        // these values.
        int width = (int) (STAR_COUNT * defaultStarSize + (STAR_COUNT - 1) * starPadding)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The star size fits the measured height and width, and never exceeds either.
     */
    private float starSize() {
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * starPadding;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: width 200, no padding, density 2 (gap 8) gives (200 − 32) / 5 = 33.6. With a
        // height of 40, the stars are 33.6 px. Padding larger than the view clamps the size to 0.
        return Math.max(0, Math.min(availableHeight, availableWidth / STAR_COUNT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // Centres the row vertically when the view is taller than one star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + starPadding);
            buildStar(left + size / 2, top + size / 2, size / 2);
            canvas.drawPath(starPath, emptyPaint);
            // Example: a rating of 3.5 gives stars 0 to 2 a fill of 1, star 3 a fill of 0.5, and
            // star 4 a fill of 0, so it stays grey.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The filled star is clipped to the filled share of its width.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star with its top point up, centred on (cx, cy).
     */
    private void buildStar(float cx, float cy, float outerRadius) {
        // The inner radius at 0.4 of the outer one sets how deep the notches between the points
        // are.
        float innerRadius = outerRadius * 0.4f;
        starPath.reset();
        for (int point = 0; point < 10; point++) {
            float radius = point % 2 == 0 ? outerRadius : innerRadius;
            // Ten vertices 36° apart alternate between the outer and inner radius. They start at
            // −90°, which points straight up because y grows downward on screen.
            double angle = Math.toRadians(-90 + point * 36);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (point == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            // Returning false leaves the whole gesture to the parent.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a drag along the row from scrolling the parent.
                if (getParent() != null) {
                    // Otherwise a scrolling parent could take the touch once it moved past its
                    // slop.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateFromTouch(event.getX());
                // The release also counts as a click, so an OnClickListener and accessibility
                // click events still fire.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the rating it last reached; nothing is reset.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Touching anywhere on a star, or in the gap after it, selects that star. Touches left of
     * the first star select one star and touches past the last select five.
     */
    private void updateFromTouch(float x) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // Each star plus the gap after it forms one slot. With size 40 and gap 8, x = 100 gives
        // 100 / 48 = 2, plus 1, so star 3. At x = −60, −60 / 48 truncates to −1, giving 0, which
        // the clamp raises to 1.
        int star = (int) ((x - getPaddingLeft()) / (size + starPadding)) + 1;
        star = Math.max(1, Math.min(STAR_COUNT, star));
        // The comparison is against the float rating, so after setStar(3.5) any touched star is a
        // change. Moves within one star notify only once.
        if (star != rating) {
            rating = star;
            invalidate();
            if (ratingChangeListener != null) {
                ratingChangeListener.onRatingChange(star);
            }
        }
    }
}
