/*
 * Drives the return-visit screen of one order under Robolectric, with the tables held by the
 * Backend rule. setUp signs in through Orders and creates an order. It then writes the visit flag
 * and remark onto the stored order row and starts the screen with the order's id, number and image
 * in the intent. The test waits for the remark, checks the order fields and the charges list, then
 * taps the question link and checks that the chat it opens is tied to this order.
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.message.ChatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The renter reads the platform's return visit and asks about it. */
@RunWith(RobolectricTestRunner.class)
public class ReturnvisitActivityTest {
    @Rule
    public Backend backend = new Backend();

    private String orderId;
    private ReturnvisitActivity activity;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
        orderId = Orders.order("4");
        // The order row is changed while holding Backend.lock(), the same lock the assertions take
        // before they read a table.
        synchronized (Backend.lock()) {
            Map<String, Object> o = Backend.find("orders", orderId);
            o.put("isVisitBack", "1");
            o.put("backRemark", "车辆已按时归还");
        }
        // The orderNo extra is shown back with a "NO." prefix, so "202701101" is expected as
        // "NO.202701101".
        Intent intent = new Intent().putExtra("id", orderId).putExtra("orderNo", "202701101")
                .putExtra("img", "ref/car_1a.png");
        activity = Robolectric.buildActivity(ReturnvisitActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void visitShowsTheChargesAndOpensAChatAboutTheOrder() throws Exception {
        // Polls until the remark has text, and only then checks any field that the same load
        // fills.
        Screens.await(() -> text(R.id.tv_remark).length() > 0);

        assertEquals("车辆已按时归还", text(R.id.tv_remark));
        assertEquals("王小明", text(R.id.tv_carname));
        assertEquals("NY-3201", text(R.id.tv_carId));
        assertEquals("NO.202701101", text(R.id.tv_order_num));
        ListView charges = activity.findViewById(R.id.lv_withhold);
        assertEquals(2, charges.getAdapter().getCount());
        // Of the two charge rows, position 1 is the rent line; a null convertView makes the
        // adapter build a fresh row.
        View rent = charges.getAdapter().getView(1, null, charges);
        assertEquals("租金", ((TextView) rent.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("￥240.00", ((TextView) rent.findViewById(R.id.tv_price)).getText().toString());

        Orders.click(activity.findViewById(R.id.tv_question));
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The first conversation row must be the one the tap created: the chat intent carries its
        // id, and its fkId is this order's id.
        synchronized (Backend.lock()) {
            Map<String, Object> con = Backend.table("conversations").get(0);
            assertEquals(con.get("id"), chat.getStringExtra("id"));
            assertEquals(orderId, con.get("fkId"));
        }
    }
}
