/*
 * Forwards each rxhttp request error to the activity's onUploadError, so the activity can handle a
 * failed upload in its own code.
 */
package com.jallano.users.news.activity;

import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.OnError;

public final class CommitJallaNoDeShiErrorHandler implements OnError {
  private final CommitJallaNoDeShiActivity activity;

  public CommitJallaNoDeShiErrorHandler(CommitJallaNoDeShiActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo e) throws Exception {
    activity.onUploadError(e);
  }
}
