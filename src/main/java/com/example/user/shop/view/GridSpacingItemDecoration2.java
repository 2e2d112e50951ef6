/*
 * Adds spacing between RecyclerView items laid out by a GridLayoutManager; getItemOffsets works
 * out each child's offsets from its adapter position and the span count. Half of spacing goes on
 * each side of an inner column boundary, and every row after the first gets a full spacing gap on
 * top.
 */
package com.example.user.shop.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item间距2
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {

    private int spacing;    // 间隔
    private int color;
    private Paint paint;

    /**
     * Defaults to spacing 1, which halves to 0 by integer division, so only the 1-pixel row gaps
     * appear.
     */
    public GridSpacingItemDecoration2() {
        this(1);
    }

    public GridSpacingItemDecoration2(int spacing) {
        this(spacing, 0);
    }

    public GridSpacingItemDecoration2(int spacing, int color) {
        this.spacing = spacing;
        this.color = color;
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        //设置绘制样式
        paint.setStyle(Paint.Style.FILL);
        //设置绘画的线宽,单位是像素
        paint.setStrokeWidth(spacing);
    }

    //下列方法只是针对 GridLayoutManage
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Casts without checking, so attaching this to a RecyclerView with any other layout
        // manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int totalCount = parent.getChildCount();    //总数
        final int spanCount = layoutManager.getSpanCount();// 每行个数
        // Integer division: spacing 5 gives space 2, so two neighbouring columns sit 4 apart while
        // rows sit 5 apart.
        int space = spacing / 2;
        int position = parent.getChildAdapterPosition(view);    //当前View的位置
        if (position < spanCount) { //第一行时
            int i = position % spanCount;    // Item所在的列
            if (i == 0) {
                outRect.set(0, 0, space, 0);
            } else if (i == spanCount - 1) {
                outRect.set(space, 0, 0, 0);
            } else {
                outRect.set(space, 0, space, 0);
            }
        } else {
            // The column is position modulo spanCount, which holds only while every item takes one
            // span; with spanCount 3, position 4 lands in column 1, a middle column.
            int i = position % spanCount;    // Item所在的列
            if (i == 0) {
                outRect.set(0, spacing, space, 0);
            } else if (i == spanCount - 1) {
                outRect.set(space, spacing, 0, 0);
            } else {
                outRect.set(space, spacing, space, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
