/*
 * Marker interface with no methods; ViewDelegate takes one as its constructor argument.
 */
package com.jallano.users.delegate;

public interface Host {
}
