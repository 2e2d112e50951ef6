/*
 * Stateless shared OnError callback: its only reaction to a failed request is calling show() on
 * the ErrorInfo it receives. Use INSTANCE.
 */
package com.jallano.users.person.activity;

import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.OnError;

public final class MineInfoErrorHandler implements OnError {

  public static final MineInfoErrorHandler INSTANCE = new MineInfoErrorHandler();

  private MineInfoErrorHandler() {

  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    info.show();
  }
}
