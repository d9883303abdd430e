// A small stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), written for this
// app from its callers.
package com.github.mikephil.charting.data;

/**
 * One data point.
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The y value.
     */
    public float getY() {
        return y;
    }

    /**
     * The x value.
     */
    public float getX() {
        return x;
    }
}
