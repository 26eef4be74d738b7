/*
 * Opens MyCarsourceDetailsActivity with a "carId" extra and treats a non-empty car name as the
 * sign that the car has loaded. The static open and text helpers are reused by the edit-screen
 * tests. The tests check the fields shown for car 1, the refusal reason and edit buttons of a
 * refused car, and a refresh after a field is changed in Backend. They also check that the static
 * launcher builds an intent that opens the car it is given.
 */
package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quadevan.carrenting.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My car's details: what the stand-in keeps of it, its audit badge, and which edits it allows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarsourceDetailsActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Every test and every open() call needs the owner signed in first, so the car can be
        // fetched.
        Owner.signIn();
    }

    /** Opens the details of a car as its row in my list does, once they have arrived. */
    public static MyCarsourceDetailsActivity open(String carId) {
        Intent intent = new Intent().putExtra("carId", carId);
        final MyCarsourceDetailsActivity details = Robolectric.buildActivity(MyCarsourceDetailsActivity.class, intent).setup().get();
        // The car name is empty until the details reply is applied, so waiting on it makes every
        // other field readable.
        await(() -> text(details, R.id.tv_car_name).length() > 0);
        return details;
    }

    static String text(MyCarsourceDetailsActivity details, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyCar() {
        MyCarsourceDetailsActivity details = open("1");
        assertEquals("宝马3系 320i", text(details, R.id.tv_car_name));
        // Car 1 has passed its audit, so the badge reads passed and, further on, the reason layout
        // is GONE.
        assertEquals("审核通过", text(details, R.id.tv_state));
        assertEquals("GPS导航/倒车影像/蓝牙", text(details, R.id.tv_car_peizhi));
        assertEquals("5座", text(details, R.id.tv_car_seat));
        assertEquals("自动", text(details, R.id.tv_gear_box));
        assertEquals("￥80.00", text(details, R.id.tv_car_price));
        assertEquals("能", text(details, R.id.tv_car_isjichang));
        // Car 1 has no mileage limit, so the unlimited label is shown.
        assertEquals("不限", text(details, R.id.tv_car_mile));
        assertEquals("王小明", text(details, R.id.tv_car_userName));
        // a car on the shelf keeps its base info and its owner's papers
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btn_editinfo).getVisibility());
        assertEquals(View.INVISIBLE, details.findViewById(R.id.btn_edit_chezhurengz).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.layout_reason).getVisibility());
    }

    @Test
    public void aRefusedCarShowsWhyAndMayBeEdited() {
        // A refused car that is not on the shelf; its auditRemark is what the reason layout shows.
        String id = Owner.seedCar("被拒的车", "0", "2");
        synchronized (Backend.lock()) {
            Backend.find("cars", id).put("auditRemark", "照片不清晰");
        }
        MyCarsourceDetailsActivity details = open(id);
        assertEquals("审核失败", text(details, R.id.tv_state));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_reason).getVisibility());
        assertEquals("照片不清晰", text(details, R.id.tv_reason));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_editinfo).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_edit_chezhurengz).getVisibility());
    }

    @Test
    public void pullingToRefreshShowsTheServersChanges() {
        final MyCarsourceDetailsActivity details = open("1");
        // The name changes in Backend only after the first load, so only a fresh request can show
        // it.
        synchronized (Backend.lock()) {
            Backend.find("cars", "1").put("carName", "宝马3系 改名");
        }
        // pullToRefresh calls the screen's refresh listener directly, since the gesture itself
        // needs a drawn screen.
        Owner.pullToRefresh(details.findViewById(R.id.refreshLayout));
        await(() -> "宝马3系 改名".equals(text(details, R.id.tv_car_name)));
    }

    @Test
    public void itsLauncherOpensTheCar() {
        MyCarsourceDetailsActivity from = open("2");
        // The launcher is called from the details of car 2 but is given car "1". The new screen
        // built from the intent it started must load car 1, which shows the id comes from the
        // argument and not from the current screen.
        MyCarsourceDetailsActivity.StartOptionsActivity(from, from.findViewById(R.id.vp_banner), "1");
        Intent intent = shadowOf(from).getNextStartedActivity();
        final MyCarsourceDetailsActivity details = Robolectric.buildActivity(MyCarsourceDetailsActivity.class, intent).setup().get();
        await(() -> "宝马3系 320i".equals(text(details, R.id.tv_car_name)));
    }
}
