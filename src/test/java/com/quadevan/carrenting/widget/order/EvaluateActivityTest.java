/*
 * Tests the evaluation screen for a finished order in state "4", opened with the bean that
 * Orders.bean builds from the backend row. setUp waits until the four comment tags have loaded.
 * One test saves tags, score and text and checks the "comments" table; the other checks that
 * nothing is sent without a tag.
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The renter evaluates a finished order. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    @Rule
    public Backend backend = new Backend();

    private String orderId;
    private EvaluateActivity activity;
    private GridView tags;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
        orderId = Orders.order("4");
        activity = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("data", Orders.bean(orderId))).setup().get();
        tags = activity.findViewById(R.id.gv_comment);
        // Tags load asynchronously; clicking before the grid holds all four would select nothing.
        Screens.await(() -> tags.getAdapter().getCount() == 4);
    }

    @Test
    public void evaluationIsSavedWithTagsAndScore() throws Exception {
        // The stored start time carries seconds, which the label drops.
        assertEquals("开始时间：2027-01-10 10:00", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_updown).getVisibility());
        tags.performItemClick(tags.getChildAt(0), 0, 0);
        // Tags at positions 0 and 3 are expected back as "11,14", joined by a comma in click
        // order.
        tags.performItemClick(tags.getChildAt(3), 3, 3);
        ((RatingBar) activity.findViewById(R.id.rb_score)).setRating(4.5f);
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("车很干净，取车方便");

        Orders.click(activity.findViewById(R.id.btn_commit));
        Screens.await(activity::isFinishing);

        assertEquals(101, shadowOf(activity).getResultCode());
        // isComment changes from the "0" that Orders.order stored to "1".
        assertEquals("1", Backend.find("orders", orderId).get("isComment"));
        synchronized (Backend.lock()) {
            Map<String, Object> comment = Backend.table("comments").get(0);
            assertEquals("11,14", comment.get("tagIds"));
            // The 4.5 rating is expected as "9", twice the star value.
            assertEquals("9", comment.get("score"));
            assertEquals("车很干净，取车方便", comment.get("content"));
        }
    }

    @Test
    public void aTagIsRequired() throws Exception {
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("不错");
        Orders.click(activity.findViewById(R.id.btn_commit));

        assertEquals("请选择评论标签！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused commit writes no comment row and leaves the screen open.
        assertTrue(Backend.table("comments").isEmpty());
    }
}
