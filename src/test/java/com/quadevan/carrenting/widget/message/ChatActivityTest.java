/*
 * Robolectric tests of the chat screen, run against the tables that the Backend rule keeps in
 * memory. Each test signs in, seeds a conversation through Orders, and opens ChatActivity with
 * that conversation's id. Because rows arrive after the screen opens, each test waits on the
 * adapter count before reading rows. open sets the shared activity and list fields, so item and
 * assertFrom only work after it. Sending text and sending pictures are both checked twice: once
 * against the drawn rows, and once against the rows that end up in the messages table.
 */
package com.quadevan.carrenting.widget.message;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.MessageListEntity;
import com.quadevan.carrenting.widget.order.Orders;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * A fresh Backend rule runs for each test; the sign-in in setUp and the Backend.table reads
     * below depend on it.
     */
    @Rule
    public Backend backend = new Backend();

    private ChatActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
    }

    /**
     * Replaces activity and list on every call, so each test opens the screen exactly once, before
     * it touches either field.
     */
    private void open(String conId) {
        Intent intent = new Intent().putExtra("id", conId);
        // setup() runs the lifecycle up to a resumed, visible screen, but the messages may arrive
        // later, so callers wait on the adapter count before reading rows.
        activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private MessageListEntity.DataBean item(int i) {
        // The cast holds only while the chat adapter's items are MessageListEntity.DataBean.
        return (MessageListEntity.DataBean) list.getAdapter().getItem(i);
    }

    /** The list holds 消息{from}, 消息{from+1}, ... in this order. */
    private void assertFrom(int from) {
        // Example: with from 5 and ten rows, row 0 must read message 5 and row 9 must read message
        // 14. An empty list passes trivially, which is why the count is awaited first.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("消息" + (from + i), item(i).getMsg());
        }
    }

    @Test
    public void olderPagesComeAboveInTimeOrder() throws Exception {
        // Fifteen messages, each with sender "sys" and type "txt", with minutes 00 to 14, so
        // message 0 is the oldest and message 14 the newest.
        String[][] messages = new String[15][];
        for (int i = 0; i < 15; i++) {
            messages[i] = new String[]{"sys", "txt", "消息" + i, String.format("2027-01-01 09:%02d:00", i)};
        }
        open(Orders.conversation("宝马3系 320i", messages));
        // The first page holds only ten of the fifteen, and assertFrom(5) shows they are the
        // newest ten, messages 5 to 14, oldest first.
        Screens.await(() -> list.getAdapter().getCount() == 10);
        assertFrom(5);
        View first = Orders.row(list, 0);
        // A message seeded with sender "sys" is drawn in the left bubble.
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_left).getVisibility());
        assertEquals("消息5", ((TextView) first.findViewById(R.id.tv_left_message)).getText().toString());

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        Screens.await(() -> list.getAdapter().getCount() == 15);
        assertFrom(0);
    }

    @Test
    public void sentTextShowsAsOwnBubble() throws Exception {
        // A single seeded message, so the sent one must become row 1.
        open(Orders.conversation("宝马3系 320i", new String[]{"sys", "txt", "您好", "2027-01-01 09:00:00"}));
        Screens.await(() -> list.getAdapter().getCount() == 1);

        EditText input = activity.findViewById(R.id.et_input_message);
        input.setText("明天几点取车？");
        Orders.click(activity.findViewById(R.id.btn_send));
        Screens.await(() -> list.getAdapter().getCount() == 2);

        assertEquals("明天几点取车？", item(1).getMsg());
        View row = Orders.row(list, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_right).getVisibility());
        assertEquals("明天几点取车？", ((TextView) row.findViewById(R.id.tv_right_message)).getText().toString());
        // A successful send empties the input field.
        assertEquals("", input.getText().toString());
        // Table row 0 is the seeded message, so row 1 is the one just sent; it is stored with
        // userType "user", which is drawn on the right.
        assertEquals("user", Backend.table("messages").get(1).get("userType"));
    }

    @Test
    public void pickedPicturesAreSentOneByOne() throws Exception {
        // Two pictures are set up for the picker; items 0 and 1 below check both before
        // confirming.
        Orders.pictures(2);
        open(Orders.conversation("宝马3系 320i", new String[]{"sys", "txt", "您好", "2027-01-01 09:00:00"}));
        Screens.await(() -> list.getAdapter().getCount() == 1);

        Orders.click(activity.findViewById(R.id.btn_add));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        shadowOf(picker).clickOnItem(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Each picture becomes its own message, so the count goes from the one seeded row to
        // three.
        Screens.await(() -> list.getAdapter().getCount() == 3);

        Set<String> shown = new HashSet<>();
        for (int i = 1; i < 3; i++) {
            assertEquals("img", item(i).getType());
            View row = Orders.row(list, i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.iv_right_img).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.tv_right_message).getVisibility());
            // A picture row's msg must be a key of Orders.uploads(), that is, a path that was
            // actually uploaded.
            assertNotNull(Orders.uploads().get(item(i).getMsg()));
            shown.add(item(i).getMsg());
        }
        Set<Object> kept = new HashSet<>();
        // The table is read under Backend.lock() because request threads may write to it while the
        // loop iterates.
        synchronized (Backend.lock()) {
            for (Map<String, Object> m : Backend.table("messages")) {
                if ("img".equals(m.get("type"))) {
                    kept.add(m.get("msg"));
                }
            }
        }
        // Equal sets mean the stored image messages are exactly the ones shown: none missing and
        // none extra.
        assertEquals(shown, kept);
    }

    @Test
    public void aPictureThatCannotBeCompressedEndsTheLoadingWithAMessage() throws Exception {
        // Compression is made to fail before the screen opens, so the first picked picture cannot
        // be prepared.
        Orders.unwritableCompression();
        open(Orders.conversation("宝马3系 320i", new String[]{"sys", "txt", "您好", "2027-01-01 09:00:00"}));
        Screens.await(() -> list.getAdapter().getCount() == 1);

        Orders.click(activity.findViewById(R.id.btn_add));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Orders.awaitCompressionError();
        // After the compression error, no picture row was added; only the seeded message remains.
        assertEquals(1, list.getAdapter().getCount());
    }
}
