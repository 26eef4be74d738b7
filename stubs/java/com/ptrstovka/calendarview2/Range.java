package com.ptrstovka.calendarview2;

/**
 * Stand-in for CalendarView2's day range (see CalendarView2): from and to, both included.
 */
public class Range {
    final CalendarDay from, to;

    private Range(CalendarDay from, CalendarDay to) {
        this.from = from;
        this.to = to;
    }

    public static Range range(CalendarDay from, CalendarDay to) {
        return from.compareTo(to) <= 0 ? new Range(from, to) : new Range(to, from);
    }
}
