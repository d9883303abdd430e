// A small stand-in for CalendarView (com.haibin.calendarview), written for this app from its
// callers (dialog/HistoryDialog and its binding).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows one month: a title between previous and next buttons, then the days in weeks starting
 * on Sunday. Tapping a day inside the range selects it and tells the listener; a day outside it
 * is reported as out of range. It opens on today's month with today selected.
 */
public class CalendarView extends LinearLayout {
    private final TextView title;
    private final GridLayout days;
    private int minDate = 0;
    private int maxDate = Integer.MAX_VALUE;
    private int shownYear, shownMonth;
    private int selected;
    private OnCalendarSelectListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView previous = new TextView(context);
        previous.setText("<");
        previous.setPadding(32, 16, 32, 16);
        previous.setOnClickListener(v -> showMonth(shownYear, shownMonth - 1));
        title = new TextView(context);
        TextView next = new TextView(context);
        next.setText(">");
        next.setPadding(32, 16, 32, 16);
        next.setOnClickListener(v -> showMonth(shownYear, shownMonth + 1));
        header.addView(previous);
        header.addView(title);
        header.addView(next);
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = date(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
    }

    private static int date(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    /**
     * The days that can be selected, both ends included; months are 1 to 12.
     */
    public void setRange(int minYear, int minMonth, int minDay,
                         int maxYear, int maxMonth, int maxDay) {
        minDate = date(minYear, minMonth, minDay);
        maxDate = date(maxYear, maxMonth, maxDay);
        showMonth(shownYear, shownMonth);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the grid with the month's days; a month out of 1 to 12 rolls into the next or
     * previous year.
     */
    private void showMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        shownYear = first.get(java.util.Calendar.YEAR);
        shownMonth = first.get(java.util.Calendar.MONTH) + 1;
        title.setText(String.format(Locale.getDefault(), "%d-%02d", shownYear, shownMonth));
        days.removeAllViews();
        for (int i = 1; i < first.get(java.util.Calendar.DAY_OF_WEEK); i++) {
            days.addView(new TextView(getContext()), cell());
        }
        for (int day = 1; day <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); day++) {
            Calendar calendar = new Calendar(shownYear, shownMonth, day);
            int date = date(shownYear, shownMonth, day);
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(day));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 16, 0, 16);
            cell.setTextColor(date < minDate || date > maxDate ? Color.LTGRAY : Color.BLACK);
            if (date == selected) {
                cell.setBackgroundColor(Color.LTGRAY);
            }
            cell.setOnClickListener(v -> onDayClick(calendar, date));
            days.addView(cell, cell());
        }
    }

    private GridLayout.LayoutParams cell() {
        return new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
    }

    private void onDayClick(Calendar calendar, int date) {
        if (date < minDate || date > maxDate) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = date;
        showMonth(shownYear, shownMonth);
        if (listener != null) {
            listener.onCalendarSelect(calendar, true);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
