/*
 * getItemOffsets reserves the gaps around each card, and onDraw paints them by reading the
 * reserved space back through the decorated bounds. Any layout manager other than
 * StaggeredGridLayoutManager is treated as a single column.
 */
package com.jallano.users.util;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps of the two-column staggered feeds: every column edge, the middle included, gets spaceDp,
 * and each card has spaceDp above it, so a card is (screen width - 3 gaps) / 2 wide. The gaps are
 * filled with color.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint;

    public DividerItemDecoration2(int spaceDp, int color) {
        // Converts dp to px with rounding: 8 dp at density 3 is 24 px, and 3 dp at density 2.5 is
        // 7.5, which rounds to 8.
        this.space = (int) (spaceDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each column takes an equal share of the (spanCount + 1) gaps.
        outRect.left = space - spanIndex * space / spanCount;
        // With a space of 24 and two spans, span 0 gets 24 left and 12 right and span 1 gets 12
        // left and 24 right, so both outer edges and the middle (12 + 12) are 24; a single column
        // gets 24 on both sides.
        outRect.right = (spanIndex + 1) * space / spanCount;
        outRect.top = space;
        // No bottom gap, because the next card's top gap separates the rows.
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The decorated bounds minus the child itself are the gaps around it.
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            // The left and right strips run the full decorated height and the top strip only the
            // child's width, so each corner is painted once; there is no bottom strip because the
            // bottom offset is 0.
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), paint);
        }
    }
}
