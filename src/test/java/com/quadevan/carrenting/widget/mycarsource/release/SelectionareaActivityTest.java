/*
 * Tests the service area screen and provides `pickArea`, which `ReleaseActivityTest` also uses.
 * `pickArea` opens the area screen the caller started for a result and taps an optional main area
 * and an optional part. It then presses back and hands the result code and intent back to the
 * caller. The tests edit car "1" and save it through `EditRentingInfoActivityTest`. They then
 * check the car's `mainAreaId`, `mainAreaName`, `areaIds` and `areaName` in Backend.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;

import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the service area of my car: a main area and one of its parts, handed back to the renting
 * info and sent with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionareaActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * On the area screen the caller has just started: picks a main area (none: -1) and taps a part
     * (none: -1), then goes back.
     */
    static void pickArea(Activity caller, int main, int part) {
        // This throws if the caller has not just started a screen for a result.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        SelectionareaActivity area = Robolectric.buildActivity(SelectionareaActivity.class, started.intent).setup().get();
        // The main area grid is tapped before the part list, so the parts tapped belong to the
        // area chosen here. A negative index leaves the shown area unchanged.
        if (main >= 0) {
            area.<GridView>findViewById(R.id.gv_list).performItemClick(null, main, main);
        }
        if (part >= 0) {
            area.<ListView>findViewById(R.id.lv_list).performItemClick(null, part, part);
        }
        // The selection goes back through the back press. Result code and data are read from the
        // finished screen and delivered with the caller's own intent.
        area.onBackPressed();
        shadowOf(caller).receiveResult(started.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    @Test
    public void picksTheServiceArea() {
        Owner.signIn();
        EditRentingInfoActivity edit = EditRentingInfoActivityTest.open("1");
        click(edit.findViewById(R.id.btn_area));
        // Main area index 1 with part index 0 is expected to save as `mainAreaId` "2", "迈阿密",
        // `areaIds` "21" and "南海滩".
        pickArea(edit, 1, 0);
        assertEquals("迈阿密", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        EditRentingInfoActivityTest.save(edit);
        assertEquals("2", carField("1", "mainAreaId"));
        assertEquals("迈阿密", carField("1", "mainAreaName"));
        assertEquals("21", carField("1", "areaIds"));
        assertEquals("南海滩", carField("1", "areaName"));
    }

    @Test
    public void partsOfAnAreaLeftAreNotKept() {
        Owner.signIn();
        EditRentingInfoActivity edit = EditRentingInfoActivityTest.open("1");
        click(edit.findViewById(R.id.btn_area));
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        SelectionareaActivity area = Robolectric.buildActivity(SelectionareaActivity.class, started.intent).setup().get();
        // Here a part is tapped before the main area is switched to row 1, so that part belongs to
        // the area that was left. The saved pair is expected to be "1|11".
        area.<ListView>findViewById(R.id.lv_list).performItemClick(null, 1, 1);
        area.<GridView>findViewById(R.id.gv_list).performItemClick(null, 1, 1);
        area.onBackPressed();
        shadowOf(edit).receiveResult(started.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        EditRentingInfoActivityTest.save(edit);
        assertEquals("1|11", carField("1", "mainAreaId") + "|" + carField("1", "areaIds"));
    }

    @Test
    public void aReopenedSelectionKeepsItsMainArea() {
        Owner.signIn();
        EditRentingInfoActivity edit = EditRentingInfoActivityTest.open("1");
        click(edit.findViewById(R.id.btn_area));
        // The first visit saves main area 0 with part 1, which is "纽约" and "12". On the reopened
        // screen no main area is tapped and part row 0 is tapped.
        pickArea(edit, 0, 1);
        click(edit.findViewById(R.id.btn_area));
        pickArea(edit, -1, 0);
        // The reopened screen still shows "纽约" as its main area. The saved part is expected to
        // stay "12", "布鲁克林".
        assertEquals("纽约", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        EditRentingInfoActivityTest.save(edit);
        assertEquals("1|纽约|12|布鲁克林", carField("1", "mainAreaId") + "|" + carField("1", "mainAreaName") + "|"
                + carField("1", "areaIds") + "|" + carField("1", "areaName"));
    }
}
