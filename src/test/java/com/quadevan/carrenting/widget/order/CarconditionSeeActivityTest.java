/*
 * Checks that CarconditionSeeActivity loads a recorded pick-up and shows it without letting it be
 * edited. The record is inserted straight into the "situations" table with five slot pictures, a
 * remark and two extra pictures. The owner then signs in, and the screen is opened with the order
 * id alone.
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The owner looks at the condition the renter recorded at pick-up. */
@RunWith(RobolectricTestRunner.class)
public class CarconditionSeeActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void recordedConditionIsShownReadOnly() throws Exception {
        Orders.signIn();
        String orderId = Orders.order("3");
        Map<String, Object> pick = new LinkedHashMap<>();
        pick.put("indentId", orderId);
        pick.put("type", "pick");
        pick.put("remark", "左后门有划痕");
        for (String k : new String[]{"dashboardImg", "carFrontImg", "carBackImg", "carLeftImg", "carRightImg"}) {
            pick.put(k, "upload/" + k + ".png");
        }
        pick.put("environmentImgs", "upload/a.png,upload/b.png");
        Backend.insert("situations", pick);
        // The owner signs in only after the record is stored, so the screen shows data written for
        // the renter's order.
        Backend.signIn("owner@example.com");

        CarconditionSeeActivity activity = Robolectric.buildActivity(CarconditionSeeActivity.class,
                new Intent().putExtra("id", orderId)).setup().get();
        final EditText remark = activity.findViewById(R.id.et_input_remarks);
        // The record arrives asynchronously, so the test waits for the remark to fill before
        // asserting.
        Screens.await(() -> remark.getText().length() > 0);

        assertEquals("左后门有划痕", remark.getText().toString());
        assertFalse(remark.isEnabled());
        GridView others = activity.findViewById(R.id.gv_other_img);
        // Both comma-separated pictures appear, with no extra cell, since nothing can be added on
        // this screen.
        assertEquals(2, others.getAdapter().getCount());
        // Each picture's delete button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, others.getAdapter().getView(0, null, others).findViewById(R.id.btn_del).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());
    }
}
