// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting, not served by Maven
// Central): the entries a bar buffer is fed from.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
