/*
 * Each tip is built in code the first time it is shown, added centred to this RelativeLayout, and
 * from then on only switched between VISIBLE and GONE, so repeated shows reuse one view. Showing
 * one tip does not hide the others; hideAll hides every tip that exists. Of the OnTipClickListener
 * callbacks, only onContinuePlay and onStopPlay are called here.
 */
package com.library.aliplayer.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The tips laid over the video, each centred and shown on its own: the loading tip while the
 * player prepares, the buffering tip with its percent, and the network-change tip (mobile data
 * in use) whose buttons go to OnTipClickListener.onContinuePlay and onStopPlay. The view itself
 * takes no touches, so taps reach the video below while no tip is shown.
 */
public class TipsView extends RelativeLayout {

    public interface OnTipClickListener {
        void onContinuePlay();

        void onReplay();

        void onRetryPlay(int position);

        void onStopPlay();

        void onWait();

        void onRefreshSts();

        void onExit();
    }

    /**
     * May be null, or set after a tip is built, because the click handlers read it at click time.
     */
    private OnTipClickListener mOnTipClickListener;

    private LinearLayout mNetLoadingView;
    private LinearLayout mBufferLoadingView;
    private TextView mBufferPercentText;
    private LinearLayout mNetChangeView;
    /** The error tip; this view shows none, so it stays null and isErrorShow is false. */
    private View mErrorView;

    public TipsView(Context context) {
        super(context);
    }

    public void setOnTipClickListener(OnTipClickListener onTipClickListener) {
        this.mOnTipClickListener = onTipClickListener;
    }

    public void showNetLoadingTipView() {
        if (mNetLoadingView == null) {
            mNetLoadingView = newLoadingView("加载中...");
            addCentered(mNetLoadingView);
        }
        mNetLoadingView.setVisibility(VISIBLE);
    }

    public void hideNetLoadingTipView() {
        if (mNetLoadingView != null) {
            mNetLoadingView.setVisibility(GONE);
        }
    }

    /** Shows the buffering tip at 0%; updateLoadingPercent moves it on. */
    public void showBufferLoadingTipView() {
        if (mBufferLoadingView == null) {
            mBufferLoadingView = newLoadingView("");
            // Child 1 is the text view that newLoadingView adds after the progress bar, and the
            // percent is written there.
            mBufferPercentText = (TextView) mBufferLoadingView.getChildAt(1);
            addCentered(mBufferLoadingView);
        }
        // Reset to 0% on every show, so a new buffering run does not start at the last percent.
        updateLoadingPercent(0);
        mBufferLoadingView.setVisibility(VISIBLE);
    }

    public void hideBufferLoadingTipView() {
        if (mBufferLoadingView != null) {
            mBufferLoadingView.setVisibility(GONE);
        }
    }

    public void updateLoadingPercent(int percent) {
        // Before the buffering tip is first shown there is no text view, and the call does
        // nothing.
        if (mBufferPercentText != null) {
            // For example, 45 reads 缓冲中 45%.
            mBufferPercentText.setText("缓冲中 " + percent + "%");
        }
    }

    public void showNetChangeTipView() {
        if (mNetChangeView == null) {
            mNetChangeView = new LinearLayout(getContext());
            mNetChangeView.setOrientation(LinearLayout.VERTICAL);
            mNetChangeView.setGravity(Gravity.CENTER_HORIZONTAL);
            // A vertical stack: the message on top, then a row holding 继续播放 and 停止播放.
            mNetChangeView.addView(newText("当前为移动网络，继续播放将消耗流量"));

            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView continueButton = newText("继续播放");
            continueButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click with no listener set does nothing.
                    if (mOnTipClickListener != null) {
                        mOnTipClickListener.onContinuePlay();
                    }
                }
            });
            TextView stopButton = newText("停止播放");
            stopButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTipClickListener != null) {
                        mOnTipClickListener.onStopPlay();
                    }
                }
            });
            buttons.addView(continueButton);
            buttons.addView(stopButton);
            mNetChangeView.addView(buttons);
            addCentered(mNetChangeView);
        }
        mNetChangeView.setVisibility(VISIBLE);
    }

    public void hideErrorTipView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }
    }

    /** Hides the error tip left by a network error. */
    public void hideNetErrorTipView() {
        // Same as hideErrorTipView; both do nothing while mErrorView is null.
        hideErrorTipView();
    }

    public boolean isErrorShow() {
        return mErrorView != null && mErrorView.getVisibility() == VISIBLE;
    }

    public void hideAll() {
        hideNetLoadingTipView();
        hideBufferLoadingTipView();
        // The net-change tip has no hide method of its own; this is where it is hidden.
        if (mNetChangeView != null) {
            mNetChangeView.setVisibility(GONE);
        }
        hideErrorTipView();
    }

    private LinearLayout newLoadingView(String text) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Children in order are the ProgressBar at 0 and the text at 1, the layout that
        // showBufferLoadingTipView relies on.
        layout.addView(new ProgressBar(getContext()));
        layout.addView(newText(text));
        return layout;
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 8 dp in pixels on all four sides, for example 16 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void addCentered(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sized to its content and centred in this view, so all tips share the same centre.
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }
}
