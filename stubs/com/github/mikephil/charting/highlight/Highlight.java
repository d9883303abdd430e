// A small stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), written
// for this app from its callers (view/chart/HistoryMarker).
package com.github.mikephil.charting.highlight;

/**
 * The data point the user touched on a chart, by its values.
 */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
