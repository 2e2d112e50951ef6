/*
 * Shows a full-screen popup with a circular progress bar and a status text for video publishing.
 * Callers push upload progress through setProgress and messages through setStateTxt while the
 * popup is shown.
 */
package com.tencent.qcloud.xiaoshipin.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.view.CircleProgressBar;

public class PublishPopWin extends PopupWindow {
    private View view;

    private CircleProgressBar circleProgressBar;
    private final TextView tvState;

    private Context mContext;

    public PublishPopWin(Context context) {
        super(context);
        view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.pop_publish, null);
        circleProgressBar = view.findViewById(R.id.circleProgressBar);
        tvState = view.findViewById(R.id.tv_state);
        setContentView(view);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);

        setBackgroundDrawable(dw);
    }


    public void setProgress(long currentStize, long totolSize) {

        // totolSize must be non-zero; the multiply runs in long before the int cast, so 50 of 200
        // gives rate 25, drawn as 90 degrees with the label "25%".
        int rate = (int) (currentStize * 100 / totolSize);
        LogUtils2.error("视频发布rate：" + rate);
        // Percentage mapped to degrees of the circle
        circleProgressBar.update((int) (rate * 3.6), rate + "%");
    }

    /**
     * Sets the status text immediately and keeps no copy of it.
     */
    public void setStateTxt(String txt) {
        tvState.setText(txt);
    }
}
