// Stands in for MPAndroidChart 3.1 PieData: the one slice set of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData() { super(); }

    public PieData(IPieDataSet dataSet) {
        super();
        addDataSet(dataSet);
    }

    public IPieDataSet getDataSet() { return getDataSetByIndex(0); }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        addDataSet(dataSet);
    }
}
