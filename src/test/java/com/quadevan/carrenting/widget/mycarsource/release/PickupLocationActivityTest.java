/*
 * Tests the map screen for picking the pick-up point and provides `tapMap`, which
 * `ReleaseActivityTest` also uses. `tapMap` runs the map screen the caller started for a result
 * and checks how many overlays it shows. It taps the map, confirms, tears the screen down and
 * hands the result back to the caller. The test edits car "1", picks a new point and saves. It
 * then expects the point's latitude and longitude as the car's `lat` and `lon`.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.mycarsource.EditRentingInfoActivity;
import com.quadevan.carrenting.widget.mycarsource.EditRentingInfoActivityTest;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking my car's pick-up point on the map: the car's point is marked, a tap moves it, and the
 * new point is sent with the renting info.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupLocationActivityTest {
    @Rule
    public Backend backend = new Backend();

    /** On the map the caller has just started: taps a point, confirms, leaves; returns the point. */
    static Intent tapMap(Activity caller, int markers) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The controller is kept so the screen can be taken through the rest of its lifecycle
        // after the result has been read.
        ActivityController<PickupLocationActivity> controller = Robolectric.buildActivity(PickupLocationActivity.class, started.intent).setup();
        MapView map = controller.get().findViewById(R.id.mapview);
        // The overlay count tells whether a point is marked on opening. Editing an existing car
        // passes 1, while the new car in `ReleaseActivityTest` passes 0.
        assertEquals(markers, map.getMap().getOverlays().size());
        // The touches go to the map's first child view at (30, 40). A down and an up at the same
        // place 50 ms apart make a single tap.
        View surface = map.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 40, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, 40, 0));
        click(controller.get().findViewById(R.id.btn_commit));
        // The result intent is read before the screen is destroyed, while the controller still
        // holds it.
        Intent point = shadowOf(controller.get()).getResultIntent();
        // The map screen goes through pause, stop and destroy before the caller receives its
        // result.
        controller.pause().stop().destroy();
        // The result code handed to the caller is 103 as written here. It is not read from the map
        // screen, unlike the data.
        shadowOf(caller).receiveResult(started.intent, 103, point);
        return point;
    }

    @Test
    public void picksThePickUpPointOnTheMap() {
        Owner.signIn();
        EditRentingInfoActivity edit = EditRentingInfoActivityTest.open("1");
        click(edit.findViewById(R.id.btn_cheak_location));
        Intent point = tapMap(edit, 1);
        // The returned latitude has to differ from 40.7484, which shows that the tap moved the
        // point.
        assertNotEquals(40.7484, point.getDoubleExtra("lat", 0), 1e-9);
        EditRentingInfoActivityTest.save(edit);
        // The car stores each coordinate as the decimal string of the double that was returned.
        // The extra "lng" is saved as the car's "lon".
        assertEquals("" + point.getDoubleExtra("lat", 0), carField("1", "lat"));
        assertEquals("" + point.getDoubleExtra("lng", 0), carField("1", "lon"));
    }
}
