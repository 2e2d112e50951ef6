/*
 * Wraps an Aliyun player in a layout that owns its drawing surface and relays the player's events.
 * The constructor builds the SurfaceView first and the player second. The surface callbacks attach
 * the player when a surface is created and detach it when the surface is destroyed, so the player
 * only ever draws into a live surface. Callers pass a source to optionSetUrlSource and then call
 * optionPrepare. Every control method checks the player for null, so after optionRelease they all
 * do nothing.
 */
package com.library.aliplayer.widget;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;

/**
 * The ad video: an Aliyun player drawing into a SurfaceView that fills this view. The player
 * starts by itself once prepared. The view keeps the player's last state (0 idle, 1 initialized,
 * 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed, 7 error) for getAdvPlayerState and
 * passes every player event on to the matching setOut* listener; while a listener is null, its
 * event is dropped.
 */
public class AdvVideoView extends RelativeLayout {

    /**
     * The one player of this view. It is set in the constructor and becomes null only in
     * optionRelease, which is why every use checks it first.
     */
    private AliPlayer mAdvVideoAliyunVodPlayer;
    private SurfaceView mAdvSurfaceView;
    /**
     * Holds the last state the player reported. It is 0 until the first change and goes back to 0
     * after optionRelease.
     */
    private int mAdvPlayerState = 0;

    /**
     * Each outside listener is null until set. The player's own listeners are installed once, in
     * initAdvVideoPlayer, and read these fields when an event fires, so a listener can be swapped
     * or cleared at any time.
     */
    private IPlayer.OnPreparedListener mOutPreparedListener;
    private IPlayer.OnLoadingStatusListener mOutOnLoadingStatusListener;
    private IPlayer.OnStateChangedListener mOutOnStateChangedListener;
    private IPlayer.OnCompletionListener mOutOnCompletionListener;
    private IPlayer.OnInfoListener mOutOnInfoListener;
    private IPlayer.OnErrorListener mOutOnErrorListener;
    private IPlayer.OnRenderingStartListener mOutOnRenderingStartListener;

    public AdvVideoView(Context context) {
        super(context);
        initAdvSurfaceView();
        initAdvVideoPlayer();
    }

