/*
 * Tests the two-step withdrawal flow started from the account screen. Robolectric only records the
 * intents that screens start, so each next screen is built by hand from the previous one's intent.
 * openFromAccount sets the signed-in user's balance to 100, waits for the account screen to show
 * it and opens step one from the title button. The account screen comes back through a one-element
 * array, so the first test can later check that this same screen shows the new balance and record.
 * The second test covers the amount checks and the defaults passed to step two.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyPostalActivityTest {
    @Rule
    public Backend backend = new Backend();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the first step from the account screen of a user with 100.00 and waits for the exchange rate. */
    private ApplyPostalActivity openFromAccount(MyaccountActivity[] account) throws Exception {
        String id = Backend.signIn("owner@example.com");
        Backend.find("users", id).put("balance", "100");
        final MyaccountActivity activity = Robolectric.buildActivity(MyaccountActivity.class).setup().get();
        Screens.await(() -> "￥100.00".equals(text(activity, R.id.tv_money)));
        // Handed back through the caller's array because the return value is already step one.
        account[0] = activity;
        Screens.click(activity.findViewById(R.id.btn_title_right2));
        Intent apply = shadowOf(activity).getNextStartedActivity();
        ApplyPostalActivity step1 = Robolectric.buildActivity(ApplyPostalActivity.class, apply).setup().get();
        // Step one is returned only once its latest dialog has closed, so the later conversion
        // checks see the loaded rate.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return step1;
    }

    @Test
    public void withdrawsDollarsToTheBankInTwoStepsAndTheWithdrawalShowsInTheRecords() throws Exception {
        MyaccountActivity[] account = new MyaccountActivity[1];
        ApplyPostalActivity step1 = openFromAccount(account);
        assertEquals("可用余额 100.00元", text(step1, R.id.tv_total_money));
        Screens.click(step1.findViewById(R.id.btn_bank));
        Screens.click(step1.findViewById(R.id.btn_dollar));
        // 69 yuan at the rate of 6.90 that the prompt below states gives 69 / 6.90 = 10.00
        // dollars, the value expected in tv_dollar.
        type(step1, R.id.et_input_money, "69");
        assertEquals("人民币 ￥69", text(step1, R.id.btn_rmb));
        assertEquals("美   元  $ 10.00", text(step1, R.id.tv_dollar));
        Screens.click(step1.findViewById(R.id.iv_question));
        // the loading dialog is an AlertDialog too: wait for the prompt that the reply opens
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_msg) != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("美元提现按当日汇率 1 美元 = 6.90 元人民币折算。",
                ((TextView) prompt.getWindow().findViewById(R.id.tv_msg)).getText().toString());

        // Committing after choosing bank card and dollars starts step two, where the bank-only
        // fields below are filled in.
        Screens.click(step1.findViewById(R.id.btn_commit));
        Intent next = shadowOf(step1).getNextStartedActivity();
        final ApplypostalNextActivity step2 = Robolectric.buildActivity(ApplypostalNextActivity.class, next).setup().get();
        assertEquals("提现方式\t\t\t\t银行卡", text(step2, R.id.tv_postal_type));
        type(step2, R.id.et_input_kaihuhang, "First Bank");
        type(step2, R.id.et_input_bankcode, "021000021");
        type(step2, R.id.et_input_bankcode2, "021000021");
        type(step2, R.id.et_input_account, "12345678");
        type(step2, R.id.et_input_account2, "12345678");
        type(step2, R.id.et_input_usrename, "Li Lei");
        Screens.click(step2.findViewById(R.id.btn_commit));
        // The success toast is awaited first; only after it are the started account screen and the
        // stored withdrawal row checked.
        Screens.await(() -> "提现申请成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MyaccountActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        synchronized (Backend.lock()) {
            List<Map<String, Object>> withdrawals = Backend.table("withdrawals");
            assertEquals(1, withdrawals.size());
            assertEquals("dollor", withdrawals.get(0).get("moneyType"));
            assertEquals("021000021", withdrawals.get(0).get("routingNumber"));
        }

        final MyaccountActivity activity = account[0];
        final ListView records = MyaccountActivityTest.list(activity, 1);
        // The withdrawal leaves 100.00 - 69 = 31.00. The account screen made at the start, not a
        // new one, must show this along with one row in the withdrawals tab.
        Screens.await(() -> "￥31.00".equals(text(activity, R.id.tv_money)) && records.getCount() == 1);
        assertEquals("审核中", MyaccountActivityTest.row(records, 0, R.id.tv_title));
        // The pending withdrawal is listed with a minus sign before the amount exactly as typed.
        assertEquals("- 69", MyaccountActivityTest.row(records, 0, R.id.tv_money));
    }

    @Test
    public void goesOnToTheSecondStepOnlyWithAnAmount() throws Exception {
        ApplyPostalActivity step1 = openFromAccount(new MyaccountActivity[1]);
        Screens.click(step1.findViewById(R.id.btn_commit));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // A lone dot counts as no amount: the RMB label shows 0.00 and commit is still refused.
        type(step1, R.id.et_input_money, ".");
        assertEquals("人民币 ￥0.00", text(step1, R.id.btn_rmb));
        // Reset so that the next assertion sees the toast from the second commit and not the one
        // left by the first.
        ShadowToast.reset();
        Screens.click(step1.findViewById(R.id.btn_commit));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Withdraw-all copies the whole 100.00 balance into the amount field.
        Screens.click(step1.findViewById(R.id.btn_postal_all));
        assertEquals("100.00", text(step1, R.id.et_input_money));
        Screens.click(step1.findViewById(R.id.btn_commit));
        Intent next = shadowOf(step1).getNextStartedActivity();
        // Without a tap on the bank or dollar buttons, step two receives alipay and rmb as its
        // defaults.
        assertEquals("alipay", next.getStringExtra("payWay"));
        assertEquals("100.00", next.getStringExtra("sourceMoney"));
        assertEquals("rmb", next.getStringExtra("moneyType"));
    }
}
