// A small stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts), written for this
// app from its callers (dialog/HistoryDialog, view/chart/HistoryMarker).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * What every chart keeps: its data, the text shown without data, its description, legend and
 * marker, and the touched point.
 */
public abstract class Chart extends View {
    protected String noDataText = "";
    protected int noDataTextColor = Color.DKGRAY;
    protected boolean touchEnabled = true;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected MarkerView marker;
    protected LineData data;
    /**
     * The share of the x range drawn so far, 1 unless animateX(int) is running.
     */
    protected float phaseX = 1f;
    protected Entry highlighted;
    protected LineDataSet highlightedSet;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * Whether touching the chart picks the nearest point and shows the marker there.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Replaces the data and forgets the touched point; invalidate() draws it.
     */
    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        highlightedSet = null;
    }

    /**
     * Animates the lines in from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
