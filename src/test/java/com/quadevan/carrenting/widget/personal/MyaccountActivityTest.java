/*
 * Tests the owner's account screen and its two tabs, order income and withdrawals, against rows
 * written into the Backend tables. openAccount stores the given number of finished orders, each
 * with a 100.00 balance log, sets the balance and waits for the screen and the first tab to load.
 * The static helpers find a tab's fragment view and its list, trigger loading of the next page and
 * render one row; the withdrawal test in this package uses them too. The tests check paging by
 * ten, the return to the first page when a tab is shown again, and the opening of an entry.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarownerOrderEntity;
import com.quadevan.carrenting.entity.PostalRecordEntity;
import com.quadevan.carrenting.widget.personal.fragment.OrderRecordFragment;
import com.quadevan.carrenting.widget.personal.fragment.PresentRecordFragment;
import com.quadevan.carrenting.widget.mycarsource.myorder.MyorderDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyaccountActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by openAccount and used by the withdrawal test as the owner of its rows.
     */
    private String owner;

    /** An owner whose finished orders paid 100.00 each into a balance of 1250.50. */
    private MyaccountActivity openAccount(int orders) throws Exception {
        owner = Backend.signIn("owner@example.com");
        // Index i gives the order number "2026000" + i, so i = 1 gives 20260001 and i = 12 gives
        // 202600012.
        for (int i = 1; i <= orders; i++) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("indentNo", "2026000" + i);
            order.put("carName", "车" + i);
            order.put("state", "4");
            order.put("ownerId", owner);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("userId", owner);
            // The log points at the id returned when the order is inserted, which ties each income
            // entry to its order.
            log.put("indentId", Backend.insert("orders", order));
            log.put("money", "100.00");
            Backend.insert("balanceLogs", log);
        }
        Backend.find("users", owner).put("balance", "1250.5");
        final MyaccountActivity activity = Robolectric.buildActivity(MyaccountActivity.class).setup().get();
        final TextView money = activity.findViewById(R.id.tv_money);
        // Waits for the balance 1250.5 formatted as ￥1250.50 and for at least one income row.
        Screens.await(() -> "￥1250.50".equals(money.getText().toString()) && list(activity, 0).getCount() > 0);
        return activity;
    }

    /** The page of a tab: 0 order income, 1 withdrawals. */
    static View tab(MyaccountActivity activity, int tab) {
        // Finds the tab's fragment by class, not by position; if that fragment is not attached,
        // the loop ends and the method throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == (tab == 0 ? OrderRecordFragment.class : PresentRecordFragment.class)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static ListView list(MyaccountActivity activity, int tab) {
        return tab(activity, tab).findViewById(R.id.list);
    }

    /** Pulls the tab's list up past its last row, which loads the next page. */
    static void loadMore(MyaccountActivity activity, int tab) {
        ((SmartRefreshLayout) tab(activity, tab).findViewById(R.id.refreshLayout)).autoLoadMore();
    }

    static String row(ListView list, int position, int id) {
        // Renders the row afresh with a null convertView, so the text comes from the adapter's
        // data and not from a view already on screen.
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndTheIncomeOfEachOrderWhichOpensTheOrder() throws Exception {
        MyaccountActivity activity = openAccount(2);
        ListView list = list(activity, 0);
        assertEquals(2, list.getCount());
        // The newest order is listed first: with two orders, row 0 is order 20260002.
        assertEquals("NO.20260002", row(list, 0, R.id.tv_title));
        assertEquals("+ 100.00", row(list, 0, R.id.tv_money));

        // Row 1 is order 20260001; its entity is passed whole, with the state 4 stored above.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyorderDetailsActivity.class.getName(), details.getComponent().getClassName());
        CarownerOrderEntity.DataBean order = (CarownerOrderEntity.DataBean) details.getSerializableExtra("data");
        assertEquals("20260001", order.getIndentNo());
        assertEquals(4, order.getState());
    }

    @Test
    public void loadsTheNextPageAndStartsAgainAtTheFirstWhenTheTabIsShownAgain() throws Exception {
        final MyaccountActivity activity = openAccount(12);
        final ListView list = list(activity, 0);
        // Twelve orders fill a first page of ten rows.
        assertEquals(10, list.getCount());
        loadMore(activity, 0);
        Screens.await(() -> list.getCount() == 12);
        // The last of the twelve rows is the oldest order, i = 1.
        assertEquals("NO.20260001", row(list, 11, R.id.tv_title));

        Screens.click(activity.findViewById(R.id.btn_present_record));
        Screens.click(activity.findViewById(R.id.btn_order_record));
        // Leaving and reopening the tab replaces the twelve rows with page one; ten distinct
        // titles show that the page was not appended to the old rows.
        Screens.await(() -> list.getCount() == 10);
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(row(list, i, R.id.tv_title));
        }
        assertEquals(10, rows.size());
    }

    @Test
    public void listsTheWithdrawalsPagedAndOpensOneOfThem() throws Exception {
        final MyaccountActivity activity = openAccount(1);
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("userId", owner);
            w.put("withdrawType", "bank");
            w.put("moneyType", "rmb");
            w.put("account", "6222" + i);
            w.put("recieveName", "王五");
            w.put("sourceMoney", i + ".00");
            // auditState is i % 3, so i = 12 gives 0, 11 gives 2 and 10 gives 1, which the rows
            // below show as failed, under review and successful.
            w.put("auditState", "" + i % 3);
            Backend.insert("withdrawals", w);
        }
        Screens.click(activity.findViewById(R.id.btn_present_record));
        final ListView list = list(activity, 1);
        Screens.await(() -> list.getCount() == 10);
        assertEquals("提现失败", row(list, 0, R.id.tv_title));
        // A failed withdrawal shows its amount with a plus sign, a pending one with a minus sign.
        assertEquals("+ 12.00", row(list, 0, R.id.tv_money));
        assertEquals("审核中", row(list, 1, R.id.tv_title));
        assertEquals("- 11.00", row(list, 1, R.id.tv_money));
        assertEquals("提现成功", row(list, 2, R.id.tv_title));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The entity of row 1, i = 11, goes to the details screen, which is built here from the
        // recorded intent.
        assertEquals("11.00", ((PostalRecordEntity.PostalRecord) intent.getSerializableExtra("data")).getSourceMoney());
        PresentRecordDetailsActivity details = Robolectric.buildActivity(PresentRecordDetailsActivity.class, intent).setup().get();
        assertEquals("审核中", ((TextView) details.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("￥11.00", ((TextView) details.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("银行卡", ((TextView) details.findViewById(R.id.tv_postal_type)).getText().toString());
        assertEquals("人民币", ((TextView) details.findViewById(R.id.tv_money_type)).getText().toString());
        // Account "6222" + 11 is shown as 622211.
        assertEquals("622211", ((TextView) details.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("王五", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());

        loadMore(activity, 1);
        Screens.await(() -> list.getCount() == 12);
        Screens.click(activity.findViewById(R.id.btn_order_record));
        Screens.click(activity.findViewById(R.id.btn_present_record));
        // After the withdrawals tab is reopened, the list is back to ten rows and starts again
        // with i = 12.
        Screens.await(() -> list.getCount() == 10);
        assertEquals("+ 12.00", row(list, 0, R.id.tv_money));
    }
}
