package com.ptrstovka.calendarview2;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Stand-in for CalendarView2's range listener (see CalendarView2): every day of the range the user
 * picked, in order.
 */
public interface OnRangeSelectedListener {
    void onRangeSelected(@NonNull CalendarView2 widget, @NonNull List<CalendarDay> dates);
}
