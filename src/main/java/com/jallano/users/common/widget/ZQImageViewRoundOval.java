/*
 * onDraw builds a rounded-rectangle path the size of the view, using the radius computed in the
 * constructor, clips the canvas to it and lets ImageView draw inside. save and restore keep the
 * clip from reaching anything drawn afterwards. The path and rectangle are fields reused on every
 * draw, so no objects are created per frame.
 */
package com.jallano.users.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that clips its picture to a rectangle with rounded corners (5 dp), as used for the
 * feed cards' pictures.
 */
public class ZQImageViewRoundOval extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public ZQImageViewRoundOval(Context context) {
        this(context, null);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZQImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, 15 px at density 3.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are rebuilt on each draw, so a change of size is picked up without overriding
        // onSizeChanged.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
