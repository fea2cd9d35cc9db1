/*
 * A serializable day value with plain accessors, plus two conversions through java.util.Calendar.
 * getTimeMillis gives local midnight at the start of the stored day. isPunchable compares that
 * with local midnight of the current day.
 */
package com.elreria.baselib.widget.calendarview;

import java.io.Serializable;

/**
 * A day of the check-in calendar: year, month (1 to 12) and day, and whether it is today.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private boolean currentDay;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** Marks this day as today. */
    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isToday() {
        return currentDay;
    }

    /** A check-in for this day is a normal one (today or later), not a make-up of a past day. */
    public boolean isPunchable() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        today.set(java.util.Calendar.HOUR_OF_DAY, 0);
        today.set(java.util.Calendar.MINUTE, 0);
        today.set(java.util.Calendar.SECOND, 0);
        today.set(java.util.Calendar.MILLISECOND, 0);
        // Both sides are midnights, so today itself passes: its start equals the cut-off and >=
        // holds. Yesterday is one day short and fails.
        return getTimeMillis() >= today.getTimeInMillis();
    }

    /** Local midnight at the start of this day. */
    public long getTimeMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // clear() wipes the current time of day, so only year, month and day are set and the hour
        // stays 0.
        calendar.clear();
        // java.util.Calendar counts months from 0, so month 3 is passed as 2. The calendar is
        // lenient by default, so an out-of-range month or day rolls over into the next month or
        // year instead of failing.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }
}
