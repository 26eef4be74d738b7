/*
 * Builds a fresh LoginActivity before each test and drives it by clicks. It reads toasts, saved
 * preferences, the push service state and started intents. submit() fills both fields, clicks
 * login and waits for loading to end; next() consumes the next started screen's class name. The
 * tests cover the form checks and a good login, both third-party logins failing without saving a
 * token, and the links to the other screens.
 */
package com.quadevan.carrenting.widget.login;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.MainActivity;
import com.quadevan.carrenting.widget.home.WebInfoActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in by e-mail and password, through WeChat or Alipay, and the links to the other account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    private LoginActivity login;

    @Before
    public void setUp() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the latest toast; every try of the form produces one, so each call gives one
     * outcome.
     */
    private String submit(String account, String password) {
        ((EditText) login.findViewById(R.id.et_input_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_input_psw)).setText(password);
        Screens.click(login.findViewById(R.id.btn_login));
        Owner.awaitLoaded();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Consumes the intent, so a second call reads the one started after it.
     */
    private String next() {
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logsInByMailAndPassword() {
        // The checks run in order: empty account, empty password, mail format, then the server's
        // check of the credentials. Each bad try leaves the screen open for the next.
        assertEquals("请填写账号", submit("", ""));
        assertEquals("请填写密码", submit("owner@example.com", ""));
        assertEquals("请输入合法的邮箱", submit("owner", "123456"));
        assertEquals("账号或密码错误", submit("owner@example.com", "654321"));
        assertEquals("登录成功", submit("owner@example.com", "123456"));
        // A good login saves the id, name, mail and a non-empty token. It binds the push service
        // to the id as both alias and account, closes login and starts the main screen.
        assertEquals("1", SharedPreferencesUtils.getParam("u_id", ""));
        assertEquals("车主小王", SharedPreferencesUtils.getParam("u_name", ""));
        assertEquals("owner@example.com", SharedPreferencesUtils.getParam("u_mail", ""));
        assertTrue(((String) SharedPreferencesUtils.getParam("u_token", "")).length() > 0);
        assertTrue(PushServiceFactory.getCloudPushService().getAliases().contains("1"));
        assertEquals("1", PushServiceFactory.getCloudPushService().getAccount());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void weChatAndAlipaySayTheyCannotSignIn() {
        Screens.click(login.findViewById(R.id.wx_login));
        Screens.await(() -> "授权错误".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next await cannot pass on the first toast.
        ShadowToast.reset();
        Screens.click(login.findViewById(R.id.alipay_login));
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        // Only that some text was toasted is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // Neither choice saves a token or starts a screen.
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void linksToRegisterForgottenPasswordAndAgreement() {
        Screens.click(login.findViewById(R.id.btn_reg));
        assertEquals(RegActivity.class.getName(), next());
        Screens.click(login.findViewById(R.id.btn_forgetpsw));
        assertEquals(ForgetPasswordActivity.class.getName(), next());
        TextView label = login.findViewById(R.id.tv_lable);
        ClickableSpan[] spans = ((Spanned) label.getText()).getSpans(0, label.getText().length(), ClickableSpan.class);
        // The label's first clickable span must start at the agreement title and run to the end of
        // the text.
        assertEquals("《用户协议》", label.getText().subSequence(((Spanned) label.getText()).getSpanStart(spans[0]), label.getText().length()).toString());
        spans[0].onClick(label);
        // peek leaves the intent queued so the next line can read its codeKey extra.
        assertEquals(WebInfoActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("用户协议", shadowOf(login).getNextStartedActivity().getStringExtra("codeKey"));
    }
}
