/*
 * Custom view that strokes a black outline made of a rounded top-left corner, a top edge and a
 * wave near the middle. Drawing state is set up lazily on the first onDraw, after the view has
 * been measured. initDrawing captures the sizes and paints, then setLinPath builds the outline
 * once into linePath, which later draws reuse.
 */
package com.example.user.shop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jallano.users.common.util.DensityUtils;

public class OrderCardView extends View {
    int strokeWidth;
    int contentLeft, contentBottom, viewWidth, viewHeight;
    int cornerRadius;
    int topInset, bottomInset;
    Paint fillPaint, strokePaint;
    Path cardPath, linePath;

    public OrderCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after measurement because it reads getMeasuredWidth and getMeasuredHeight; if the
     * measured width is still 0, onDraw calls it again on the next draw.
     */
    private void initDrawing() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        //参数
        cornerRadius = DensityUtils.dpToPx(getContext(), 24);
        topInset = DensityUtils.dpToPx(getContext(), 4);
        bottomInset = DensityUtils.dpToPx(getContext(), 21);
        strokeWidth = 10;

        //描边画笔
        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        //填充画笔
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0);
        fillPaint.setAntiAlias(true);

        //位置信息
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // contentLeft is the corner radius plus the top inset, so 24 dp plus 4 dp gives 28 dp in
        // pixels; contentBottom sits that radius plus 21 dp above the bottom edge.
        contentLeft = topInset + cornerRadius;
        contentBottom = viewHeight - bottomInset - cornerRadius;
    }

    /**
     * Each addArc starts a new contour, while lineTo and rLineTo continue from the end of the last
     * arc. The result is a corner arc joined to the top edge, then a separate wave arc, a slanted
     * segment and a final arc.
     */
    private void setLinPath(Path path) {
        int base = DensityUtils.dpToPx(getContext(), 1);
        // The oval is inset by half the stroke width (10 / 2 - 0.5 = 4.5 px) so the stroke stays
        // inside the view; the sweep from 180 to 270 degrees is the top-left quarter.
        path.addArc(new RectF(strokeWidth / 2 - 0.5f, strokeWidth / 2 - 0.5f, cornerRadius * 2, cornerRadius * 2), 180, 90);
        path.lineTo(viewWidth / 2 - cornerRadius, strokeWidth / 2);
        int middleLine = 15 * base;
        int height1 = 30 * base;
        path.addArc(new RectF(viewWidth / 2 - cornerRadius - middleLine, strokeWidth / 2 - 0.5f, viewWidth / 2 - cornerRadius + middleLine, height1), 270, 70);
        int height2 = 45 * base;
        // Moves 30 dp right and 45 dp down from where the 70 degree arc ended, forming the
        // descending side of the wave.
        path.rLineTo(height1, height2);
        path.addArc(new RectF(viewWidth / 2 - cornerRadius + middleLine + height1, strokeWidth / 2 - 0.5f + height2, viewWidth / 2 - cornerRadius + middleLine * 2 + height1, height1 + height2), -160, -70);    //以上为中部波浪计算代码
    }

    private void setPath(Path path) {
        path.arcTo(new RectF(viewWidth / 2 + contentLeft, strokeWidth, viewWidth / 2 + contentLeft * 2, contentBottom * 2 - strokeWidth + contentLeft / 2), 270, -60);
        path.arcTo(new RectF(viewWidth / 2 - contentLeft, contentBottom - contentLeft, viewWidth / 2 + contentLeft, contentBottom + contentLeft), 20, 140);
        path.arcTo(new RectF(viewWidth / 2 - contentLeft * 2, strokeWidth, viewWidth / 2 - contentLeft, contentBottom * 2 - strokeWidth + contentLeft / 2), -30, -60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero width means initDrawing has not yet captured a measured size.
        if (viewWidth == 0) {
            initDrawing();
        }

        canvas.saveLayer(0, 0, getWidth(), getHeight(), fillPaint, Canvas.ALL_SAVE_FLAG);

        // Built only once from the sizes captured by initDrawing, so later draws skip rebuilding
        // the path.
        if (linePath == null) {
            linePath = new Path();
            setLinPath(linePath);
        }

        canvas.drawPath(linePath, strokePaint);
    }
}
