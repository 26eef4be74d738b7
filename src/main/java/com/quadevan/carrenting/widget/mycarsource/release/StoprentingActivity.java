/*
 * Lets the user pick a stop-renting date range on a range-mode calendar, restores the last saved
 * range, and returns the chosen range to the caller. initData reads the "time" value from the
 * "carInfo" preferences and preselects it. The range listener rebuilds the shared time string from
 * each selection. The commit click checks that string again, saves it back to the same
 * preferences, and finishes with result code 101, passing it as the "time" extra. The time field
 * is the only state handed from the listener to the click handler, so an empty value means no
 * valid range is selected.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnRangeSelectedListener;
import com.ptrstovka.calendarview2.Range;
import com.quadevan.carrenting.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class StoprentingActivity extends BaseActivity {

    @BindView(R.id.calendarView2)
    CalendarView2 calendarView2;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    /**
     * Opened in initData; the commit branch of myClick relies on initData having run first.
     */
    private SharedPreferences.Editor editor;

    /**
     * Comma-joined list with one entry per selected day; empty when no valid range is selected.
     */
    private String time = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_stoprenting;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("停租时间");
        setImmerseLayout(titleBar.layout_title);
        calendarView2.setSelectionMode(CalendarView2.SELECTION_MODE_RANGE);

        SharedPreferences sp = getSharedPreferences("carInfo", MODE_PRIVATE);
        editor = sp.edit();
        time = sp.getString("time", "");
        if (!TextUtils.isEmpty(time)) {
            // Only the first and last entries are used, so a one-day value gives a range whose two
            // ends are the same day.
            String[] data = time.split(",");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                CalendarDay form = new CalendarDay(format.parse(data[0]));
                CalendarDay to = new CalendarDay(format.parse(data[data.length - 1]));
                calendarView2.select(Range.range(form, to));
                calendarView2.setCurrentDate(format.parse(data[0]));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        calendarView2.setOnRangeSelectedListener(new OnRangeSelectedListener() {
            @Override
            public void onRangeSelected(@NonNull CalendarView2 widget, @NonNull List<CalendarDay> dates) {
                // Cleared first so that a rejected range leaves nothing for the commit button to
                // submit.
                time = "";
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String newTime = format.format(System.currentTimeMillis());
                // CalendarDay months start at 0, hence the +1, and the parts are not zero-padded,
                // so month index 2 and day 5 give year-3-5.
                if (DateUtils.compareDate(dates.get(0).getYear() + "-" + (dates.get(0).getMonth() + 1) + "-" + dates.get(0).getDay(), newTime, "yyyy-MM-dd")) {
                    //  小于当前时间
                    ToastUtils.showToast("停租开始时间不能小于当前时间!", 100);
                    // Dropping the selection while time is already empty keeps the calendar and
                    // the string in step.
                    calendarView2.clearSelection();
                } else {
                    for (CalendarDay date : dates) {
                        String day = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
                        if (TextUtils.isEmpty(time)) {
                            time = time + day;
                        } else {
                            time = time + "," + day;
                        }
                    }

                }
                LogUtil.v("TAG-Time", time);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String newTime = format.format(System.currentTimeMillis());
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast("请选择时间段!", 100);
                } else {
                    String[] split1 = time.split(",");

                    // Checked again here because time may come straight from preferences in
                    // initData without passing the listener's check, and the current day can move
                    // on while the screen is open.
                    if (DateUtils.compareDate(split1[0], newTime, "yyyy-MM-dd")) {
                        //  小于当前时间
                        ToastUtils.showToast("停租开始时间不能小于当前时间!", 100);
                    } else {
                        // commit writes synchronously, so the value is stored before the screen
                        // closes and the next opening restores it.
                        editor.putString("time", time);
                        editor.commit();
                        Intent data = new Intent();
                        data.putExtra("time", time);
                        // The caller gets code 101 with the same comma-joined string that was just
                        // saved.
                        setResult(101, data);
                        onBackPressed();
                    }
                }
                break;
        }
    }
}
