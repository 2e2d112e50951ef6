/*
 * Wraps the Host passed at construction, whose reference never changes.
 */
package com.jallano.users.delegate;

public class ViewDelegate {

    private final Host host;

    public ViewDelegate(Host host) {
        this.host = host;
    }
}
