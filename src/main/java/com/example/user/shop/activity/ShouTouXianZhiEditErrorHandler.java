/*
 * Forwards every OnError callback, with the ErrorInfo unchanged, to the activity given at
 * construction. The handler adds no logic of its own and holds that activity strongly while it
 * lives.
 */
package com.example.user.shop.activity;

import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.OnError;

/**
 * Passes rxhttp upload errors to the activity's onUploadError so the activity handles them.
 */
public final class ShouTouXianZhiEditErrorHandler implements OnError {
  private final ShouTouXianZhiEditActivity activity;

  public ShouTouXianZhiEditErrorHandler(ShouTouXianZhiEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onError(ErrorInfo e) throws Exception {
    activity.onUploadError(e);
  }
}
