/*
 * Checks the shared city picker against a TextView. Each clickOnItem picks from the dialog shown
 * most recently, so the three clicks choose a province, then a city, then an area. Items 1, 0 and
 * 2 must leave the three names joined with no separator in the field.
 */
package com.common.myapplibrary.picker;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shared city picker: province, city and area from the assets, joined into the text field. */
@RunWith(RobolectricTestRunner.class)
public class PickerUtilsTest {
    @Test
    public void cityPickerWritesTheChosenProvinceCityAndArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView city = new TextView(activity);
        PickerUtils.getInstance(activity).showCityPickerView(city);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("上海市上海市浦东新区", city.getText().toString());
    }
}
