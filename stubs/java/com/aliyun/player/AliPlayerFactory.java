// Stand-in for the Aliyun player factory (vendor SDK, not served; native). The player it makes is a device
// stand-in: it keeps the source, the settings and the player state (idle 0, initialized 1, prepared 2,
// started 3, paused 4, stopped 5, error 7) and reports state changes, prepared and errors on the main
// thread, as the SDK does; nothing is loaded, decoded or rendered, so no frame, position, buffering or
// completion event ever comes.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayerFactory {

    /**
     * The context goes unused in this stub. The SDK's factory uses it to build its native player.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static class StandInPlayer implements AliPlayer {
        private static final int IDLE = 0;
        private static final int INITIALIZED = 1;
        private static final int PREPARED = 2;
        private static final int STARTED = 3;
        private static final int PAUSED = 4;
        private static final int STOPPED = 5;
        private static final int ERROR = 7;

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private UrlSource source;
        private MediaInfo mediaInfo;
        private SurfaceHolder display;
        private boolean autoPlay;
        private boolean loop;
        private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
        private long position;
        private int state = IDLE;
        private boolean released;

        private OnPreparedListener onPreparedListener;
        private OnInfoListener onInfoListener;
        private OnStateChangedListener onStateChangedListener;
        private OnCompletionListener onCompletionListener;
        private OnRenderingStartListener onRenderingStartListener;
        private OnLoadingStatusListener onLoadingStatusListener;
        private OnErrorListener onErrorListener;

        private void changeState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            mainHandler.post(() -> {
                if (!released && onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(newState);
                }
            });
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
            source = urlSource;
            mediaInfo = null;
            position = 0;
            changeState(urlSource == null ? IDLE : INITIALIZED);
        }

        @Override
        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            display = holder;
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
        }

        @Override
        public void prepare() {
            if (released) {
                return;
            }
            if (source == null) {
                // Nothing to prepare: reported as an error, as the SDK does for a missing source.
                changeState(ERROR);
                mainHandler.post(() -> {
                    if (!released && onErrorListener != null) {
                        onErrorListener.onError(new ErrorInfo());
                    }
                });
                return;
            }
            // This media info is always empty, so getDuration always gives 0 here. The SDK fills
            // it from the opened stream.
            mediaInfo = new MediaInfo();
            changeState(PREPARED);
            mainHandler.post(() -> {
                if (released || state != PREPARED) {
                    return;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            });
        }

        @Override
        public void start() {
            if (state == PREPARED || state == PAUSED || state == STARTED) {
                changeState(STARTED);
            }
        }

        @Override
        public void pause() {
            if (state == STARTED) {
                changeState(PAUSED);
            }
        }

        @Override
        public void stop() {
            if (state == PREPARED || state == STARTED || state == PAUSED) {
                changeState(STOPPED);
            }
        }

        /** Reloads after a network failure; with nothing streamed there is nothing to load again. */
        @Override
        public void reload() {
        }

        @Override
        public void reset() {
            source = null;
            mediaInfo = null;
            position = 0;
            changeState(IDLE);
        }

        @Override
        public void release() {
            released = true;
            source = null;
            mediaInfo = null;
            display = null;
            state = IDLE;
            mainHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void seekTo(long position) {
            this.position = Math.max(0, position);
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            onPreparedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            onInfoListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            onStateChangedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            onCompletionListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            onRenderingStartListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            onLoadingStatusListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            onErrorListener = listener;
        }
    }
}
