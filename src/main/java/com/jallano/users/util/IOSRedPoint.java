/*
 * Draws a pill-shaped badge, made of a filled rectangle capped by two circles with a radius of
 * half the height, with optional text centred on it. The colours and text size are plain fields
 * read on each draw. Only setText asks for a redraw, so the other setters show on the next draw.
 */
package com.jallano.users.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jallano.users.common.util.ResourceUtils;

public class IOSRedPoint extends View {

    /**
     * A null text skips text drawing.
     */
    private String text="";

    private Paint paint =new Paint();

    private int ponitColor =Color.RED;
    private int pointTextColor =Color.WHITE;
    /**
     * The default text size is 15 passed through ResourceUtils.dp2px.
     */
    private float pointTextSize= ResourceUtils.dp2px(15);

    public IOSRedPoint(Context context) {
        this(context,null);
    }

    public IOSRedPoint(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public IOSRedPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //-----------------------
    //getter
    //----------------

    public int getPointTextColor() {
        return pointTextColor;
    }

    public float getPointTextSize() {
        return pointTextSize;
    }

    public int getPonitColor() {
        return ponitColor;
    }

    public String getText() {
        return text;
    }
    //------------------------------------
    //setter
    //------------------------
    public void setPointTextColor(int pointTextColor) {
        this.pointTextColor = pointTextColor;
    }

    public void setPointTextSize(float pointTextSize) {
        this.pointTextSize = pointTextSize;
    }

    public void setPonitColor(int ponitColor) {
        this.ponitColor = ponitColor;
    }

    /**
     * postInvalidate may be called from any thread, so setText does not need the UI thread.
     */
    public synchronized void setText(String text){
        this.text=text;
        postInvalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h=getHeight();
        int w=getWidth();
        // For example, a badge 20 high and 60 wide has r 10, circles centred at x 10 and x 50, and
        // a rectangle spanning between those centres.
        int r=h/2;
        //画背景
        paint.setColor(ponitColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(r);
        paint.setAntiAlias(true);
        canvas.drawCircle(r,r,r,paint);
        canvas.drawCircle(w-r,r,r,paint);
        Path path=new Path();
        path.moveTo(r,0);
        path.lineTo(w-r,0);
        path.lineTo(w-r,h);
        path.lineTo(r,h);
        canvas.drawPath(path,paint);
        if(text!=null){
            paint.setColor(pointTextColor);
            paint.setTextSize(pointTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm=paint.getFontMetrics();
            // The ascent is negative, so subtracting the average of ascent and descent puts the
            // text's middle at the centre. For example, ascent -30 and descent 8 place the
            // baseline at h/2 + 11.
            canvas.drawText(text,w/2f,h/2f-(fm.ascent+fm.descent)/2,paint);
        }
    }
}
