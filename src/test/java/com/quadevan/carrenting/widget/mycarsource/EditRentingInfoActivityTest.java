/*
 * Tests the renting-info editor, opened from a car's details after sign-in. The static open and
 * save helpers are shared by name with other tests. open waits for the screen's loading dialog.
 * save commits, waits for the screen to finish, and insists on result code 101. Two tests change
 * the mileage limit through its two controls and read "limitMiles" back from Backend. A third
 * walks the form's checks in order: each commit that fails shows a toast and leaves the screen
 * open.
 */
package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing my car's renting info from its details: price, discounts, mileage limit; the checks
 * before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRentingInfoActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Runs before every test, so the details that open reaches can load the signed-in owner's
        // car.
        Owner.signIn();
    }

    /** The renting-info screen as the details of the car open it, once the areas have arrived. */
    public static EditRentingInfoActivity open(String carId) {
        MyCarsourceDetailsActivity details = MyCarsourceDetailsActivityTest.open(carId);
        click(details.findViewById(R.id.btn_edit_zucheinfo));
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        EditRentingInfoActivity edit = Robolectric.buildActivity(EditRentingInfoActivity.class, intent).setup().get();
        // Waits for the loading dialog of the screen's own request, so the form is filled before a
        // test edits it.
        Owner.awaitLoaded();
        return edit;
    }

    /** Saves and waits until the screen has closed. */
    public static void save(final EditRentingInfoActivity edit) {
        click(edit.findViewById(R.id.btn_commit));
        await(edit::isFinishing);
        // Any result code other than 101 fails here, so a caller gets an assertion failure and not
        // a silent unsaved car.
        assertEquals(101, shadowOf(edit).getResultCode());
    }

    @Test
    public void editsPriceAndMileage() {
        String id = Owner.seedCar("限程的车", "1", "1");
        // The fields are written under the Backend lock before the screen opens, so it loads a
        // limit of 200 at 2 per mile.
        synchronized (Backend.lock()) {
            Backend.find("cars", id).put("limitMiles", "200");
            Backend.find("cars", id).put("milePrice", "2");
        }
        EditRentingInfoActivity edit = open(id);
        // Once a location is stored, the label shows a fixed "already set" text rather than the
        // location itself.
        assertEquals("已设置", ((TextView) edit.findViewById(R.id.tv_location)).getText().toString());
        // The limit and per-mile price are both formatted into one summary: 200 and 2 read "over
        // 200 miles, ￥2/mile".
        assertEquals("超过200英里, ￥2/英里", ((TextView) edit.findViewById(R.id.tv_mile)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_price)).setText("95");
        click(edit.findViewById(R.id.et_mile_number));
        // Picking "unlimited" disables the per-mile price field; the limit is then saved as "0".
        pick("不限");
        assertFalse(edit.findViewById(R.id.et_mile_price).isEnabled());
        save(edit);
        assertEquals("95", carField(id, "price"));
        assertEquals("0", carField(id, "limitMiles"));
    }

    @Test
    public void theUnlimitedOptionIsSaved() {
        String id = Owner.seedCar("限程的车", "1", "1");
        synchronized (Backend.lock()) {
            Backend.find("cars", id).put("limitMiles", "200");
        }
        EditRentingInfoActivity edit = open(id);
        // The other way to reach "unlimited": btn_mile shows the choices and tv_mile_buxian picks
        // it. It is saved as "0" just as the picker is.
        click(edit.findViewById(R.id.btn_mile));
        click(edit.findViewById(R.id.tv_mile_buxian));
        save(edit);
        assertEquals("0", carField(id, "limitMiles"));
    }

    @Test
    public void checksThePriceAndDiscounts() {
        // Car "1" comes from the data file, so it needs no seeding.
        EditRentingInfoActivity edit = open("1");
        ((EditText) edit.findViewById(R.id.et_price)).setText(".");
        click(edit.findViewById(R.id.btn_commit));
        assertEquals("请输入价格！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_price)).setText("80");
        ((EditText) edit.findViewById(R.id.et_zhekou3_6)).setText(".");
        click(edit.findViewById(R.id.btn_commit));
        assertEquals("请输入3-6天折扣", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_zhekou3_6)).setText("5");
        ((EditText) edit.findViewById(R.id.et_zhekou7_29)).setText("3");
        click(edit.findViewById(R.id.btn_commit));
        assertEquals("7-29天折扣不能小于3-6天的折扣", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_zhekou7_29)).setText("30");
        click(edit.findViewById(R.id.btn_commit));
        assertEquals("30天以上折扣不能小于7-29天的折扣", ShadowToast.getTextOfLatestToast());
        // Each refusal happens before anything is sent, so the screen never closes.
        assertFalse(edit.isFinishing());
    }
}
