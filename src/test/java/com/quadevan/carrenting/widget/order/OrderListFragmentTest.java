/*
 * Tests the Orders tab: OrderFragment is added to a bare FragmentActivity and shows three pages.
 * Each page is a child fragment whose "Flag" argument picks the orders its list holds. Pages load
 * asynchronously, so every check goes through shown(), which waits until a page's list exists, has
 * its empty view and holds the expected row count. Rows are built through Orders.row so their
 * button listeners are live. Clicks on row buttons, page buttons and dialogs then drive
 * cancelling, paying, deleting, paging and opening the details or the map.
 */
package com.quadevan.carrenting.widget.order;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.entity.UserorderEntity;
import com.quadevan.carrenting.fragment.OrderFragment;
import com.quadevan.carrenting.widget.carsource.LocationActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The renter's orders in the Orders tab: three tabs of lists and the actions of each row. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private FragmentActivity host;
    private OrderFragment tab;

    @Before
    public void setUp() throws Exception {
        Orders.signIn();
    }

    private void open() {
        // commitNow attaches the fragment at once, so its pages can be looked up right after
        // open().
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new OrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    /** The list of the tab page with the given "Flag" ("1" not started, "2" in progress, "3" finished). */
    private ListView list(String flag) {
        // Pages without a view are skipped, so null means the page has not been created or laid
        // out yet.
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (flag.equals(page.getArguments().getString("Flag")) && page.getView() != null) {
                return page.getView().findViewById(R.id.list);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks the empty view as well as the row count before handing the list back.
     */
    private ListView shown(final String flag, final int rows) throws Exception {
        Screens.await(() -> list(flag) != null && list(flag).getEmptyView() != null
                && list(flag).getAdapter().getCount() == rows);
        return list(flag);
    }

    @Test
    public void eachTabListsItsOrdersAndABookingBringsBackTheFirst() throws Exception {
        Orders.order("1");
        Orders.order("2");
        Orders.order("3");
        Orders.order("4");
        open();

        // Page "1" holds states "1" and "2"; row 0 is the state "2" order inserted later, so newer
        // orders come first.
        ListView waiting = shown("1", 2);
        View paid = Orders.row(waiting, 0);
        assertEquals("取消订单", text(paid, R.id.btn_action_1));
        assertEquals("取车", text(paid, R.id.btn_action_2));
        View unpaid = Orders.row(waiting, 1);
        // State "1" rows offer the deposit payment where state "2" rows offer pick-up.
        assertEquals("支付押金", text(unpaid, R.id.btn_action_2));
        assertEquals("出行时间：2027-01-10 10:00 至 2027-01-13 10:00", text(unpaid, R.id.tv_time));

        Orders.click(host.findViewById(R.id.btn_doing));
        // The state "3" order is the only row on page "2".
        View inUse = Orders.row(shown("2", 1), 0);
        assertEquals(View.INVISIBLE, inUse.findViewById(R.id.btn_action_1).getVisibility());
        assertEquals("查看地图", text(inUse, R.id.btn_action_3));

        Orders.click(host.findViewById(R.id.btn_end));
        // The state "4" row shows the evaluate button and waits for the return visit, as
        // Orders.order sets isVisitBack to "0".
        View finished = Orders.row(shown("3", 1), 0);
        assertEquals("评价", text(finished, R.id.btn_action_1));
        assertEquals(View.GONE, finished.findViewById(R.id.btn_action_2).getVisibility());
        assertEquals("等待平台回访", text(finished, R.id.tv_state));

        TextView first = host.findViewById(R.id.btn_weikais);
        // The first page label is in blank66 while another page is selected and turns blank33 once
        // the pager is back on page 0.
        assertEquals(host.getResources().getColor(R.color.blank66), first.getCurrentTextColor());
        // The "com.yu.tx" broadcast is what sends the tab back to its first page.
        host.sendBroadcast(new Intent("com.yu.tx"));
        Screens.await(() -> ((ViewPager) host.findViewById(R.id.vpager)).getCurrentItem() == 0);
        assertEquals(host.getResources().getColor(R.color.blank33), first.getCurrentTextColor());
    }

    @Test
    public void pullRefreshesAndLoadMoreAppendsTheNextPage() throws Exception {
        for (int i = 0; i < 12; i++) {
            Orders.order("1");
        }
        open();
        // The first load shows ten of the twelve orders, and load-more appends the other two.
        shown("1", 10);
        SmartRefreshLayout pull = tab.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.refreshLayout);
        pull.autoLoadMore();
        shown("1", 12);

        String newest = Orders.order("1");
        // Moves the main looper clock two seconds ahead before refreshing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull.autoRefresh();
        // Refresh replaces the list with the first page of ten rows, with the order just created
        // at the top.
        ListView list = shown("1", 10);
        assertEquals(newest, ((UserorderEntity.DataBean) list.getAdapter().getItem(0)).getId());
    }

    @Test
    public void cancelledOrderLeavesTheListWhenTheCancelScreenReturns() throws Exception {
        String id = Orders.order("1");
        open();
        Orders.click(Orders.row(shown("1", 1), 0).findViewById(R.id.btn_action_1));
        // The row's cancel button starts the cancel screen with the order id as its "id" extra.
        Intent cancel = shadowOf(host).getNextStartedActivity();
        assertEquals(id, cancel.getStringExtra("id"));

        // The cancel screen runs on its own from that intent, and its result is handed to the host
        // afterwards.
        CancelOrderActivity screen = Robolectric.buildActivity(CancelOrderActivity.class, cancel).setup().get();
        final GridView reasons = screen.findViewById(R.id.gv_comment);
        Screens.await(() -> reasons.getAdapter().getCount() == 3);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        // Reasons 0 and 2 are expected as the cancelTag "行程有变,价格太高", joined by a comma in click
        // order.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        ((EditText) screen.findViewById(R.id.et_input_reason)).setText("临时有事");
        Orders.click(screen.findViewById(R.id.btn_commit));
        Screens.await(screen::isFinishing);
        assertEquals(101, shadowOf(screen).getResultCode());
        // Cancelling moves the order to state "0", which page "1" does not list.
        assertEquals("0", Backend.find("orders", id).get("state"));
        assertEquals("行程有变,价格太高", Backend.find("orders", id).get("cancelTag"));

        // Handing the 101 result to the host makes the page reload, so it ends with no rows.
        shadowOf(host).receiveResult(cancel, 101, null);
        shown("1", 0);
    }

    @Test
    public void depositPaymentStaysUnpaidUntilThePaymentIsConfirmed() throws Exception {
        String id = Orders.order("1");
        open();
        Orders.click(Orders.row(shown("1", 1), 0).findViewById(R.id.btn_action_2));
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the deposit "500" that Orders.order stored.
        assertEquals("￥500", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Orders.click(pay.findViewById(R.id.ctv_wechat));
        Orders.click(pay.findViewById(R.id.btn_pay));
        assertFalse(pay.isShowing());
        // The payment reply comes asynchronously, so the test waits for its toast.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付出错code=1", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the order in state "1".
        assertEquals("1", Backend.find("orders", id).get("state"));

        // The row switches to the pick-up button only after markPaid and a pull refresh.
        Backend.markPaid(id);
        ((SmartRefreshLayout) tab.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.refreshLayout)).autoRefresh();
        Screens.await(() -> "取车".equals(text(Orders.row(list("1"), 0), R.id.btn_action_2)));
    }

    @Test
    public void rowOpensTheDetailsAndItsMapThePickUpPoint() throws Exception {
        // A state "2" order is still listed on page "1".
        String id = Orders.order("2");
        open();
        ListView list = shown("1", 1);
        list.performItemClick(Orders.row(list, 0), 0, 0);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the row's bean under "data".
        assertEquals(id, ((UserorderEntity.DataBean) details.getSerializableExtra("data")).getId());

        Orders.click(Orders.row(list, 0).findViewById(R.id.btn_action_3));

        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // The map receives the order's area name, latitude and longitude, which Orders.order
        // copied from car 1.
        UsercarDetailsEntity.Areainfo point = (UsercarDetailsEntity.Areainfo) map.getSerializableExtra("data");
        assertEquals("曼哈顿第五大道100号", point.getAreaName());
        assertEquals("40.7484", point.getLat());
        assertEquals("-73.9857", point.getLon());
    }

    @Test
    public void replyForAPageLeftBeforeItArrivedKeepsTheTabsWorking() throws Exception {
        Orders.order("1");
        synchronized (Backend.lock()) { // holds the stand-in's reply back
            // While the lock is held no reply is handled, so the pager moves to page index 2
            // before page "1" has its data.
            open();
            Screens.await(() -> list("1") != null);
            ((ViewPager) host.findViewById(R.id.vpager)).setCurrentItem(2, false);
        }
        // After the lock is released, page "3" loads empty and page "1" still shows its one order.
        shown("3", 0);
        Orders.click(host.findViewById(R.id.btn_weikais));
        shown("1", 1);
    }

    @Test
    public void deletedOrderLeavesTheFinishedTab() throws Exception {
        String id = Orders.order("4");
        open();
        // Waiting for page "1" first lets its load finish before the test switches pages.
        shown("1", 0);
        Orders.click(host.findViewById(R.id.btn_end));
        Orders.click(Orders.row(shown("3", 1), 0).findViewById(R.id.btn_action_3));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Orders.click(dialog.findViewById(R.id.btn_ok));

        assertFalse(dialog.isShowing());
        // The deleted order leaves page "3", and the backend only marks it deletedByUser.
        shown("3", 0);
        assertEquals("删除订单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Backend.find("orders", id).get("deletedByUser"));
    }
}
