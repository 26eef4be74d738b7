/*
 * Exercises FilterCarActivity with the reference data fetched in setUp. Choices made on the grids,
 * the list dialogs, the mileage bar, the price fields and the two time popups are written to the
 * "carInfo" preferences on confirm and shown again when the screen reopens. Further tests cover
 * reset, the price checks and the time checks. The preferences persist across activities within a
 * test, so a test can seed them before open and read them after confirm.
 */
package com.quadevan.carrenting.widget.carsource;

import com.quadevan.carrenting.Screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quadevan.carrenting.widget.carsource.CarsourceTests.day;
import static com.quadevan.carrenting.widget.carsource.CarsourceTests.pickTime;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterCarActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ConfigEntity config;
    private SharedPreferences carInfo;

    @Before
    public void setUp() throws Exception {
        Screens.freshClicks();
        // Fetched fresh for each test, because the Backend rule is new each time.
        config = CarsourceTests.config();
        // The same preferences file that the car list reads the filters from.
        carInfo = RuntimeEnvironment.getApplication().getSharedPreferences("carInfo", Context.MODE_PRIVATE);
    }

    private FilterCarActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterCarActivity.class);
        // The grids and dialogs are built from this reference data.
        intent.putExtra("data", config);
        return Robolectric.buildActivity(FilterCarActivity.class, intent).setup().get();
    }

    private static void tapGrid(Activity a, int id, int position) {
        GridView grid = a.findViewById(id);
        // Passes a freshly built row view, because performItemClick needs a view even though none
        // is on screen.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static void pick(Activity a, int rowId, int item) {
        a.findViewById(rowId).performClick();
        // Tapping the row opens a list dialog; the item is chosen on the latest one and the looper
        // is idled so the choice is applied.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenFiltersAreKeptForTheCarListAndShownAgain() {
        FilterCarActivity a = open();
        // Car type item 1 is stored as "SUV".
        tapGrid(a, R.id.gv_car_type, 1);
        tapGrid(a, R.id.gv_car_ini, 0);
        // Items 0 and 2 of the feature grid are joined with a comma in the order tapped.
        tapGrid(a, R.id.gv_car_ini, 2);
        tapGrid(a, R.id.gv_car_color, 2);
        pick(a, R.id.btn_isjichang, 1);
        // Seat item 3 is stored as "5", and gearbox item 2 on the next line as "auto".
        pick(a, R.id.btn_zuowei, 3);
        pick(a, R.id.btn_bianshu, 2);
        ((IndicatorSeekBar) a.findViewById(R.id.sb_mile)).setProgress(200f);
        ((EditText) a.findViewById(R.id.et_min_price)).setText("50");
        ((EditText) a.findViewById(R.id.et_max_price)).setText("150");
        String start = day(1, 10), end = day(4, 10);
        pickTime(a.findViewById(R.id.btn_start), start);
        pickTime(a.findViewById(R.id.btn_end), end);
        a.findViewById(R.id.btn_ok).performClick();

        // Result 101 is the code the car list expects from this screen.
        assertEquals(101, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals("SUV", carInfo.getString("carType", null));
        assertEquals("GPS导航,蓝牙", carInfo.getString("carConfig", null));
        assertEquals("红色", carInfo.getString("color", null));
        assertEquals("1", carInfo.getString("isAirport", null));
        assertEquals("5", carInfo.getString("seat", null));
        assertEquals("auto", carInfo.getString("gearbox", null));
        assertEquals("200", carInfo.getString("mile", null));
        assertEquals("50", carInfo.getString("minPrice", null));
        assertEquals("150", carInfo.getString("maxPrice", null));
        assertEquals(start, carInfo.getString("startTime", null));
        assertEquals(end, carInfo.getString("endTime", null));
        // tvStart is the start time without its "yyyy-" prefix.
        assertEquals(start.substring(5), carInfo.getString("tvStart", null));

        FilterCarActivity again = open();
        assertTrue(((CheckedTextView) ((GridView) again.findViewById(R.id.gv_car_type)).getAdapter()
                .getView(1, null, null).findViewById(R.id.tv_lable)).isChecked());
        assertEquals("GPS导航,蓝牙", text(again, R.id.tv_tese));
        assertEquals("红色", text(again, R.id.tv_color));
        assertEquals("是", text(again, R.id.tv_isJc));
        assertEquals("5座", text(again, R.id.tv_carnum));
        assertEquals("自动", text(again, R.id.tv_gear_box));
        assertEquals(200, ((IndicatorSeekBar) again.findViewById(R.id.sb_mile)).getProgress());
        // After reopening, this label shows the end time without the year.
        assertEquals(end.substring(5), text(again, R.id.tv_start_end));
    }

    @Test
    public void resetClearsTheFiltersButKeepsTheTimes() {
        // Filters seeded before open; "semi" shows as 手动 in the gearbox label.
        carInfo.edit().putString("carType", "SUV").putString("color", "红色").putString("seat", "5")
                .putString("gearbox", "semi").putString("mile", "120").putString("brandId", "1")
                .putString("startTime", day(1, 9)).putString("tvStart", day(1, 9).substring(5)).commit();
        FilterCarActivity a = open();
        assertEquals("手动", text(a, R.id.tv_gear_box));

        a.findViewById(R.id.btn_rest).performClick();
        assertEquals("条件重置成功！", ShadowToast.getTextOfLatestToast());
        // Reset writes empty strings for the choices rather than removing the keys, and it puts
        // the mileage back to 350.
        assertEquals("", carInfo.getString("carType", null));
        assertEquals("", carInfo.getString("brandId", null));
        assertEquals("350", carInfo.getString("mile", null));
        assertEquals("", text(a, R.id.tv_color));
        assertEquals("", text(a, R.id.tv_carnum));
        assertEquals("", text(a, R.id.tv_gear_box));
        assertEquals(350, ((IndicatorSeekBar) a.findViewById(R.id.sb_mile)).getProgress());
        // The times survive the reset.
        assertEquals(day(1, 9).substring(5), text(a, R.id.tv_start_time));
    }

    @Test
    public void confirmNeedsAValidPriceRangeAndBothTimes() {
        FilterCarActivity a = open();
        ((EditText) a.findViewById(R.id.et_max_price)).setText("100");
        a.findViewById(R.id.btn_ok).performClick();
        // The checks run in order: a missing minimum first, then min above max, then the missing
        // times.
        assertEquals("请输入最低价", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_min_price)).setText("200");
        // Lets queued work from the text change run before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("最低价不能大于最高价", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_min_price)).setText("100");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void timesMustLieAheadAndInOrder() {
        FilterCarActivity a = open();
        // Picking an end time before any start time is refused.
        pickTime(a.findViewById(R.id.btn_end), day(2, 10));
        assertEquals("请选择开始时间!", ShadowToast.getTextOfLatestToast());
        // A start time in the past is refused, and the label stays empty.
        pickTime(a.findViewById(R.id.btn_start), day(-1, 10));
        assertEquals("开始时间不能小于等于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tv_start_time));
        pickTime(a.findViewById(R.id.btn_start), day(2, 10));
        // An end time one hour before the start is refused, and the label stays empty.
        pickTime(a.findViewById(R.id.btn_end), day(2, 9));
        assertEquals("开始时间不能大于等于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tv_start_end));
    }
}
