// Stands in for Android-PickerView OptionsPickerView: up to three linked or independent option wheels.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private boolean linkage = true;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews(3);
        String[] labels = {pickerOptions.label1, pickerOptions.label2, pickerOptions.label3};
        boolean[] cyclic = {pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3};
        for (int i = 0; i < 3 && i < wheels.size(); i++) {
            WheelView w = wheels.get(i);
            w.setIsOptions(true);
            w.setLabel(labels[i]);
            w.setCyclic(cyclic[i]);
            w.setTextXOffset(pickerOptions.textXOffset[i]);
            final int column = i;
            w.setOnItemSelectedListener(index -> onColumnChanged(column));
        }
    }

    private WheelView wheel(int i) { return i < wheels.size() ? wheels.get(i) : null; }

    public void setPicker(List<T> optionsItems) { setPicker(optionsItems, null, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) { setPicker(options1Items, options2Items, null); }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linkage = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel(0).setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel(0).setCurrentItem(0);
        relink(1);
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        List<?>[] lists = {options1Items, options2Items, options3Items};
        for (int i = 0; i < 3; i++) {
            WheelView w = wheel(i);
            if (w == null) continue;
            w.setVisibility(lists[i] == null ? android.view.View.GONE : android.view.View.VISIBLE);
            if (lists[i] != null) w.setAdapter(new ArrayWheelAdapter<>(lists[i]));
        }
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /** Refills the wheels right of {@code from} from the linked lists. */
    private void relink(int from) {
        if (!linkage) return;
        int o1 = wheel(0).getCurrentItem();
        if (from <= 1 && wheel(1) != null) {
            List<T> l2 = options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null;
            wheel(1).setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
            wheel(1).setAdapter(new ArrayWheelAdapter<>(l2));
            wheel(1).setCurrentItem(0);
        }
        if (wheel(2) != null) {
            int o2 = wheel(1) == null ? 0 : wheel(1).getCurrentItem();
            List<T> l3 = options3Items != null && o1 < options3Items.size() && o2 < options3Items.get(o1).size() ? options3Items.get(o1).get(o2) : null;
            wheel(2).setVisibility(options3Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
            wheel(2).setAdapter(new ArrayWheelAdapter<>(l3));
            wheel(2).setCurrentItem(0);
        }
    }

    private void onColumnChanged(int column) {
        // Moving a column resets every column to its right to index 0 through relink; by default
        // the library keeps their current index, capped at the new list's last entry, and resets
        // to the first item only when restore-item is on.
        if (column < 2) relink(column + 1);
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2));
        }
    }

    private int current(int i) { return wheel(i) == null ? 0 : wheel(i).getCurrentItem(); }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0, 0); }

    public void setSelectOptions(int option1, int option2) { setSelectOptions(option1, option2, 0); }

    /**
     * The library also saves these indexes into the picker options; here they only go to the
     * wheels, so a later setPicker or setNPicker reselects the builder's option1 to option3.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        if (wheel(0) == null) return;
        wheel(0).setCurrentItem(option1);
        if (linkage) relink(1);
        if (wheel(1) != null) wheel(1).setCurrentItem(option2);
        if (linkage) relink(2);
        if (wheel(2) != null) wheel(2).setCurrentItem(option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), clickView);
        }
    }
}
