// A small stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components),
// written for this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.components;

/**
 * The chart's description. It has no text here, so it draws nothing whether enabled or not.
 */
public class Description extends ComponentBase {
}
