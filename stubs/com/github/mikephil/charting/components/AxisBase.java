// A small stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), written
// for this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * An axis: its labels, their format and spacing, and its grid lines.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true;

    /**
     * The smallest step between two labels, used when granularity is enabled.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * The label of a value: the formatter's text, or the value with at most two decimals.
     */
    public String label(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return new java.text.DecimalFormat("0.##").format(value);
    }

    /**
     * The step between labels for a range shown with at most count labels.
     */
    public float step(float range, int count) {
        float step = range / Math.max(1, count - 1);
        return granularityEnabled ? Math.max(step, granularity) : step;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }
}
