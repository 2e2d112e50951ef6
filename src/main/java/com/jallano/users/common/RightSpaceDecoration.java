/*
 * Adds the same right gap, in pixels and fixed at construction, to every RecyclerView item, and
 * sets no other side of the offsets.
 */
package com.jallano.users.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RightSpaceDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    public RightSpaceDecoration(int right){
        dividerHeight = right;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = dividerHeight;
    }
}
