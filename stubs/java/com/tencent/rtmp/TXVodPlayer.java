// Stand-in for the Tencent LiteAV VOD player (not served; native): keeps url, playing/paused state and
// position, and reports PREPARED and then FIRST_I_FRAME + PLAY_BEGIN to the listener on the main looper.
// Nothing is downloaded, decoded or rendered, so the duration is unknown (0) and no progress events come.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private String url;
    private boolean autoPlay = true;
    private boolean prepared;
    private boolean begun;
    private boolean playing;
    private boolean mute;
    private float position;
    private int renderMode = TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
    /** Bumped by every start and stop, so events posted for an earlier session are dropped. */
    private int session;

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        // Mute, render mode and rotation are only stored here; nothing is rendered or heard.
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    /** Returns 0 when started, -1 for an empty url. PREPARED follows on the main looper. */
    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        reset();
        url = playUrl;
        playing = autoPlay;
        final int started = session;
        mainHandler.post(() -> {
            if (started != session) {
                return;
            }
            prepared = true;
            fire(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
            if (started == session && playing) {
                begin(started);
            }
        });
        return 0;
    }

    /**
     * clearLastFrame is ignored; there is no frame to clear.
     */
    public int stopPlay(boolean clearLastFrame) {
        reset();
        return 0;
    }

    public boolean isPlaying() {
        return url != null && playing;
    }

    public void pause() {
        playing = false;
    }

    /** Plays again; the first resume after PREPARED (without auto play) reports the begin events. */
    public void resume() {
        if (url == null) {
            return;
        }
        playing = true;
        if (prepared && !begun) {
            final int current = session;
            mainHandler.post(() -> {
                if (current == session && playing) {
                    begin(current);
                }
            });
        }
    }

    /** Seconds. */
    public void seek(int time) {
        seek((float) time);
    }

    /** Seconds. */
    public void seek(float time) {
        if (url == null) {
            return;
        }
        // Only stores the position, which does not advance with playback here, unlike the SDK.
        position = Math.max(0f, time);
    }

    /** Seconds; unknown (0) because no media is read. */
    public float getDuration() {
        return 0f;
    }

    /** Seconds. */
    public float getCurrentPlaybackTime() {
        return position;
    }

    private void reset() {
        session++;
        url = null;
        prepared = false;
        begun = false;
        playing = false;
        position = 0f;
    }

    private void begin(int forSession) {
        if (begun) {
            return;
        }
        begun = true;
        fire(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        if (forSession == session) {
            fire(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        }
    }

    private void fire(int event) {
        ITXVodPlayListener l = listener;
        if (l != null) {
            l.onPlayEvent(this, event, new Bundle());
        }
    }
}
