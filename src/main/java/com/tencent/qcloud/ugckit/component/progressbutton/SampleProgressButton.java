/*
 * A text view used as a button. The only visual change between its two states is its opacity.
 */
package com.tencent.qcloud.ugckit.component.progressbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button with a text and two states: 1 normal, 2 in progress (the caller puts the percentage,
 * out of max, in the text). In progress it is drawn dimmed.
 */
public class SampleProgressButton extends AppCompatTextView {
    /**
     * Any value other than STATE_PROGRESS is drawn at full opacity.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_PROGRESS = 2;

    private int mState = STATE_NORMAL;
    private int mMax = 100;

    public SampleProgressButton(Context context) {
        super(context);
    }

    public SampleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(int state) {
        mState = state;
        // Sets alpha to 0.6 while in progress and 1 otherwise; the text is left unchanged.
        setAlpha(state == STATE_PROGRESS ? 0.6f : 1f);
    }


    public void setMax(int max) {
        mMax = max;
    }

}