    private void initAdvSurfaceView() {
        // The surface fills this layout, so the layout's size decides the video area and
        // setScaleMode decides how the picture fits into it.
        mAdvSurfaceView = new SurfaceView(getContext());
        addView(mAdvSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAdvSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface is only created once the view is attached to a window. By then the
                // constructor has already made the player, unless optionRelease has run in the
                // meantime.
                if (mAdvVideoAliyunVodPlayer != null) {
                    mAdvVideoAliyunVodPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching on destroy keeps the player from drawing to a surface that no longer
                // exists. A later surfaceCreated attaches the new surface.
                if (mAdvVideoAliyunVodPlayer != null) {
                    mAdvVideoAliyunVodPlayer.setDisplay(null);
                }
            }
        });
    }

    private void initAdvVideoPlayer() {
        // The application context is used so the player does not keep a reference to the screen
        // this view sits in.
        mAdvVideoAliyunVodPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // With auto play on, optionPrepare alone starts playback. optionStart is only needed to
        // resume after optionPause.
        mAdvVideoAliyunVodPlayer.setAutoPlay(true);
        // Each listener below forwards one player event, with its arguments unchanged, to the
        // matching outside listener if one is set.
        mAdvVideoAliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (mOutPreparedListener != null) {
                    mOutPreparedListener.onPrepared();
                }
            }
        });
        mAdvVideoAliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (mOutOnLoadingStatusListener != null) {
                    mOutOnLoadingStatusListener.onLoadingBegin();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                if (mOutOnLoadingStatusListener != null) {
                    mOutOnLoadingStatusListener.onLoadingProgress(percent, netSpeed);
                }
            }

            @Override
            public void onLoadingEnd() {
                if (mOutOnLoadingStatusListener != null) {
                    mOutOnLoadingStatusListener.onLoadingEnd();
                }
            }
        });
        mAdvVideoAliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // Recorded before the listener runs, so the listener already sees the new state.
                mAdvPlayerState = newState;
                if (mOutOnStateChangedListener != null) {
                    mOutOnStateChangedListener.onStateChanged(newState);
                }
            }
        });
        mAdvVideoAliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (mOutOnCompletionListener != null) {
                    mOutOnCompletionListener.onCompletion();
                }
            }
        });
        mAdvVideoAliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (mOutOnInfoListener != null) {
                    mOutOnInfoListener.onInfo(infoBean);
                }
            }
        });
        mAdvVideoAliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (mOutOnErrorListener != null) {
                    mOutOnErrorListener.onError(errorInfo);
                }
            }
        });
        mAdvVideoAliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (mOutOnRenderingStartListener != null) {
                    mOutOnRenderingStartListener.onRenderingStart();
                }
            }
        });
    }

    /**
     * The player, or null after optionRelease.
     */
    public IPlayer getAdvVideoAliyunVodPlayer() {
        return mAdvVideoAliyunVodPlayer;
    }

    /**
     * Returns the cached value, so it reflects only the state changes the player has already
     * delivered.
     */
    public int getAdvPlayerState() {
        return mAdvPlayerState;
    }

    /**
     * Hiding a SurfaceView destroys its surface, which detaches the player through
     * surfaceDestroyed. Showing it again creates a new surface and reattaches the player.
     */
    public void setSurfaceViewVisibility(int visibility) {
        if (mAdvSurfaceView != null) {
            mAdvSurfaceView.setVisibility(visibility);
        }
    }

    /**
     * 0 fits the whole video in the view, 1 fills the view and crops, 2 stretches the video to the
     * view; any other value keeps fitting.
     */
    public void setScaleMode(int scaleMode) {
        if (mAdvVideoAliyunVodPlayer == null) {
            return;
        }
        // Example: 1 gives aspect fill, and 5 falls through to aspect fit.
        IPlayer.ScaleMode mode = IPlayer.ScaleMode.SCALE_ASPECT_FIT;
        if (scaleMode == 1) {
            mode = IPlayer.ScaleMode.SCALE_ASPECT_FILL;
        } else if (scaleMode == 2) {
            mode = IPlayer.ScaleMode.SCALE_TO_FILL;
        }
        mAdvVideoAliyunVodPlayer.setScaleMode(mode);
    }

    public void setLoop(boolean loop) {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.setLoop(loop);
        }
    }

    /**
     * Only sets the source; nothing loads until optionPrepare.
     */
    public void optionSetUrlSource(UrlSource urlSource) {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.setDataSource(urlSource);
        }
    }

    /**
     * Once preparation finishes, the player starts by itself and the outside prepared listener is
     * called.
     */
    public void optionPrepare() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.prepare();
        }
    }

    public void optionStart() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.start();
        }
    }

    public void optionPause() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.pause();
        }
    }

    public void optionStop() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.stop();
        }
    }

    /**
     * Takes the position in milliseconds.
     */
    public void seek(int msec) {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.seekTo(msec);
        }
    }

    public void reload() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.reload();
        }
    }

    /**
     * Unlike optionRelease, reload and reset keep the player object, so later calls still reach
     * it.
     */
    public void reset() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.reset();
        }
    }

    /**
     * Releases the player for good; every later call does nothing.
     */
    public void optionRelease() {
        if (mAdvVideoAliyunVodPlayer != null) {
            mAdvVideoAliyunVodPlayer.release();
            // Clearing the field is what turns every later method into a no-op; the surface
            // callbacks skip the player too.
            mAdvVideoAliyunVodPlayer = null;
        }
        // The state drops to 0 directly, without calling the outside state listener.
        mAdvPlayerState = 0;
    }

    /** Listeners for the events of the player, passed on unchanged. */
    public void setOutPreparedListener(IPlayer.OnPreparedListener listener) {
        // Only one listener per event is kept, so a new one replaces the old. Passing null stops
        // forwarding that event.
        mOutPreparedListener = listener;
    }

    public void setOutOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
        mOutOnLoadingStatusListener = listener;
    }

    public void setOutOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        mOutOnStateChangedListener = listener;
    }

    public void setOutOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOutOnCompletionListener = listener;
    }

    public void setOutOnInfoListener(IPlayer.OnInfoListener listener) {
        mOutOnInfoListener = listener;
    }

    public void setOutOnErrorListener(IPlayer.OnErrorListener listener) {
        mOutOnErrorListener = listener;
    }

    public void setOutOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        mOutOnRenderingStartListener = listener;
    }
}
