/*
 * Drives the car owner's order list through its three tabs with Robolectric. Setup first creates
 * three orders under the renter's sign-in. It marks the ended one in Backend, then signs in as the
 * owner and opens the list. Each test selects a tab with the shared `tab` helper, takes a row with
 * `row`, and clicks the row or one of its buttons. It then checks either which screen was started
 * next or the order's map in Backend.
 */
package com.quadevan.carrenting.widget.mycarsource.myorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarownerOrderEntity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.order.CarconditionSeeActivity;
import com.quadevan.carrenting.widget.order.Orders;
import com.quadevan.carrenting.widget.order.ReturnvisitActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.tab;
import static com.quadevan.carrenting.widget.order.Orders.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner's orders by tab (waiting for pick-up, in use, ended) and the actions of their rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MycarOrderActivityTest {
    @Rule
    public Backend backend = new Backend();

    private String waiting, inUse, ended;
    private MycarOrderActivity activity;

    @Before
    public void open() throws Exception {
        Orders.signIn();
        // The three orders are created with states "2", "3" and "4", and the tests expect one of
        // them on each tab: waiting, in use and ended.
        waiting = Orders.order("2");
        inUse = Orders.order("3");
        ended = Orders.order("4");
        // This is set on the ended order before the owner's list loads. The ended row is later
        // expected to offer the visit button, "查看回访", as its first action.
        Backend.find("orders", ended).put("isVisitBack", "1");
        // The owner signs in only after all three orders exist, so the list's first load can see
        // every one of them.
        Owner.signIn();
        // `setup()` takes the screen through create, start and resume, so its first load has been
        // triggered by the time the tests run.
        activity = Robolectric.buildActivity(MycarOrderActivity.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's `getNextStartedActivity` removes the intent it returns from the queue. Each
     * call therefore reports the next screen started after the one read before.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheOrdersByTab() {
        // The waiting tab is read with 1 as its last argument, matching its single order. The row
        // hides its whole button bar.
        View row = row(tab(activity, "1", 1), 0);
        assertEquals("等待用户取车", text(row, R.id.tv_state));
        assertEquals(View.GONE, row.findViewById(R.id.layout_button).getVisibility());
        assertEquals("出行时间:2027-01-10 10:00 至 2027-01-13 10:00", text(row, R.id.tv_time));
        // Switching tabs is done by clicking the tab buttons, after which `tab` is called with
        // that tab's key.
        click(activity.findViewById(R.id.btn_doing));
        row = row(tab(activity, "2", 1), 0);
        assertEquals("查看车况", text(row, R.id.btn_action_1));
        assertEquals("确认归还", text(row, R.id.btn_action_2));
        click(activity.findViewById(R.id.btn_end));
        row = row(tab(activity, "3", 1), 0);
        assertEquals("已结束", text(row, R.id.tv_state));
        assertEquals("查看回访", text(row, R.id.btn_action_1));
    }

    @Test
    public void anOrderInUseShowsItsConditionAndIsReturned() {
        click(activity.findViewById(R.id.btn_doing));
        ListView list = tab(activity, "2", 1);
        // The list is kept, but the row is fetched again before each click instead of being held
        // across actions.
        click(row(list, 0).findViewById(R.id.btn_action_1));
        assertEquals(CarconditionSeeActivity.class.getName(), started());

        click(row(list, 0).findViewById(R.id.btn_action_2));
        // The return screen that "确认归还" started is committed here with nothing run in between. Its
        // result is then handed back to this list.
        MyorderDetailsActivityTest.giveBack(activity, () -> { });
        // The in-use tab is read again with 0 as its last argument, since the returned order has
        // left it.
        tab(activity, "2", 0);
        // Confirming the return moves the order from state "3" to "4", the state the ended tab
        // holds.
        assertEquals("4", Backend.find("orders", inUse).get("state"));
    }

    @Test
    public void anEndedOrderShowsItsVisitAndIsDeleted() {
        click(activity.findViewById(R.id.btn_end));
        ListView list = tab(activity, "3", 1);
        click(row(list, 0).findViewById(R.id.btn_action_1));
        assertEquals(ReturnvisitActivity.class.getName(), started());

        click(row(list, 0).findViewById(R.id.btn_action_2));
        // The delete button opens a confirmation dialog. Its OK button sits in the dialog's own
        // layout, so it is looked up by id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        tab(activity, "3", 0);
        // The order map still exists in Backend after the delete. The owner's deletion shows only
        // as a `deletedByOwner` value.
        assertNotNull(Backend.find("orders", ended).get("deletedByOwner"));
    }

    @Test
    public void aRowOpensTheOrdersDetails() {
        // The item click passes no view, position 0 and id 0. Only the position is needed to reach
        // the first row's order.
        tab(activity, "1", 1).performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyorderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the row's `CarownerOrderEntity.DataBean` as the serializable
        // extra "data". Its id must be the waiting order's id.
        assertEquals(waiting, ((CarownerOrderEntity.DataBean) next.getSerializableExtra("data")).getId());
    }
}
