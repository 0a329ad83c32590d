// Stands in for Android-PickerView NumericWheelAdapter: a wheel over a range of numbers.
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = Math.max(min, max);
    }

    @Override public int getItemsCount() { return max - min + 1; }

    @Override public Integer getItem(int index) { return min + Math.max(0, Math.min(index, max - min)); }

    @Override public int indexOf(Integer o) { return o == null ? -1 : o - min; }
}
