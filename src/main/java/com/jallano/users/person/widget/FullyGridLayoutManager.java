/*
 * A GridLayoutManager that works out its own size from its items, so a wrap_content RecyclerView
 * can take the grid's full extent. onMeasure walks every item and fills the shared childSize
 * buffer through measureChild. It adds one item's extent per row when vertical, or per column when
 * horizontal, and takes the cross-axis size from the first item. A size the parent fixes with
 * EXACTLY replaces the computed value.
 */
package com.jallano.users.person.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Reused buffer: index 0 is width and index 1 is height, both including margins. It keeps its
     * last values whenever a measurement is skipped.
     */
    private int[] childSize = new int[2];

    final RecyclerView.State emptyState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Writes the measured size plus margins into size. When position is not below the adapter's
     * item count, or measuring throws, size keeps its previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        if (position < getItemCount()) {
            try {
                final View child = recycler.getViewForPosition(0);
                if (child != null) {
                    final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // This layout manager's padding is taken out of the parent spec, and lp.width
                    // or lp.height then resolves the child spec the same way ViewGroup does for
                    // its own children.
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), lp.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), lp.height);
                    child.measure(childWidthSpec, childHeightSpec);
                    size[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    size[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                    // The measured view is handed back to the recycler so that a later layout pass
                    // can reuse it.
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态计算宽高
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);  //宽度模式
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec); //测量的view宽度
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int spanCount = getSpanCount();
        // Example, vertical with spanCount 3 and 7 items each 100 px tall: items 0, 3 and 6 start
        // rows, so height is 300 and width is item 0's width.
        for (int i = 0; i < count; i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // i % spanCount == 0 marks the first item of each row or column, so each line is
                // counted once.
                if (i % spanCount == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // With EXACTLY the parent has fixed the size, so the computed width and height only matter
        // for AT_MOST and UNSPECIFIED.
        width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }
}
