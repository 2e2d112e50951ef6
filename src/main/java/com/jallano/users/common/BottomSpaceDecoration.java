/*
 * Gives every RecyclerView item the same bottom gap, in pixels, fixed at construction, and sets no
 * other side of the offset rectangle.
 */
package com.jallano.users.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    private int bottom;
    public BottomSpaceDecoration(int bottom){
        this.bottom = bottom;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottom;
    }
}
