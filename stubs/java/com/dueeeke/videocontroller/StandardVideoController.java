// Stand-in for DKPlayer's standard controller (dkplayer 3.2 is not served): a FrameLayout that shows the
// title; no playback controls.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {
    private TextView titleView;
    private boolean live;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        // isLive is only stored in this stub. DKPlayer's controller uses it to choose between the
        // live and the on-demand control bar.
        this.live = isLive;
        if (titleView == null) {
            titleView = new TextView(getContext());
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
        }
        titleView.setText(title);
    }
}
