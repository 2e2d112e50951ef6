/*
 * Serves a contiguous integer range to a wheel by arithmetic alone, with no stored list; index i
 * is the value minValue + i.
 */
package com.jallano.users.person.widget.timepicker;

/**
 * The whole numbers minValue..maxValue, both included, as wheel items.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so 0..59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        // Any index outside 0..count-1 gives 0.
        return 0;
    }

    @Override
    public int indexOf(Integer o) {
        // Inverse of getItem: with minValue 1, the value 5 is index 4.
        return o - minValue;
    }
}
