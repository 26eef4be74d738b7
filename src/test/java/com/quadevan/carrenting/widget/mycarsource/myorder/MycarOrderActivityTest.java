package com.quadevan.carrenting.widget.mycarsource.myorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.order.CarconditionBackcarActivity;
import com.quadevan.carrenting.widget.order.CarconditionSeeActivity;
import com.quadevan.carrenting.widget.order.Orders;
import com.quadevan.carrenting.widget.order.ReturnvisitActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.quadevan.carrenting.widget.mycarsource.Owner.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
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
        waiting = Orders.order("2");
        inUse = Orders.order("3");
        ended = Orders.order("4");
        synchronized (Backend.lock()) {
            Backend.find("orders", ended).put("isVisitBack", "1");
        }
        Owner.signIn();
        activity = Robolectric.buildActivity(MycarOrderActivity.class).setup().get();
    }

    /** The list of the tab (state "1", "2" or "3") once it shows the given number of rows. */
    private ListView tab(int page, final int rows) {
        final String flag = "" + (page + 1);
        final ListView[] list = new ListView[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MycarOrderListFragment && flag.equals(f.getArguments().getString("Flag")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list);
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOrdersByTab() {
        View row = Orders.row(tab(0, 1), 0);
        assertEquals("等待用户取车", text(row, R.id.tv_state));
        assertEquals(View.GONE, row.findViewById(R.id.layout_button).getVisibility());
        assertEquals("出行时间:2027-01-10 10:00 至 2027-01-13 10:00", text(row, R.id.tv_time));

        click(activity.findViewById(R.id.btn_doing));
        row = Orders.row(tab(1, 1), 0);
        assertEquals("查看车况", text(row, R.id.btn_action_1));
        assertEquals("确认归还", text(row, R.id.btn_action_2));

        click(activity.findViewById(R.id.btn_end));
        row = Orders.row(tab(2, 1), 0);
        assertEquals("已结束", text(row, R.id.tv_state));
        assertEquals("查看回访", text(row, R.id.btn_action_1));
        assertEquals("删除", text(row, R.id.btn_action_2));
    }

    @Test
    public void anOrderInUseShowsItsConditionAndIsReturned() {
        click(activity.findViewById(R.id.btn_doing));
        ListView list = tab(1, 1);
        click(Orders.row(list, 0).findViewById(R.id.btn_action_1));
        Intent see = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarconditionSeeActivity.class.getName(), see.getComponent().getClassName());
        assertEquals(inUse, see.getStringExtra("id"));

        click(Orders.row(list, 0).findViewById(R.id.btn_action_2));
        ShadowActivity.IntentForResult back = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("1", back.intent.getStringExtra("carid"));
        final CarconditionBackcarActivity giveBack = Robolectric.buildActivity(CarconditionBackcarActivity.class, back.intent).setup().get();
        click(giveBack.findViewById(R.id.btn_commit));
        await(giveBack::isFinishing);
        shadowOf(activity).receiveResult(back.intent, shadowOf(giveBack).getResultCode(), null);
        tab(1, 0);
        assertEquals("4", Backend.find("orders", inUse).get("state"));
    }

    @Test
    public void anEndedOrderShowsItsVisitAndIsDeleted() {
        click(activity.findViewById(R.id.btn_end));
        ListView list = tab(2, 1);
        click(Orders.row(list, 0).findViewById(R.id.btn_action_1));
        Intent visit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReturnvisitActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(ended, visit.getStringExtra("id"));

        click(Orders.row(list, 0).findViewById(R.id.btn_action_2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        tab(2, 0);
        assertNotNull(Backend.find("orders", ended).get("deletedByOwner"));
    }

    @Test
    public void aRowOpensTheOrdersDetails() {
        ListView list = tab(0, 1);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyorderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(waiting, ((com.quadevan.carrenting.entity.CarownerOrderEntity.DataBean) next.getSerializableExtra("data")).getId());
    }
}
