// A small stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), written
// for this app from its callers (dialog/HistoryDialog and its binding). It draws plainly: lines,
// their fill, axis labels, legend and the marker at a touched point; it does not zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A line chart. The plot spans the data's x and y ranges; the left and right axes label the same
 * y values. Entries of a data set are expected in ascending x order.
 */
public class LineChart extends Chart {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether moving a finger over the chart moves the touched point along.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * This chart never zooms, so there is nothing to switch.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * This chart never zooms, so there is nothing to switch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float px(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private float py(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    /**
     * Finds the data's ranges; false when there is no entry to draw.
     */
    private boolean findRanges() {
        // The range is the data's exact extremes, so the lowest and highest points touch the
        // plot's edges, where the library's y axes add space above and below by default.
        boolean found = false;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = found ? Math.min(xMin, e.getX()) : e.getX();
                xMax = found ? Math.max(xMax, e.getX()) : e.getX();
                yMin = found ? Math.min(yMin, e.getY()) : e.getY();
                yMax = found ? Math.max(yMax, e.getY()) : e.getY();
                found = true;
            }
        }
        if (xMax == xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        if (yMax == yMin) {
            yMin -= 1f;
            yMax += 1f;
        }
        return found;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || !findRanges()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        plot.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        float legendHeight = legend.isEnabled() ? dp(legend.getTextSize()) * 2f : 0f;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        if (!legend.isDrawInside()) {
            if (legendTop) {
                plot.top += legendHeight;
            } else {
                plot.bottom -= legendHeight;
            }
        }
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            float height = dp(xAxis.getTextSize()) * 1.6f;
            if (xBottom) {
                plot.bottom -= height;
            } else {
                plot.top += height;
            }
        }
        // Labels fall at evenly split steps from the minimum rather than at the rounded intervals
        // the library picks, so a y range of 0 to 7 with granularity off gives a step of 7 / 5 =
        // 1.4 and labels 0, 1.4, 2.8 and so on.
        float yStep = axisLeft.step(yMax - yMin, 6);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float labelWidth = paint.measureText(axisLeft.label(yMax)) + dp(4f);
        if (axisLeft.isEnabled()) {
            plot.left += labelWidth;
        }
        if (axisRight.isEnabled()) {
            plot.right -= labelWidth;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawYAxis(canvas, axisLeft, yStep, plot.left - dp(2f), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, yStep, plot.right + dp(2f), Paint.Align.LEFT);
        drawXAxis(canvas, xBottom);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set);
        }
        if (highlighted != null) {
            float x = px(highlighted.getX());
            float y = py(highlighted.getY());
            if (highlightedSet.isDrawHighlightIndicators()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(highlightedSet.getHighLightColor());
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (marker != null) {
                marker.draw(canvas, x, y);
            }
        }
        drawLegend(canvas, legendTop);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float step, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        for (float value = yMin; value <= yMax + step / 1000f; value += step) {
            float y = py(value);
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.label(value), x, y + paint.getTextSize() / 3f, paint);
            if (axis.isDrawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
        }
        if (axis.isDrawZeroLine() && yMin <= 0f && yMax >= 0f) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(plot.left, py(0f), plot.right, py(0f), paint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(xAxis.getTextSize()));
        float y = bottom ? plot.bottom + paint.getTextSize() * 1.3f
                : plot.top - paint.getTextSize() * 0.4f;
        float step = xAxis.step(xMax - xMin, 5);
        for (float value = xMin; value <= xMax + step / 1000f; value += step) {
            float x = px(value);
            Paint.Align align = Paint.Align.CENTER;
            if (xAxis.isAvoidFirstLastClipping() && value == xMin) {
                align = Paint.Align.LEFT;
            } else if (xAxis.isAvoidFirstLastClipping() && value + step > xMax + step / 1000f) {
                align = Paint.Align.RIGHT;
            }
            paint.setTextAlign(align);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.label(value), x, y, paint);
            if (xAxis.isDrawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        float xLimit = xMin + phaseX * (xMax - xMin);
        Path path = new Path();
        float firstX = 0f, prevX = 0f, prevY = 0f;
        boolean started = false;
        for (Entry e : set.getEntries()) {
            if (e.getX() > xLimit) {
                break;
            }
            float x = px(e.getX());
            float y = py(e.getY());
            if (!started) {
                path.moveTo(x, y);
                firstX = x;
                started = true;
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float middle = (prevX + x) / 2f;
                path.cubicTo(middle, prevY, middle, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (!started) {
            return;
        }
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilled() && fill != null) {
            // The fill always reaches down to the plot's bottom, while the library's default fill
            // stops at zero when a line's values cross it.
            Path area = new Path(path);
            area.lineTo(prevX, plot.bottom);
            area.lineTo(firstX, plot.bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            fill.setBounds((int) plot.left, (int) plot.top, (int) plot.right, (int) plot.bottom);
            fill.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.getEntries()) {
            if (e.getX() > xLimit) {
                break;
            }
            if (set.isDrawCircles()) {
                // A plain 3 dp dot in the line colour, with no separate circle colour or hole,
                // unlike the library's default circle.
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(3f), paint);
            }
            if (set.isDrawValues()) {
                // Values are written with the left axis's label format and the line's colour,
                // where the library uses the data set's own value formatter and text colour.
                canvas.drawText(axisLeft.label(e.getY()), px(e.getX()), py(e.getY()) - dp(5f), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, boolean top) {
        if (!legend.isEnabled()) {
            return;
        }
        float textSize = dp(legend.getTextSize());
        float gap = textSize / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        float width = 0f;
        for (LineDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            width += textSize + gap + paint.measureText(label) + gap * 2f;
        }
        RectF area = legend.isDrawInside() ? plot : new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        boolean right = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        float x = right ? area.right - width : area.left;
        float baseline = top ? area.top + textSize * 1.2f : area.bottom - textSize * 0.4f;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(dp(set.getLineWidth()));
                float y = baseline - textSize / 3f;
                canvas.drawLine(x, y, x + textSize, y, paint);
            } else {
                canvas.drawRect(x, baseline - textSize * 0.8f, x + textSize, baseline, paint);
            }
            x += textSize + gap;
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label) + gap * 2f;
        }
    }

    /**
     * A touch (and, when dragging is on, a move) picks the drawn point nearest in x and shows the
     * marker there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled || data == null) {
            return false;
        }
        int action = ev.getActionMasked();
        // The plot is empty until the data has been drawn once.
        if (!plot.isEmpty() && (action == MotionEvent.ACTION_DOWN
                || (action == MotionEvent.ACTION_MOVE && dragEnabled))) {
            float xLimit = xMin + phaseX * (xMax - xMin);
            Entry nearest = null;
            // Only the x distance counts, and a tie keeps the earlier point, whereas the library
            // also weighs the y distance between lines. Tapping the touched point again keeps it,
            // where the library clears it.
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float distance = Math.abs(px(e.getX()) - ev.getX());
                    if (e.getX() <= xLimit && (nearest == null
                            || distance < Math.abs(px(nearest.getX()) - ev.getX()))) {
                        nearest = e;
                        highlightedSet = set;
                    }
                }
            }
            highlighted = nearest;
            if (nearest != null && marker != null) {
                marker.refreshContent(nearest, new Highlight());
            }
            invalidate();
        }
        return true;
    }
}
