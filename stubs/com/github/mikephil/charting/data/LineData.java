// A small stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data), written for
// this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * The lines a LineChart shows.
 */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
