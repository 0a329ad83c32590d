// Stands in for Android-PickerView TimePickerView: year/month/day/hour/minute/second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final int[] values = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // Only Gregorian calendar fields are read and shown; the library's lunar mode, chosen
        // through PickerOptions, has no counterpart here.
        initViews(6);
        Calendar c = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        setDate(c);
        for (int i = 0; i < 6 && i < wheels.size(); i++) {
            WheelView w = wheels.get(i);
            w.setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            w.setLabel(pickerOptions.timeLabels[i]);
            w.setCyclic(pickerOptions.cyclic);
            w.setTextXOffset(pickerOptions.textXOffset[i]);
            final int column = i;
            w.setOnItemSelectedListener(index -> {
                values[column] = min(column) + index;
                refresh();
                if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date());
            });
        }
    }

    /** Shows the given date, kept within the range. */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) values[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        refresh();
    }

    private int rangePart(Calendar c, int i, int fallback) { return c == null ? fallback : c.get(FIELDS[i]) + (i == 1 ? 1 : 0); }

    /** Lowest value column i may take, given the columns before it. */
    private int min(int i) {
        Calendar s = mPickerOptions.startDate;
        int base = i == 0 ? 1900 : (i <= 2 ? 1 : 0);
        if (s == null) return base;
        for (int k = 0; k < i; k++) if (values[k] != rangePart(s, k, 0)) return base;
        return rangePart(s, i, base);
    }

    private int max(int i) {
        int base;
        if (i == 0) base = 2100;
        else if (i == 1) base = 12;
        else if (i == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, 1);
            base = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else base = i == 3 ? 23 : 59;
        Calendar e = mPickerOptions.endDate;
        if (e == null) return base;
        for (int k = 0; k < i; k++) if (values[k] != rangePart(e, k, 0)) return base;
        return Math.min(base, rangePart(e, i, base));
    }

    private void refresh() {
        for (int i = 0; i < 6 && i < wheels.size(); i++) {
            int lo = min(i);
            int hi = Math.max(lo, max(i));
            values[i] = Math.max(lo, Math.min(hi, values[i]));
            WheelView w = wheels.get(i);
            w.setAdapter(new NumericWheelAdapter(lo, hi));
            w.setCurrentItem(values[i] - lo);
        }
    }

    private Date date() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return c.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(date(), clickView);
    }
}
