/*
 * Submits the forgotten-password form for an unknown address and then a registered one. It checks
 * the toast, whether the screen closes, and the mail the backend stored.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forgotten-password mail: the stand-in mails a new password to a registered address. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void mailsANewPassword() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        EditText mail = forget.findViewById(R.id.et_input_emali);
        mail.setText("nobody@example.com");
        Screens.click(forget.findViewById(R.id.btn_forgetpsw));
        // Waits for loading to end before reading the toast.
        Owner.awaitLoaded();
        assertEquals("该邮箱未注册", ShadowToast.getTextOfLatestToast());
        // An unknown address leaves the screen open for another try.
        assertFalse(forget.isFinishing());
        mail.setText("owner@example.com");
        Screens.click(forget.findViewById(R.id.btn_forgetpsw));
        Owner.awaitLoaded();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        // Reads the tables under the backend lock. The first stored mail must carry the password
        // user 1 has now, so the password was changed and mailed together.
        synchronized (Backend.lock()) {
            String text = (String) Backend.table("mails").get(0).get("text");
            assertEquals("您的新密码是：" + Backend.find("users", "1").get("password"), text);
        }
    }
}
