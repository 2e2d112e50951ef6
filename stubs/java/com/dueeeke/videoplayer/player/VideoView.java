// Stand-in for DKPlayer's VideoView (dkplayer 3.2 is not served; it wraps native players): keeps url,
// controller and started/playing state; nothing is decoded or rendered.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {
    private String url;
    private StandardVideoController controller;
    private boolean started;
    private boolean playing;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(StandardVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (videoController != null) {
            if (videoController.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) videoController.getParent()).removeView(videoController);
            }
            addView(videoController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayerBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /** Starts playing the url; does nothing without one. */
    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        started = true;
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (started) {
            playing = true;
        }
    }

    public void release() {
        started = false;
        playing = false;
    }

    /** There is no full screen mode to leave, so the back press is never consumed. */
    public boolean onBackPressed() {
        return false;
    }
}
