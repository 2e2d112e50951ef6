/*
 * Exposes a wheel's items by count, by index, and by looking up the index of an item.
 */
package com.jallano.users.person.widget.timepicker;

public interface WheelAdapter<T> {
    
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
