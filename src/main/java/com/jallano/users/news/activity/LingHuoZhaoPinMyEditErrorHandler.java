package com.jallano.users.news.activity;

import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.OnError;

/**
 * Passes rxhttp request errors to the activity's onUploadError2 so the activity handles them.
 */
public final class LingHuoZhaoPinMyEditErrorHandler implements OnError {
  private final LingHuoZhaoPinMyEditActivity activity;

  public LingHuoZhaoPinMyEditErrorHandler(LingHuoZhaoPinMyEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo e) throws Exception {
    activity.onUploadError2(e);
  }
}
