/*
 * Submits the registration form five times on one screen, one wrong input at a time and then a
 * valid one. It checks each toast, that the screen finishes, and that the backend holds the new
 * account exactly once.
 */
package com.quadevan.carrenting.widget.login;

import android.widget.EditText;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registering by e-mail: the form's checks, then an account the stand-in keeps. */
@RunWith(RobolectricTestRunner.class)
public class RegActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void registersAnAccount() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // Each row holds the mail, password, repeat and expected toast. The rows try a
        // five-character password, a mismatched repeat, a bad mail and a registered mail before
        // the valid one, so each row fails one check.
        String[][] tries = {{"new@example.com", "12345", "12345", "请填写6-16位密码"},
                {"new@example.com", "123456", "1234567", "两次填写密码不一致请重新输入"},
                {"new", "123456", "123456", "请输入合法的邮箱"},
                {"owner@example.com", "123456", "123456", "该邮箱已注册"},
                {"new@example.com", "123456", "123456", "注册成功"}};
        for (String[] t : tries) {
            ((EditText) reg.findViewById(R.id.et_input_emali)).setText(t[0]);
            ((EditText) reg.findViewById(R.id.et_input_psw)).setText(t[1]);
            ((EditText) reg.findViewById(R.id.et_input_psw2)).setText(t[2]);
            Screens.click(reg.findViewById(R.id.btn_reg));
            // Waits for loading to end before reading this try's toast.
            Owner.awaitLoaded();
            assertEquals(t[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the last, successful try closes the screen; the failed ones left it usable for the
        // loop.
        assertTrue(reg.isFinishing());
        // Exactly one user has the new mail and password, so the failed tries created no accounts.
        synchronized (Backend.lock()) {
            assertEquals(1, Backend.table("users").stream().filter(u -> "new@example.com".equals(u.get("account"))
                    && "123456".equals(u.get("password"))).count());
        }
    }
}
