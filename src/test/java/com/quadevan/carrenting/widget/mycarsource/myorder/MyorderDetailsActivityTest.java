/*
 * Opens the owner's order details screen straight from an intent, then checks the prices shown, a
 * refresh, the service chat, confirming the return and deleting. `open` builds the row the list
 * would pass by copying the order's Backend map into a `CarownerOrderEntity.DataBean`. It then
 * signs in as the owner, starts the screen and waits until the day count is filled in, before any
 * test asserts. `giveBack` is shared with `MycarOrderActivityTest`. It commits the return screen
 * the caller started and hands its result back, with a hook run in between.
 */
package com.quadevan.carrenting.widget.mycarsource.myorder;

import com.quadevan.carrenting.Screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarownerOrderEntity;
import com.quadevan.carrenting.widget.message.ChatActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.order.CarconditionBackcarActivity;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner's order details: what the order costs, a pull to refresh, contacting service,
 * confirming the return and deleting an ended order.
 */
@RunWith(RobolectricTestRunner.class)
public class MyorderDetailsActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() throws Exception {
        // Orders are created under this sign-in. `open` switches to the owner before the screen
        // starts.
        Orders.signIn();
    }

    /** Opens the details of the order with the row my orders list gives for it, once they have arrived. */
    private static MyorderDetailsActivity open(String orderId) {
        Gson gson = new Gson();
        // A Gson round trip turns the Backend map into a DataBean by field name. Gson skips map
        // keys that have no matching field.
        Object row = gson.fromJson(gson.toJson(Backend.find("orders", orderId)), CarownerOrderEntity.DataBean.class);
        Owner.signIn();
        final MyorderDetailsActivity details = Robolectric.buildActivity(MyorderDetailsActivity.class,
                new Intent().putExtra("data", (java.io.Serializable) row)).setup().get();
        // `tv_day` stays empty until the details have been shown, so the assertions that follow do
        // not read the layout's initial text.
        await(() -> text(details, R.id.tv_day).length() > 0);
        return details;
    }

    private static String text(MyorderDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndRefreshes() {
        String id = Orders.order("3");
        final MyorderDetailsActivity details = open(id);
        assertEquals("出租中", text(details, R.id.tv_ord_state));
        // An order in state "3" shows "出租中" and lasts 3 days here.
        assertEquals("3天", text(details, R.id.tv_day));
        assertEquals("01-10", text(details, R.id.tv_date_start));
        assertEquals("￥80.00/天", text(details, R.id.tv_price));
        // The expected total ￥240.00 is the 3 days at ￥80.00 a day. The refresh below shows that
        // this figure is read from the order's `totalPrice`.
        assertEquals("￥240.00", text(details, R.id.tv_total_price));
        assertEquals("不限英里", text(details, R.id.tv_mile));

        // The Backend map is changed while holding `Backend.lock()`, so other code synchronizing
        // on that lock cannot interleave with the edit.
        synchronized (Backend.lock()) {
            Backend.find("orders", id).put("totalPrice", "260.00");
        }
        // The pull only starts a reload. The new total is therefore awaited rather than asserted
        // at once.
        Owner.pullToRefresh(details.findViewById(R.id.refreshLayout));
        await(() -> "￥260.00".equals(text(details, R.id.tv_total_price)));
    }

    @Test
    public void contactsServiceAboutTheOrder() {
        String id = Orders.order("2");
        MyorderDetailsActivity details = open(id);
        // An order in state "2" shows no second action button.
        assertEquals(View.GONE, details.findViewById(R.id.btn_action_2).getVisibility());
        click(details.findViewById(R.id.btn_link));
        // The click sends a request first, and the chat screen is only expected once loading is
        // done.
        Owner.awaitLoaded();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen's "id" extra names a conversation in Backend, which is tied to the order
        // through `fkId` and the type "indent".
        Map<String, Object> con = Backend.find("conversations", chat.getStringExtra("id"));
        assertEquals(id, con.get("fkId"));
        assertEquals("indent", con.get("type"));
    }

    @Test
    public void confirmsTheReturnAndShowsTheEndedOrder() {
        String id = Orders.order("3");
        final MyorderDetailsActivity details = open(id);
        click(details.findViewById(R.id.btn_action_2));
        // The price changes after the return screen has finished but before its result arrives.
        // The ￥250.00 awaited below can therefore only come from a reload made after the result.
        giveBack(details, () -> Backend.find("orders", id).put("totalPrice", "250.00"));
        assertEquals("已结束", text(details, R.id.tv_ord_state));
        // Once the order has ended, the second action button turns into "删除".
        assertEquals("删除", text(details, R.id.btn_action_2));
        await(() -> "￥250.00".equals(text(details, R.id.tv_total_price)));
        // The return moves the order from state "3" to state "4".
        assertEquals("4", Backend.find("orders", id).get("state"));
    }

    /** Returns the car on the return screen the caller has just started; then the caller hears of it. */
    static void giveBack(Activity caller, Runnable meanwhile) {
        // This throws if the caller started no screen for a result. The caller must have clicked
        // its return button just before.
        ShadowActivity.IntentForResult back = shadowOf(caller).getNextStartedActivityForResult();
        // The return screen is built with the very intent the caller sent, so it gets the same
        // extras.
        final CarconditionBackcarActivity giveBack = Robolectric.buildActivity(CarconditionBackcarActivity.class, back.intent).setup().get();
        click(giveBack.findViewById(R.id.btn_commit));
        // The commit finishes the screen only after its request has completed, so finishing is
        // awaited instead of checked.
        await(giveBack::isFinishing);
        meanwhile.run();
        // The result goes back with the original intent, so the caller sees its own request code.
        // The result code is whatever the return screen set, and no data is passed.
        shadowOf(caller).receiveResult(back.intent, shadowOf(giveBack).getResultCode(), null);
    }

    @Test
    public void deletesAnEndedOrder() {
        String id = Orders.order("4");
        final MyorderDetailsActivity details = open(id);
        click(details.findViewById(R.id.btn_action_2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming in the dialog closes it at once. The delete request and the screen's closing
        // follow afterwards.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        await(details::isFinishing);
        assertEquals("删除订单成功！", ShadowToast.getTextOfLatestToast());
        // The order is not removed from Backend. It is marked with `deletedByOwner`.
        assertNotNull(Backend.find("orders", id).get("deletedByOwner"));
        assertTrue(details.isFinishing());
    }
}
