/*
 * Robolectric tests of MessageFragment's conversation list. setUp signs in, seeds two
 * conversations through Orders.conversation and keeps their ids, hosts the fragment in a bare
 * FragmentActivity, and waits until the adapter holds both rows. The tests read rows through
 * Orders.row and check three things: the title, last message, time and badge of each row; the chat
 * intent started by a tap; and the confirm dialog that removes a conversation from the list and
 * flags it in Backend.
 */
package com.quadevan.carrenting.fragment;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.message.ChatActivity;
import com.quadevan.carrenting.widget.order.Orders;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The conversation list of the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * A JUnit rule, so it wraps each test; the tests reach its data through static calls such as
     * Backend.find.
     */
    @Rule
    public Backend backend = new Backend();

    private FragmentActivity host;
    private ListView list;
    /**
     * Ids returned by Orders.conversation; tapOpensTheChat compares carTalk with the chat intent's
     * "id" extra, and the delete test looks up orderTalk.
     */
    private String carTalk;
    private String orderTalk;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
        // Two text messages; the first row must show the later one with its time and a badge
        // reading "2".
        carTalk = Orders.conversation("宝马3系 320i",
                new String[]{"sys", "txt", "您好", "2027-01-02 09:00:00"},
                new String[]{"sys", "txt", "车辆可以预订", "2027-01-02 09:05:00"});
        // A single image message; its row must show "[图片]" in place of the path and hide the
        // badge.
        orderTalk = Orders.conversation("订单NO.202701101",
                new String[]{"user", "img", "upload/a.png", "2027-01-01 08:00:00"});
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists before R.id.list
        // is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        list = host.findViewById(R.id.list);
        // The list fills asynchronously; waiting for two rows keeps the tests from reading an
        // empty adapter. The tests expect the car conversation at index 0 and the order
        // conversation at index 1.
        Screens.await(() -> list.getAdapter().getCount() == 2);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The badge is not inside the row layout but a sibling of layout_root, so the parent's
     * children are scanned; null is returned when none is a QBadgeView, which makes the callers'
     * getVisibility throw.
     */
    private static QBadgeView badge(View row) {
        ViewGroup frame = (ViewGroup) row.findViewById(R.id.layout_root).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof QBadgeView) {
                return (QBadgeView) frame.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void conversationsShowLastMessageAndUnreadCount() {
        View first = Orders.row(list, 0);
        assertEquals("宝马3系 320i", text(first, R.id.tv_title));
        assertEquals("车辆可以预订", text(first, R.id.tv_content));
        assertEquals("2027-01-02 09:05:00", text(first, R.id.tv_time));
        assertEquals(View.VISIBLE, badge(first).getVisibility());
        assertEquals("2", badge(first).getText().toString());

        View second = Orders.row(list, 1);
        assertEquals("[图片]", text(second, R.id.tv_content));
        assertEquals(View.GONE, badge(second).getVisibility());
    }

    @Test
    public void tapOpensTheChat() {
        Orders.click(Orders.row(list, 0).findViewById(R.id.layout_root));

        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(carTalk, chat.getStringExtra("id"));
    }

    @Test
    public void deletedConversationLeavesTheList() throws Exception {
        // Row 1 is the order conversation; deleting asks for confirmation first, and the list
        // shrinks to one row only after the asynchronous reload.
        Orders.click(Orders.row(list, 1).findViewById(R.id.btnDelete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Orders.click(dialog.findViewById(R.id.btn_ok));
        Screens.await(() -> list.getAdapter().getCount() == 1);

        assertFalse(dialog.isShowing());
        assertEquals("宝马3系 320i", text(Orders.row(list, 0), R.id.tv_title));
        // The backend row is kept with its "deleted" column set to "1" rather than removed.
        assertEquals("1", Backend.find("conversations", orderTalk).get("deleted"));
    }
}
