/*
 * Sends one signed-in owner through four submissions on the same screen and checks each one by its
 * toast. It then checks the stored token and the started screen, and finally signs in with the new
 * password. Each submission goes through fill, which returns the toast left by that attempt.
 */
package com.quadevan.carrenting.widget.personal;

import android.widget.EditText;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the password: the form's checks, the old password, then a fresh login with the new one. */
@RunWith(RobolectricTestRunner.class)
public class UpdataPsasswordActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Writes old, new and repeated password into the three fields by index, taps commit, waits on
     * Owner.awaitLoaded() and returns the latest toast; values needs at least three entries, or
     * the loop throws ArrayIndexOutOfBoundsException.
     */
    private static String fill(UpdataPsasswordActivity screen, String... values) {
        int[] ids = {R.id.et_old_psw, R.id.et_new_psw, R.id.et_new_psw2};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(values[i]);
        }
        Screens.click(screen.findViewById(R.id.btn_commit));
        Owner.awaitLoaded();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changesThePasswordAndAsksForANewLogin() {
        Backend.signIn("owner@example.com");
        UpdataPsasswordActivity screen = Robolectric.buildActivity(UpdataPsasswordActivity.class).setup().get();
        // The two new entries agree here, so only their length, 3 characters, can be what fails.
        assertEquals("请输入6-16位密码", fill(screen, "123456", "abc", "abc"));
        // Both are six characters and differ only in the last letter, so the length passes and the
        // match fails.
        assertEquals("两次输入密码不匹配请重新输入", fill(screen, "123456", "abcdef", "abcdeg"));
        // New entries are valid and matching, so the wrong old password, 111111 instead of 123456,
        // is what is refused.
        assertEquals("原密码错误", fill(screen, "111111", "abcdef", "abcdef"));
        assertEquals("密码修改成功，请重新登录", fill(screen, "123456", "abcdef", "abcdef"));
        // After the success the u_token preference must read as the empty default, and the next
        // started activity must be the login screen.
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A fresh LoginActivity confirms the backend now accepts abcdef for this account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_account)).setText("owner@example.com");
        ((EditText) login.findViewById(R.id.et_input_psw)).setText("abcdef");
        Screens.click(login.findViewById(R.id.btn_login));
        Owner.awaitLoaded();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
