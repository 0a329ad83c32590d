// Stands in for MPAndroidChart 3.1 ChartData: the data sets a chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() { mDataSets = new ArrayList<>(); }

    @SafeVarargs
    public ChartData(T... dataSets) { mDataSets = new ArrayList<>(Arrays.asList(dataSets)); }

    public ChartData(List<T> dataSets) { mDataSets = dataSets != null ? dataSets : new ArrayList<>(); }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) { return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null; }

    public void addDataSet(T d) { if (d != null) mDataSets.add(d); }

    public void clearValues() { mDataSets.clear(); }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public float getYMin() { return bound(true, false); }

    public float getYMax() { return bound(true, true); }

    public float getXMin() { return bound(false, false); }

    public float getXMax() { return bound(false, true); }

    private float bound(boolean y, boolean max) {
        float r = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = y ? e.getY() : e.getX();
                r = max ? Math.max(r, v) : Math.min(r, v);
            }
        }
        // With no entries this stub gives 0, while MPAndroidChart leaves its bounds at the
        // starting extremes of plus or minus Float.MAX_VALUE.
        return getEntryCount() == 0 ? 0f : r;
    }

    /**
     * Empty because bound recomputes on each call, whereas MPAndroidChart recalculates its cached
     * minimum and maximum here.
     */
    public void notifyDataChanged() {}

    public void setValueFormatter(ValueFormatter f) { for (T set : mDataSets) set.setValueFormatter(f); }

    public void setValueTextColor(int color) { for (T set : mDataSets) set.setValueTextColor(color); }

    public void setValueTextSize(float size) { for (T set : mDataSets) set.setValueTextSize(size); }

    public void setDrawValues(boolean enabled) { for (T set : mDataSets) set.setDrawValues(enabled); }

    public void setHighlightEnabled(boolean enabled) { for (T set : mDataSets) set.setHighlightEnabled(enabled); }
}
