// Stands in for MPAndroidChart 3.1 IPieDataSet: a data set a pie chart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
