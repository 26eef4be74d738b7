package com.quadevan.carrenting.widget.mycarsource.release;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ptrstovka.calendarview2.CalendarView2;
import com.quadevan.carrenting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Setting the stop-renting period: a range of days from the calendar, never starting before today.
 */
@RunWith(RobolectricTestRunner.class)
public class StoprentingActivityTest {

    @Test
    public void aRangeNextMonthIsKeptAndHandedBack() {
        StoprentingActivity activity = Robolectric.buildActivity(StoprentingActivity.class).setup().get();
        CalendarView2 calendar = activity.findViewById(R.id.calendarView2);
        tap(calendar, ">");
        tap(calendar, "10");
        tap(calendar, "12");
        click(activity.findViewById(R.id.btn_commit));

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String ym = next.get(Calendar.YEAR) + "-" + (next.get(Calendar.MONTH) + 1) + "-";
        String time = ym + "10," + ym + "11," + ym + "12";
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast()+" rc="+shadowOf(activity).getResultCode()+" finishing="+activity.isFinishing()+" prefs="+activity.getSharedPreferences("carInfo", Context.MODE_PRIVATE).getAll());
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals(time, shadowOf(activity).getResultIntent().getStringExtra("time"));
        assertEquals(time, activity.getSharedPreferences("carInfo", Context.MODE_PRIVATE).getString("time", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRangeStartingBeforeTodayIsRefused() {
        StoprentingActivity activity = Robolectric.buildActivity(StoprentingActivity.class).setup().get();
        CalendarView2 calendar = activity.findViewById(R.id.calendarView2);
        tap(calendar, "<");
        tap(calendar, "10");
        tap(calendar, "12");
        assertEquals("停租开始时间不能小于当前时间!", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.btn_commit));
        assertEquals("请选择时间段!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** A click through ButterKnife's debouncer, which lets one click through until the main looper runs. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the cell of the calendar that shows the text: a day number, or "<" / ">" for the month. */
    static void tap(View view, String text) {
        if (!clickFirst(view, text)) {
            throw new AssertionError("no cell " + text);
        }
    }

    private static boolean clickFirst(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
