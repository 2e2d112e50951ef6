/*
 * OnError callback bound to one RegisterActivity that forwards every ErrorInfo to that activity's
 * onUploadError, so the activity decides how to react.
 */
package com.jallano.users.person.activity;

import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.OnError;

public final class RegisterErrorHandler implements OnError {

  private final RegisterActivity activity;

  public RegisterErrorHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    activity.onUploadError(info);
  }
}
