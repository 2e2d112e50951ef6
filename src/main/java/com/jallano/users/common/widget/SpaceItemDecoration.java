/*
 * Adds fixed pixel gaps around every RecyclerView item. The constructors set up to four side
 * values, and getItemOffsets writes the same values into each item's offset rectangle. So in a
 * vertical list, two neighbouring items are separated by the bottom value plus the top value.
 */
package com.jallano.users.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.StringDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A source-only set of allowed strings that lets lint check the direction argument of the
     * two-argument constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TOP_DECORATION, BOTTOM_DECORATION, LEFT_DECORATION, RIGHT_DECORATION})
    private @interface Edge {

    }

    public static final String TOP_DECORATION = "top_decoration";

    public static final String BOTTOM_DECORATION = "bottom_decoration";

    public static final String LEFT_DECORATION = "left_decoration";

    public static final String RIGHT_DECORATION = "right_decoration";

    private int rightSpace = 0;
    private int topSpace = 0;
    private int leftSpace = 0;
    private int bottomSpace = 0;

    /**
     * Sets only the bottom gap; the other three sides stay 0.
     */
    public SpaceItemDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = topSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.bottom = bottomSpace;
    }

    /**
     * Sets one side and leaves the rest at 0, so new SpaceItemDecoration(LEFT_DECORATION, 8) gives
     * left 8 and 0 elsewhere. A string that matches no constant leaves all four sides at 0, and a
     * null direction makes the string switch throw NullPointerException.
     */
    public SpaceItemDecoration(@Edge String direction, int spaceOffset) {
        switch (direction) {
            case TOP_DECORATION:
                topSpace = spaceOffset;
                break;
            case BOTTOM_DECORATION:
                bottomSpace = spaceOffset;
                break;
            case LEFT_DECORATION:
                leftSpace = spaceOffset;
                break;
            case RIGHT_DECORATION:
                rightSpace = spaceOffset;
                break;
        }
    }

    /**
     * The argument order is right, top, left, bottom, unlike Rect's left, top, right, bottom.
     */
    public SpaceItemDecoration(int right, int top, int left, int bottom) {
        rightSpace = right;
        topSpace = top;
        leftSpace = left;
        bottomSpace = bottom;
    }

}
