package com.torvotix.greenjoy.view.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.torvotix.greenjoy.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Chart marker that shows the highlighted entry's value with a unit, plus an hours:minutes time in
 * brackets.
 */
public class HistoryMarker extends MarkerView {
    private final TextView mTvValue, mTvTime;
    private final String mUnit;
    /** Epoch milliseconds that each entry's x counts from. */
    public long baseTime;

    public HistoryMarker(Context context, String unit) {
        super(context, R.layout.chart_marker);
        // find the TextView with the id `view_chart_mk_value`
        mTvValue = findViewById(R.id.view_chart_mk_value);
        // find the TextView with the id `view_chart_mk_time`
        mTvTime = findViewById(R.id.view_chart_mk_time);
        // A null unit becomes empty so the concatenation does not append the text "null".
        mUnit = (unit == null ? "" : unit);
    }

    // draw the marker above and to the left of the highlighted point
    @Override
    public MPPointF getOffset() {
        // The marker's bottom-right corner sits on the point, so a 120x60 marker is drawn 120 px
        // left and 60 px up.
        return new MPPointF(-getWidth(), -getHeight());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refreshContent(Entry e, Highlight highlight) {
        if (mTvValue != null) {
            mTvValue.setText(e.getY() + mUnit);
            // format DateTime
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String time = sdf.format(baseTime + (long) e.getX());
            // A 24-hour time such as "14:05" shows as "(14:05)".
            mTvTime.setText(String.format(Locale.getDefault(),"(%s)", time));
        }
        // Runs after the texts are set so the marker is measured and laid out with the new
        // content.
        super.refreshContent(e, highlight);
    }
}
