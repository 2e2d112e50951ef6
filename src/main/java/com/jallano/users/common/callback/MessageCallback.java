/*
 * Callback interface that hands its implementer a single String message per call.
 */
package com.jallano.users.common.callback;

/**
 * 消息回调
 */

public interface MessageCallback {
    void onMessage(String message);
}
