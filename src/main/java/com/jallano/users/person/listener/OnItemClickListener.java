/*
 * Callback interface reporting a clicked item by its int position.
 */
package com.jallano.users.person.listener;

public interface OnItemClickListener {
    void onClick(int position);
}
