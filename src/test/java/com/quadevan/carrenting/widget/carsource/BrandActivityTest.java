/*
 * Tests the chain of car pickers: FilterCarActivity or a direct start opens BrandActivity, which
 * leads to CarSystemActivity, and in the add-car flow on to CarSystemnextActivity. The brand data
 * comes from CarsourceTests.config(). next() builds each following activity from the intent the
 * previous one started, so the extras travel as in the app. The final tap writes ids and names to
 * the "carInfo" preferences and finishes every picker in the chain. Further tests cover sorting
 * and jumping with the letter side bar, and the series screen's back button.
 */
package com.quadevan.carrenting.widget.carsource;

import com.quadevan.carrenting.Screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.sortlist.SideBar;
import com.common.myapplibrary.sortlist.SortModel;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ConfigEntity config;
    private SharedPreferences carInfo;

    @Before
    public void setUp() throws Exception {
        Screens.freshClicks();
        config = CarsourceTests.config();
        // The same preferences file the pickers write to; the tests read the chosen ids and names
        // from it after the last tap.
        carInfo = RuntimeEnvironment.getApplication().getSharedPreferences("carInfo", Context.MODE_PRIVATE);
    }

    /**
     * Consumes the next started intent, asserts its target and sets up that activity from the same
     * intent, so the extras the previous screen put in reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void tapRow(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // A fresh row view from the adapter stands in for the clicked child, and the position
        // doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void filterFlowPicksABrandsSeries() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterCarActivity.class);
        intent.putExtra("data", config);
        FilterCarActivity filter = Robolectric.buildActivity(FilterCarActivity.class, intent).setup().get();
        filter.findViewById(R.id.btn_brand_more).performClick();
        BrandActivity brands = next(filter, BrandActivity.class);

        ListView list = brands.findViewById(R.id.lv_citylist);
        // The brands come out in this order, and row 1 starts a new letter group, so its catalog
        // header shows "F".
        assertEquals("宝马", name(list, 0));
        assertEquals("丰田", name(list, 1));
        assertEquals("F", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_catalog)).getText().toString());
        tapRow(brands, R.id.lv_citylist, 1);
        CarSystemActivity series = next(brands, CarSystemActivity.class);
        assertEquals("丰田", ((TextView) series.findViewById(R.id.tv_brand_name)).getText().toString());
        // The back button is visible when the series screen is reached from the filter, and gone
        // in the add-car flow.
        assertEquals(View.VISIBLE, series.findViewById(R.id.btn_back).getVisibility());

        // In the filter flow, a series tap ends the pick: no model screen opens, modelId is stored
        // as "", and both pickers finish.
        tapRow(series, R.id.list, 1);
        assertEquals("2", carInfo.getString("brandId", null));
        assertEquals("22", carInfo.getString("seriesId", null));
        assertEquals("塞纳", carInfo.getString("seriesName", null));
        assertEquals("", carInfo.getString("modelId", null));
        assertTrue(brands.isFinishing());
        assertTrue(series.isFinishing());
    }

    @Test
    public void addCarFlowPicksTheModel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class);
        // The "form" value "添加车辆" selects the add-car flow, in which a series tap opens the model
        // screen instead of finishing.
        intent.putExtra("form", "添加车辆");
        intent.putExtra("carList", (Serializable) config.getBrands());
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        tapRow(brands, R.id.lv_citylist, 0);
        CarSystemActivity series = next(brands, CarSystemActivity.class);
        assertEquals(View.GONE, series.findViewById(R.id.btn_back).getVisibility());
        tapRow(series, R.id.list, 0);
        CarSystemnextActivity models = next(series, CarSystemnextActivity.class);
        assertEquals("宝马 3系", ((TextView) models.findViewById(R.id.tv_brand_name)).getText().toString());

        // Model row 1 yields id "112" and name "330i", and all six keys are stored together.
        tapRow(models, R.id.list, 1);
        assertEquals("1", carInfo.getString("brandId", null));
        assertEquals("宝马", carInfo.getString("brandName", null));
        assertEquals("11", carInfo.getString("seriesId", null));
        assertEquals("3系", carInfo.getString("seriesName", null));
        assertEquals("112", carInfo.getString("modelId", null));
        assertEquals("330i", carInfo.getString("modelName", null));
        assertTrue(brands.isFinishing() && series.isFinishing() && models.isFinishing());
    }

    @Test
    public void sideBarSortsByLetterAndJumpsBackToTheTop() {
        List<ConfigEntity.BrandsBean> many = new ArrayList<>();
        // 26 brands named "Zbrand" down to "Abrand", added in reverse so the test shows the
        // adapter sorts them.
        for (char c = 'Z'; c >= 'A'; c--) {
            ConfigEntity.BrandsBean b = new ConfigEntity.BrandsBean();
            b.setBrandName(c + "brand");
            many.add(b);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class);
        intent.putExtra("carList", (Serializable) many);
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        ListView list = brands.findViewById(R.id.lv_citylist);
        SideBar bar = brands.findViewById(R.id.sideBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Abrand", ((SortModel) list.getAdapter().getItem(0)).getName());
        assertEquals("Zbrand", ((SortModel) list.getAdapter().getItem(25)).getName());

        // Each entry of SideBar.b gets an equal share of the bar's height, so this y lies in the
        // middle of the slot at index 25; touching there scrolls the list forward.
        touch(bar, bar.getHeight() * 25.5f / SideBar.b.length);
        assertTrue(list.getFirstVisiblePosition() > 0);
        // A touch in the top slot jumps back to position 0, and a touch in the bottom slot leaves
        // the list there.
        touch(bar, 1);
        assertEquals(0, list.getFirstVisiblePosition());
        touch(bar, bar.getHeight() - 1);
        assertEquals(0, list.getFirstVisiblePosition());
    }

    /**
     * Sends a down and an up event at x = 5 and the given y, then drains the looper so the scroll
     * request has been applied.
     */
    private static void touch(View bar, float y) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seriesBackButtonReturnsToTheFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSystemActivity.class);
        intent.putExtra("data", config);
        intent.putExtra("brand", config.getBrands().get(0));
        CarSystemActivity series = Robolectric.buildActivity(CarSystemActivity.class, intent).setup().get();
        // Back only finishes the series screen and starts nothing, which returns the user to the
        // filter.
        series.findViewById(R.id.btn_back).performClick();
        assertTrue(series.isFinishing());
        assertNull(shadowOf(series).getNextStartedActivity());
    }
}
