/*
 * Callback that the loading handlers invoke when their indicator is dismissed or hidden.
 */
package com.jallano.users.common.http;

public interface DismissCallback {
    void dismiss();
}
