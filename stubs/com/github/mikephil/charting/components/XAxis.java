// A small stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), written for
// this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.components;

/**
 * The x axis. Unset, its labels sit above the plot.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;
    private boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * Whether the first and last labels are kept inside the plot's edges instead of centred on
     * their value.
     */
    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public boolean isAvoidFirstLastClipping() {
        return avoidFirstLastClipping;
    }
}
