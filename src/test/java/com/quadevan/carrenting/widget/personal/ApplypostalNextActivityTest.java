/*
 * Checks the second withdrawal step on its own, built from an intent that carries the pay way, the
 * amount and RMB as the money type, with no step one before it. One test shows that two different
 * account entries stop the submission before any withdrawal row exists. The other shows that a
 * request larger than the stored balance is refused with a toast and starts no screen.
 */
package com.quadevan.carrenting.widget.personal;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplypostalNextActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ApplypostalNextActivity open(String payWay, String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplypostalNextActivity.class)
                .putExtra("payWay", payWay).putExtra("sourceMoney", money).putExtra("moneyType", "rmb");
        return Robolectric.buildActivity(ApplypostalNextActivity.class, intent).setup().get();
    }

    /**
     * Fills both account fields and the name; the two accounts may differ so that the match check
     * can be exercised.
     */
    private static void type(ApplypostalNextActivity activity, String account, String account2) {
        ((EditText) activity.findViewById(R.id.et_input_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_input_account2)).setText(account2);
        ((EditText) activity.findViewById(R.id.et_input_usrename)).setText("Li Lei");
    }

    @Test
    public void sendsNothingUntilTheAccountIsTypedTheSameTwice() {
        Backend.signIn("owner@example.com");
        ApplypostalNextActivity activity = open("wechat", "10");
        // A wechat withdrawal has no bank fields, so the bank layout must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bank).getVisibility());
        type(activity, "wx-li", "wx-lee");
        Screens.click(activity.findViewById(R.id.btn_commit));
        // Checked right after the click with no wait, and the withdrawals table must still be
        // empty.
        assertEquals("两次输入账号不一致", ShadowToast.getTextOfLatestToast());
        synchronized (Backend.lock()) {
            assertTrue(Backend.table("withdrawals").isEmpty());
        }
    }

    @Test
    public void showsTheRefusalWhenTheBalanceIsShort() throws Exception {
        String id = Backend.signIn("owner@example.com");
        // A balance of 5 against the request of 10 opened below is what leads to the refusal.
        Backend.find("users", id).put("balance", "5");
        ApplypostalNextActivity activity = open("alipay", "10");
        type(activity, "li@example.com", "li@example.com");
        Screens.click(activity.findViewById(R.id.btn_commit));
        // Unlike the mismatch toast, this one is awaited, and no next screen may have been started
        // after it.
        Screens.await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
