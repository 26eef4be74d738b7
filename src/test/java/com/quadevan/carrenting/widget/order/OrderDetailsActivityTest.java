/*
 * Tests the details screen of one renter order, opened with the bean of an order in a chosen
 * state. open() waits for the car number because details are fetched after the screen starts.
 * started() pops the next activity the screen launched and checks its class, so each call consumes
 * one launch. Results are fed back with receiveResult to check what the screen does when the
 * evaluate and pick-up screens return. The remaining tests follow the chat, return-visit and
 * delete actions.
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.carsource.LocationActivity;
import com.quadevan.carrenting.widget.message.ChatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** One order's details and what the renter can do from there. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    @Rule
    public Backend backend = new Backend();

    private OrderDetailsActivity activity;
    private String id;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
    }

    /**
     * Each call inserts a new order and overwrites id, so a test calls it once.
     */
    private void open(String state) throws Exception {
        id = Orders.order(state);
        Intent intent = new Intent().putExtra("data", Orders.bean(id));
        activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        Screens.await(() -> text(R.id.tv_carId).length() > 0);
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the following
     * launch.
     */
    private Intent started(Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void detailsShowTheCarTheTripAndTheMoney() throws Exception {
        open("1");

        assertEquals("未开始", text(R.id.tv_ord_state));
        assertEquals("NY-3201", text(R.id.tv_carId));
        assertEquals("3天", text(R.id.tv_day));
        assertEquals(3, ((GridView) activity.findViewById(R.id.gv_brand)).getAdapter().getCount());
        // From Orders.order: 80.00 per day for 3 days gives the total 240.00, and the pay amount
        // 740.00 adds the 500 deposit.
        assertEquals("￥80.00/天", text(R.id.tv_price));
        assertEquals("￥240.00", text(R.id.tv_total_price));
        assertEquals("不限英里", text(R.id.tv_mile));
        assertEquals("￥740.00", text(R.id.tv_pay_money));
        // An order in state "1" has no deposit paid yet, so its first action is the deposit.
        assertEquals("支付押金", text(R.id.btn_action_1));
    }

    @Test
    public void afterEvaluatingTheDetailsAreFetchedAgain() throws Exception {
        open("4");
        Orders.click(activity.findViewById(R.id.btn_action_1));
        Intent evaluate = started(EvaluateActivity.class);
        // A new car number can only appear if the screen reads the backend again after the result.
        synchronized (Backend.lock()) {
            Backend.find("cars", "1").put("carNo", "NY-3202");
        }
        // Code 101 is the result EvaluateActivityTest sees when an evaluation is saved.
        shadowOf(activity).receiveResult(evaluate, 101, null);
        Screens.await(() -> "NY-3202".equals(text(R.id.tv_carId)));

        // After the fetch that follows the evaluation, the first action button is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_action_1).getVisibility());
        Orders.click(activity.findViewById(R.id.btn_link));
        // The chat screen starts only after a reply, so the test waits for the launch before
        // checking it.
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        started(ChatActivity.class);
    }

    @Test
    public void afterPickingUpTheOrderIsInUseAndShowsTheMap() throws Exception {
        open("2");
        Orders.click(activity.findViewById(R.id.btn_action_1));
        Intent pickUp = started(CarconditionActivity.class);
        assertEquals(id, pickUp.getStringExtra("id"));
        // Code 102 is what the pick-up screen returns; the assertion follows with no wait, so
        // handling the result must change the label itself.
        shadowOf(activity).receiveResult(pickUp, 102, null);

        assertEquals("进行中", text(R.id.tv_ord_state));
        Orders.click(activity.findViewById(R.id.btn_action_1));
        started(LocationActivity.class);
    }

    @Test
    public void returnVisitOpensWithTheOrder() throws Exception {
        id = Orders.order("4");
        synchronized (Backend.lock()) {
            // Set before the bean is built, so the bean the screen opens with carries the flag.
            Backend.find("orders", id).put("isVisitBack", "1");
        }
        activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("data", Orders.bean(id))).setup().get();
        Orders.click(activity.findViewById(R.id.btn_action_2));

        Intent visit = started(ReturnvisitActivity.class);
        Map<String, Object> order = Backend.find("orders", id);
        assertEquals(id, visit.getStringExtra("id"));
        // The extras come from the order row: indentNo as "orderNo" and fistImg as "img".
        assertEquals(order.get("indentNo"), visit.getStringExtra("orderNo"));
        assertEquals(order.get("fistImg"), visit.getStringExtra("img"));
    }

    @Test
    public void serviceChatIsAboutThisOrder() throws Exception {
        open("3");
        Orders.click(activity.findViewById(R.id.btn_link));
        Screens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent chat = started(ChatActivity.class);
        // The chat's "id" extra names a conversation tied to this order: type "indent" with fkId
        // set to the order id.
        Map<String, Object> con = Backend.find("conversations", chat.getStringExtra("id"));
        assertEquals("indent", con.get("type"));
        assertEquals(id, con.get("fkId"));
    }

    @Test
    public void deletedOrderClosesTheDetails() throws Exception {
        open("4");
        Orders.click(activity.findViewById(R.id.btn_action_3));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Orders.click(dialog.findViewById(R.id.btn_ok));
        Screens.await(activity::isFinishing);

        assertFalse(dialog.isShowing());
        // Deleting finishes the screen with 101 and marks the order deletedByUser instead of
        // removing the row.
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals("1", Backend.find("orders", id).get("deletedByUser"));
    }
}
