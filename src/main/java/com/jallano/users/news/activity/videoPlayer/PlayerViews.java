/*
 * Groups one TXVodPlayer with its control overlay views and the mutable playback fields (playing
 * flag, current position, duration, video id) as public fields for direct access.
 */
package com.jallano.users.news.activity.videoPlayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerViews {
    public TXVodPlayer player;
    public View controlView;
    public SeekBar progressBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public ImageView playButton;
    public boolean playing;
    public int currentPosition;
    public int duration;
    public TextView titleText;
    public TextView subtitleText;
    public String videoId;
}
