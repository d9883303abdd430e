// A small stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data), written for
// this app from its callers (dialog/HistoryDialog).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One line: its entries, its legend label and how LineChart draws it.
 */
public class LineDataSet {

    /**
     * How points are joined; a data set with no mode joins them with straight lines.
     */
    public enum Mode {
        /** Curves that leave and reach each point horizontally. */
        HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private Mode mode;
    private int color = Color.BLUE;
    private int highLightColor = Color.RED;
    private float lineWidth = 1f;
    private float valueTextSize = 9f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawHighlightIndicators = true;
    private boolean drawFilled;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Line colour.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Whether each point's value is written above it.
     */
    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    /**
     * Text size of the values, in dp.
     */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    /**
     * Colour of the lines through a touched point.
     */
    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    /**
     * Whether lines are drawn through a touched point.
     */
    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }

    /**
     * Whether the area under the line is filled with the fill drawable.
     */
    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    /**
     * Line width, in dp.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Whether each point gets a dot.
     */
    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public Mode getMode() {
        return mode;
    }

    public int getColor() {
        return color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public boolean isDrawCircles() {
        return drawCircles;
    }

    public boolean isDrawHighlightIndicators() {
        return drawHighlightIndicators;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
