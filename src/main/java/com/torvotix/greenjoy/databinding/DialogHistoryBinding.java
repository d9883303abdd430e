/*
 * Holds typed references to a history dialog: a time text, a close icon, a CalendarView and a
 * LineChart. Both inflate overloads produce the tree and pass it to bind, which resolves each
 * child by ID in field order and fails on the first missing one. The class only looks views up; it
 * sets no data, listeners or other state on the calendar or chart.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;

/**
 * Binding for R.layout.dialog_history: the picked date and close icon, a calendar and the line
 * chart of that day.
 */
public final class DialogHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; the only caller is bind, which passes four views it has already checked.
   */
  private DialogHistoryBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull LineChart chart, @NonNull ImageView ivClose, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.chart = chart;
    this.ivClose = ivClose;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.dialog_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHistoryBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      // calendar_view is looked up first, so it is named in the error whenever it is missing,
      // whatever else is also absent.
      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogHistoryBinding((LinearLayout) rootView, calendarView, chart, ivClose,
          tvTime);
    }
    // Reached only through a break, when id holds the resource ID of the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
