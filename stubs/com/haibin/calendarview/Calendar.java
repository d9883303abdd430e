// A small stand-in for CalendarView's Calendar (com.haibin.calendarview), written for this app
// from its callers (dialog/HistoryDialog).
package com.haibin.calendarview;

/**
 * A day of the calendar.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    /**
     * Month is 1 to 12.
     */
    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day of the month, from 1.
     */
    public int getDay() {
        return day;
    }

    /**
     * The month, 1 to 12.
     */
    public int getMonth() {
        return month;
    }

    /**
     * The year.
     */
    public int getYear() {
        return year;
    }
}
