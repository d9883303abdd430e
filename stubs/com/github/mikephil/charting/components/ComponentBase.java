// A small stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components),
// written for this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * What every part of a chart has: whether it is drawn, and its text size and colour.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.DKGRAY;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Text size, in dp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Label colour.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
