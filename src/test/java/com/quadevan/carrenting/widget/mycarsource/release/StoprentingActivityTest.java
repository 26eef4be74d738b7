/*
 * Tests the stop-renting calendar screen. It pages the calendar by its "<" and ">" labels and taps
 * two days to mark a range. A range next month is expanded into one entry per day and returned as
 * the extra "time" with result code 101. It is also kept in the "carInfo" preferences. A range in
 * a past month is refused with a toast when picked, so a later commit reports that no period is
 * chosen and leaves the result cancelled.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.app.Activity;
import android.content.Context;

import com.ptrstovka.calendarview2.CalendarView2;
import com.quadevan.carrenting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.Screens.freshClicks;
import static com.quadevan.carrenting.widget.mycarsource.Owner.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setting the stop-renting period: a range of days from the calendar, never starting before today.
 */
@RunWith(RobolectricTestRunner.class)
public class StoprentingActivityTest {
    private StoprentingActivity activity;
    private CalendarView2 calendar;

    @Before
    public void open() {
        // `freshClicks` is called before each screen is built.
        freshClicks();
        activity = Robolectric.buildActivity(StoprentingActivity.class).setup().get();
        calendar = activity.findViewById(R.id.calendarView2);
    }

    @Test
    public void aRangeNextMonthIsKeptAndHandedBack() {
        // The ">" label pages to next month, and days 10 and 12 mark a range that should include
        // 11.
        withText(calendar, ">").performClick();
        withText(calendar, "10").performClick();
        withText(calendar, "12").performClick();
        click(activity.findViewById(R.id.btn_commit));

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // `Calendar.MONTH` counts from 0, hence the added 1. Month index 2 gives "3". Neither the
        // month nor the day is zero-padded.
        String ym = next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-";
        // The range is written as every day from the 10th to the 12th, joined with commas: three
        // dates.
        String time = ym + "10," + ym + "11," + ym + "12";
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals(time, shadowOf(activity).getResultIntent().getStringExtra("time"));
        // The same string is also saved in the "carInfo" preferences under "time".
        assertEquals(time, activity.getSharedPreferences("carInfo", Context.MODE_PRIVATE).getString("time", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRangeStartingBeforeTodayIsRefused() {
        // The "<" label pages back a month, so days 10 to 12 lie in the past. The refusal comes as
        // soon as the range is picked.
        withText(calendar, "<").performClick();
        withText(calendar, "10").performClick();
        withText(calendar, "12").performClick();
        assertEquals("停租开始时间不能小于当前时间!", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.btn_commit));
        // After the refusal no range is kept, so commit reports the missing period. The screen
        // sets no result, and the result code stays `RESULT_CANCELED`.
        assertEquals("请选择时间段!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
