/*
 * One callback, fired by every settle with the normalized index, even when a tap leaves the item
 * unchanged.
 */
package com.jallano.users.person.widget.timepicker;

/**
 * Told the index of the item a WheelView settles on after a scroll.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
