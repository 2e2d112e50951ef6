/*
 * Button that, in the loading status, hides its text and draws a faint full ring with a 160-degree
 * arc spinning over it at the view center, then restores the text in the normal status. setStatus
 * is the only public entry and routes to startLoading or stopLoading. A ValueAnimator turns 0 to
 * 360 degrees once per duration and repeats without end, and each update stores the angle in
 * rotation and invalidates so onDraw redraws the rotated arc. Ring geometry is computed lazily on
 * the first loading draw, once the view has a size.
 */
package com.jallano.users.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.jallano.users.common.R;
import com.jallano.users.common.util.DensityUtils;

public class LoadingButton extends AppCompatButton {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NORMAL = 2;

    private final RectF arcBounds;
    private Paint strokePaint;
    private Paint circlePaint;

    private float centerX;
    private float centerY;
    private float radius;
    /**
     * The 800 initializer is always replaced in the constructor, so with no lb_duration attribute
     * one turn lasts 1000 ms.
     */
    private int duration = 800;

    private boolean loading;
    private ValueAnimator animator;
    private int rotation;
    //未加载时的文字
    private CharSequence originalText;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default stroke width is used as raw pixels, since getDimension returns pixels and
        // this fallback is not converted from dp.
        int defStrokeWidth = 10;
        float defRadius = DensityUtils.dp2px(getContext(), 10);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0);

        //加载的时间
        duration = arr.getInt(R.styleable.LoadingButton_lb_duration, 1000);
        //圆圈的颜色
        int strokeColor = arr.getColor(R.styleable.LoadingButton_lb_strokeColor, Color.rgb(255, 255, 255));
        //半径
        radius = arr.getDimension(R.styleable.LoadingButton_lb_radius, defRadius);
        //画笔宽度
        float strokeWidth = arr.getDimension(R.styleable.LoadingButton_lb_strokeWidth, defStrokeWidth);
        arr.recycle();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(strokeColor);
        // The ring is drawn at alpha 180 of 255 and slightly thinner than the arc, e.g. a 10 px
        // arc stroke gives a 9 px ring.
        circlePaint.setAlpha(180);
        circlePaint.setStrokeWidth(strokeWidth * 0.9f);

        arcBounds = new RectF();
    }

    /**
     * Caches the circle for every later draw: a nonzero arcBounds height means it is already set.
     * A positive radius (from lb_radius or the 10 dp default) is used as is; otherwise it is half
     * the padded length of the smaller side, e.g. a 300x120 button with 10 px top and bottom
     * padding gets radius 0.5 * (120 - 20) = 50. If that result is 0, the height stays 0 and the
     * work repeats on each draw.
     */
    private void updateBounds() {
        //防止 onDraw 多次调用，重复计算
        float h = arcBounds.height();
        if (h != 0) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        centerX = 0.5f * width;
        centerY = 0.5f * height;
        if (radius > 0) {
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            return;
        }
        radius = 0.5f * (width < height ? width - getPaddingLeft() - getPaddingRight() : height - getPaddingTop() - getPaddingBottom());
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * 开始加载动画
     */
    private void startLoading() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 360);
        } else if (animator.isRunning()) {
            return;
        }
        // Cancel before reconfiguring, so an animator reused after stopLoading starts again from 0
        // with fresh settings.
        animator.cancel();
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);//动画重复
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            rotation = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();

        originalText = getText();
        setText("");
        loading = true;
    }

    /**
     * 停止加载动画
     */
    private void stopLoading() {
        if (animator != null) {
            animator.cancel();
        }
        // Text is restored only after a real start, so stopping a button that never loaded does
        // not overwrite its label with the still unset originalText.
        if (loading) {
            setText(originalText);
        }
        loading = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animation so it no longer invalidates a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (loading) {
            updateBounds();
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            // Rotating the canvas about the center turns the fixed 0 to 160 degree arc, so
            // rotation alone drives the spin.
            canvas.rotate(rotation, centerX, centerY);
            canvas.drawArc(arcBounds, 0, 160, false, strokePaint);
        }
    }

    /**
     * 设置该按钮的状态
     */
    public void setStatus(int status) {
        // Values other than the two constants are ignored.
        if (status == STATUS_LOADING) {
            Log.e("LoadingButton", "====STATUS_LOADING====");
            startLoading();
        } else if (status == STATUS_NORMAL) {
            Log.e("LoadingButton", "====STATUS_NORMAL====");
            stopLoading();
        }
    }
}
