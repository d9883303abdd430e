// A small stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), written for
// this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.components;

/**
 * A y axis, labelled at the side of the plot.
 */
public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    /**
     * Whether a line marks the value 0 when it is in range.
     */
    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public boolean isDrawZeroLine() {
        return drawZeroLine;
    }
}
