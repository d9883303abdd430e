// A small stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter),
// written for this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.formatter;

/**
 * Turns an axis value into its label.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
