/*
 * Neither method carries data or an error, so results and messages must reach the view through
 * other methods.
 */
package com.jallano.users.common.base;

/**
 * What every MVP view gets from its presenter once a request ends: onComplete when the request has
 * finished (successfully or not), onFailure when it did not deliver usable data. The presenters
 * call onComplete first and onFailure after it on an error.
 * <p>
 * Not to be confused with {@code common.http3.ResultCallback<T>} (onSuccess/onError), which is a
 * per-request callback of the wallet client.
 */
public interface ResultCallback {

    void onComplete();

    void onFailure();
}
