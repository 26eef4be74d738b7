/*
 * Tests the profile tab of MainActivity, reached through profile(), which signs in, opens the main
 * screen and taps the fifth tab. One test walks every header and menu entry and checks the
 * activity each one starts, including the "id" extra that tells the two web pages apart. The other
 * test confirms logout: the dialog text, the cleared token and name preferences, the cleared push
 * account, the login screen starting and the main screen finishing.
 */
package com.quadevan.carrenting.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.MainActivity;
import com.quadevan.carrenting.widget.home.WebInfoActivity;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.personal.ContactusActivity;
import com.quadevan.carrenting.widget.personal.MyCollectionActivity;
import com.quadevan.carrenting.widget.personal.MyaccountActivity;
import com.quadevan.carrenting.widget.personal.MymailboxActivity;
import com.quadevan.carrenting.widget.personal.PersonalInfoActivity;
import com.quadevan.carrenting.widget.personal.SuggestionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab: its header, its menu and logging out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    /**
     * Signing in comes before opening the screen because the tabs other than home send a
     * signed-out user to login. The activity is kept in the field for the tests to query.
     */
    private MainActivity profile() {
        Backend.signIn("renter@example.com");
        main = Screens.openMain();
        Screens.click(main.findViewById(R.id.btn_main_index_5));
        return main;
    }

    @Test
    public void headerAndMenuLeadToTheirScreens() {
        profile();
        assertEquals("renter", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
        // entries and screens are parallel arrays: the click on entries[i] must start screens[i].
        int[] entries = {R.id.layout_info, R.id.btn_mail, R.id.btn_collection, R.id.btn_myuser, R.id.btn_linkwe,
                R.id.btn_feedback, R.id.btn_softinfo, R.id.btn_shiyong};
        Class<?>[] screens = {PersonalInfoActivity.class, MymailboxActivity.class, MyCollectionActivity.class,
                MyaccountActivity.class, ContactusActivity.class, SuggestionActivity.class, WebInfoActivity.class, WebInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // getNextStartedActivity consumes the intent, so each pass sees only the activity its
            // own click started.
            Screens.click(main.findViewById(entries[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Entries 6 and 7 both open WebInfoActivity and differ only in the "id" extra:
            // "softwareInformation" for index 6 and "howToUse" for index 7.
            if (i >= 6) {
                assertEquals(i == 6 ? "softwareInformation" : "howToUse", intent.getStringExtra("id"));
            }
        }
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        profile();
        Screens.click(main.findViewById(R.id.btn_exit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出当前账号？", ((TextView) dialog.findViewById(R.id.tv_dialog_context)).getText().toString());
        Screens.click(dialog.findViewById(R.id.btn_ok));
        // getParam falls back to "" here, so both checks pass whether the key was removed or set
        // to an empty value.
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
        assertEquals("", SharedPreferencesUtils.getParam("u_name", ""));
        assertNull(PushServiceFactory.getCloudPushService().getAccount());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, main.isFinishing());
    }
}
