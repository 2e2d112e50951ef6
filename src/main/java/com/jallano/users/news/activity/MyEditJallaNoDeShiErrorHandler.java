package com.jallano.users.news.activity;

import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.OnError;

/**
 * Passes rxhttp request errors to the activity's onUploadError3 so the activity handles them.
 */
public final class MyEditJallaNoDeShiErrorHandler implements OnError {
  private final MyEditJallaNoDeShiActivity activity;

  public MyEditJallaNoDeShiErrorHandler(MyEditJallaNoDeShiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo e) throws Exception {
    activity.onUploadError3(e);
  }
}
