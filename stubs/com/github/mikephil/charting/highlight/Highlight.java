// A small stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), written
// for this app from its callers (view/chart/HistoryMarker).
package com.github.mikephil.charting.highlight;

/**
 * The data point the user touched on a chart. The marker reads only the entry passed beside it,
 * so it carries nothing more.
 */
public class Highlight {
}
