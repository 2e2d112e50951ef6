/*
 * Each event is its own single-method nested interface, so a caller implements and registers only
 * the callbacks it needs; only the position callback carries a value.
 */
package com.library.aliplayer.listener;

/**
 * The events AliyunVodPlayerView reports to its caller, one listener interface per event.
 */
public interface IVideoPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError();
    }

    interface OnStopListener {
        void onStop();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnCurrentPositionListener {
        /**
         * @param position the playback position in milliseconds
         */
        void onCurrentPosition(long position);
    }
}
