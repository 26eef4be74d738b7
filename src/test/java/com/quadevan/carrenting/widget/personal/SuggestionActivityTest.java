/*
 * Drives the feedback screen under Robolectric with the Backend rule in place: a signed-in user
 * types into the input and taps commit, and each case then checks the toast, whether the screen is
 * finishing and the rows of the feedback table. The first case expects exactly one row carrying
 * the user's id and the typed text; the second expects whitespace-only input to be refused, with
 * the screen left open and no row written.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.widget.EditText;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sendsTheSuggestionAndGoesBack() throws Exception {
        // The id returned here is what the stored row's userId must equal further down.
        String id = Backend.signIn("renter@example.com");
        final SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("取车地点希望能显示在地图上");
        Screens.click(activity.findViewById(R.id.btn_commit));
        // The toast and table checks come after this wait, so they see the state once the screen
        // has started to close.
        Screens.await(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Table reads are made while holding Backend.lock(), the same monitor both cases take.
        synchronized (Backend.lock()) {
            List<Map<String, Object>> feedback = Backend.table("feedback");
            assertEquals(1, feedback.size());
            assertEquals(id, feedback.get(0).get("userId"));
            assertEquals("取车地点希望能显示在地图上", feedback.get(0).get("content"));
        }
    }

    @Test
    public void sendsNothingWhenTheTextIsBlank() {
        Backend.signIn("renter@example.com");
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input)).setText("  ");
        Screens.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        synchronized (Backend.lock()) {
            assertTrue(Backend.table("feedback").isEmpty());
        }
    }
}
