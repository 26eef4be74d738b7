package com.ptrstovka.calendarview2;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for CalendarView2's day (see CalendarView2): a date without time; the month counts
 * from 0, as Calendar's does.
 */
public class CalendarDay implements Comparable<CalendarDay> {
    private final int year, month, day;

    public CalendarDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    CalendarDay(Calendar c) {
        this(c.getTime());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    Calendar toCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    @Override
    public int compareTo(CalendarDay o) {
        return (year - o.year) * 1000 + (month - o.month) * 40 + (day - o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
