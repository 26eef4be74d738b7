package com.quadevan.carrenting.widget.carsource;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.widget.home.SearchareaActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car list of an area for a rental period: the period popup, the rows, sorting, the area
 * drop-down, the area picker and the full filters; every new query starts again at page 1.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsourceActivityTest {
    /**
     * A rule field, so JUnit builds a new Backend for every test instance; the seeding helpers
     * below use its static methods.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open; every other helper reads the activity through this field.
     */
    private CarsourceActivity list;
    /**
     * Reassigned on every poll in awaitRows, so it stays null until the first wait and then holds
     * the list view found by the last poll.
     */
    private ListView rows;
    /**
     * The popup window that was latest when last read; open and the title tap in
     * everyNewQueryStartsAtPageOne reread it, otherwise it would still point at a closed popup.
     */
    private PopupWindow period;

    @Before
    public void setUp() throws Exception {
        Screens.freshClicks();
    }

    /** Opens the list of the area; the period popup shows itself a moment later. */
    private void open(String area) {
        // The content and areaType extras carry the area name and its kind; setup() takes the
        // activity through create, start and resume.
        list = Robolectric.buildActivity(CarsourceActivity.class, new Intent().putExtra("content", area).putExtra("areaType", "mainArea")).setup().get();
        // Advances the main looper's clock 300 ms so the delayed period popup gets shown; reading
        // the latest popup before that would miss it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        period = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks tomorrow to the day after next in the period popup and confirms; waits for n rows. */
    private void choosePeriod(int n) throws Exception {
        View pop = period.getContentView();
        // day(1, 10) and day(3, 10) are tomorrow and two days later at 10:00 by the fake clock;
        // pickTime sets the wheels of each date popup and confirms it.
        CarsourceTests.pickTime(pop.findViewById(R.id.tv_time_start), CarsourceTests.day(1, 10));
        CarsourceTests.pickTime(pop.findViewById(R.id.tv_time_end), CarsourceTests.day(3, 10));
        confirm(n);
    }

    private void confirm(int n) throws Exception {
        Screens.click(period.getContentView().findViewById(R.id.btn_ok));
        awaitRows(n);
    }

    private void awaitRows(int n) throws Exception {
        // Done only when the list exists, its adapter holds exactly n rows and no latest dialog is
        // still showing; CarsourceTests.await fails after about 10 s of polling.
        CarsourceTests.await(() -> (rows = list.findViewById(R.id.list)) != null && rows.getAdapter().getCount() == n
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    private String first() {
        // The first text in row 0, which for these rows is the car name.
        return Screens.texts(rows.getAdapter().getView(0, null, rows)).get(0);
    }

    private static void set(String car, String field, String value) {
        synchronized (Backend.lock()) {
            Backend.find("cars", car).put(field, value);
        }
    }

    /** Opens the full filters from the drop-down menu; returns the started request. */
    private Intent openFilters() {
        // Child 0 of the drop-down menu holds the tab headers, and header 4 is the one that starts
        // the full filters, so this depends on the tab order.
        Screens.click(((ViewGroup) ((ViewGroup) list.findViewById(R.id.dropDownMenu)).getChildAt(0)).getChildAt(4));
        return shadowOf(list).getNextStartedActivity();
    }

    /** Stores one filter as FilterCarActivity does and hands its result back to the list. */
    private void filter(Intent filters, String key, String value) {
        // commit() writes before returning, so the value is stored when the list handles the
        // result; 101 is the result code FilterCarActivity sets on confirm, and an empty value
        // clears that filter.
        list.getSharedPreferences("carInfo", Context.MODE_PRIVATE).edit().putString(key, value).commit();
        shadowOf(list).receiveResult(filters, 101, new Intent());
    }

    private ViewGroup menus() {
        // Child 2 of the drop-down menu is its content area; that area's child 2 holds the panels:
        // panel 0 is the sort list, panel 1 the two-level area lists.
        ViewGroup content = (ViewGroup) ((ViewGroup) list.findViewById(R.id.dropDownMenu)).getChildAt(2);
        return (ViewGroup) content.getChildAt(2);
    }

    @Test
    public void listsTheCarsOfTheAreaForThePeriodAndSortsThem() throws Exception {
        set(Owner.seedCar("奔驰C级", "1", "1"), "price", "200");
        open("纽约");
        assertTrue(period.isShowing());
        assertEquals("纽约", ((TextView) period.getContentView().findViewById(R.id.tv_address)).getText().toString());
        Screens.click(period.getContentView().findViewById(R.id.btn_ok));
        // A confirm without both times is refused with a toast and no query.
        assertEquals("请选择开始和结束时间", ShadowToast.getTextOfLatestToast());
        choosePeriod(2);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(Arrays.asList("宝马3系 320i", "路途次数:0次", "￥80.00/天"), Screens.texts(row));
        // substring(5) drops the "yyyy-" part, so the header reads "MM-dd HH:mm-MM-dd HH:mm" for
        // the chosen period.
        assertEquals(CarsourceTests.day(1, 10).substring(5) + "-" + CarsourceTests.day(3, 10).substring(5),
                ((TextView) list.findViewById(R.id.tv_time)).getText().toString());
        assertFalse(period.isShowing());
        // Tapping a row opens its details with the car id and the list's own areaType.
        rows.performItemClick(row, 0, 0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(CarsourceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        assertEquals("mainArea", details.getStringExtra("areaType"));
        ((ListView) menus().getChildAt(0)).performItemClick(null, 1, 1);
        CarsourceTests.await(() -> "奔驰C级".equals(first()));
    }

    @Test
    public void everyNewQueryStartsAtPageOne() throws Exception {
        // Eleven seeded cars plus the reference car make 12, more than the first page of 10, so
        // one loadMore appends the last 2.
        for (int i = 0; i < 11; i++) {
            set(Owner.seedCar("宝马3系 二手", "1", "1"), "price", "90");
        }
        open("纽约");
        choosePeriod(10);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        Screens.loadMore(refresh);
        awaitRows(12);

        // another area through the picker, confirmed in the period popup
        Screens.click(list.findViewById(R.id.layout_title));
        // The title tap opens a fresh period popup, so period must be read again.
        period = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(period.getContentView().findViewById(R.id.btn_choice_area));
        Intent picker = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchareaActivity.class.getName(), picker.getComponent().getClassName());
        // The picker receives the current area name.
        assertEquals("纽约", picker.getStringExtra("areaName"));
        // Result 102 carries the new area and its type; the title changes at once.
        shadowOf(list).receiveResult(picker, 102, new Intent().putExtra("content", "曼哈顿").putExtra("areaType", "area"));
        assertEquals("曼哈顿", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // Exactly 10 rather than 12 or more shows that the new area replaced the rows from page 1
        // instead of appending.
        confirm(10);

        // the full filters
        Screens.loadMore(refresh);
        awaitRows(12);
        Intent filters = openFilters();
        assertEquals(FilterCarActivity.class.getName(), filters.getComponent().getClassName());
        assertTrue(filters.getSerializableExtra("data") instanceof ConfigEntity);
        // A cap of 85 drops every seed at 90 and keeps only the BMW at 80.
        filter(filters, "maxPrice", "85");
        awaitRows(1);
        assertEquals("宝马3系 320i", first());

        // an area of the drop-down
        filter(filters, "maxPrice", "");
        awaitRows(10);
        Screens.loadMore(refresh);
        awaitRows(12);
        // In the area panel, item 1 of the first list and then item 0 of the second narrow the
        // list to a single car.
        ViewGroup areas = (ViewGroup) menus().getChildAt(1);
        ((ListView) areas.getChildAt(0)).performItemClick(null, 1, 1);
        ((ListView) areas.getChildAt(1)).performItemClick(null, 0, 0);
        awaitRows(1);
        assertEquals("丰田塞纳 混动", first());
    }

    @Test
    public void sevenSeatsAndUpFindsLargerCarsWhileOtherCountsStayExact() throws Exception {
        // Seat counts of 8, 7 and 6 beside the 5-seat reference car, four rows in all.
        for (String[] car : new String[][]{{"别克GL8", "8"}, {"本田奥德赛", "7"}, {"大众途安", "6"}}) {
            set(Owner.seedCar(car[0], "1", "1"), "seat", car[1]);
        }
        open("纽约");
        choosePeriod(4);
        Intent filters = openFilters();
        // A seat value of 7 matches cars with 7 or more seats.
        filter(filters, "seat", "7");
        awaitRows(2);
        assertEquals(Arrays.asList("别克GL8", "本田奥德赛"), Arrays.asList(first(), Screens.texts(rows.getAdapter().getView(1, null, rows)).get(0)));
        // A seat value of 6 matches only exactly 6 seats.
        filter(filters, "seat", "6");
        awaitRows(1);
        assertEquals("大众途安", first());
    }

    @Test
    public void anAreaPickedAfterTheMenusFailedToLoadStillBecomesTheArea() throws Exception {
        // Without the mainAreas reference data the drop-down menus fail to load, and the awaited
        // toast shows that failure happened.
        synchronized (Backend.lock()) {
            Screens.reference().remove("mainAreas");
        }
        open("纽约");
        CarsourceTests.await(() -> ShadowToast.getTextOfLatestToast() != null);
        Screens.click(period.getContentView().findViewById(R.id.btn_choice_area));
        // No areaType extra this time; the title still takes the picked area.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), 102, new Intent().putExtra("content", "迈阿密"));
        assertEquals("迈阿密", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
    }
}
