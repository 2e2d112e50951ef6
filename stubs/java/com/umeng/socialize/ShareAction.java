// Stand-in for Umeng share's ShareAction (share-core is not served; it hands off to WeChat): no board is drawn
// and nothing goes over the network. share() reports onStart then onResult (or onError) to the callback;
// open() acts as if the user tapped the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms == null ? new SHARE_MEDIA[0] : platforms.clone();
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** Shares the media to the chosen platform: onStart, then onResult, or onError if nothing can be shared. */
    public void share() {
        if (callback == null) {
            return;
        }
        SHARE_MEDIA target = platform;
        callback.onStart(target);
        if (target == null) {
            callback.onError(null, new IllegalStateException("no share platform set"));
        } else if (media == null) {
            callback.onError(target, new IllegalStateException("no media to share"));
        } else {
            // Success is reported at once in this stub, unlike Umeng share, which opens the chosen
            // platform's app and reports the result afterwards.
            callback.onResult(target);
        }
    }

    /**
     * Opens the share board. There is no board to draw, so the first platform of the display list
     * is picked as a user tap would: the board callback gets it, or, without one, the media is
     * shared to it directly.
     */
    public void open() {
        // No board is shown in this stub, unlike Umeng share, which lets the user pick a platform.
        SHARE_MEDIA first = displayList.length > 0 ? displayList[0] : null;
        if (boardListener != null) {
            if (first != null) {
                boardListener.onclick(new SnsPlatform(), first);
            }
            return;
        }
        if (platform == null) {
            platform = first;
        }
        share();
    }
}
