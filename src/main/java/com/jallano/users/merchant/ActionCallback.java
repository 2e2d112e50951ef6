/*
 * Callback with a single no-argument hook, run when some action happens.
 */
package com.jallano.users.merchant;

public interface ActionCallback {
    void onAction();
}
