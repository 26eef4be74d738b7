package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Intent;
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

import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the service area of my car: a main area and some of its parts, handed back to the
 * renting info and sent with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionareaActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void picksTheServiceArea() {
        Owner.signIn();
        EditRentingInfoActivity edit = EditRentingInfoActivityTest.open("1");
        click(edit.findViewById(R.id.btn_area));
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        SelectionareaActivity area = Robolectric.buildActivity(SelectionareaActivity.class, intent).setup().get();
        ListView parts = area.findViewById(R.id.lv_list);
        area.<android.widget.GridView>findViewById(R.id.gv_list).performItemClick(null, 1, 1);
        assertEquals("南海滩", ((TextView) parts.getAdapter().getView(0, null, parts)).getText().toString());
        parts.performItemClick(null, 0, 0);
        area.onBackPressed();

        assertEquals(102, shadowOf(area).getResultCode());
        shadowOf(edit).receiveResult(intent, 102, shadowOf(area).getResultIntent());
        assertEquals("迈阿密", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        EditRentingInfoActivityTest.save(edit);
        assertEquals("2", carField("1", "mainAreaId"));
        assertEquals("迈阿密", carField("1", "mainAreaName"));
        assertEquals("21", carField("1", "areaIds"));
        assertEquals("南海滩", carField("1", "areaName"));
    }
}
