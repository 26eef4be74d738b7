package com.quadevan.carrenting.widget.login;

import android.content.Intent;

import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.personal.MyCollectionActivity;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Going offline: a token the server no longer knows gets a 401, and the offline screen logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void aRejectedTokenLogsTheUserOut() throws Exception {
        // as in a fresh process: the OkHttpManager singleton would keep an earlier test's context,
        // and so send the 401 broadcast to that test's application
        Field manager = OkHttpManager.class.getDeclaredField("okHttpManager");
        manager.setAccessible(true);
        manager.set(null, null);
        Backend.signIn("renter@example.com");
        SharedPreferencesUtils.setParam("u_token", "expired");
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Screens.await(() -> shadowOf(collections).peekNextStartedActivity() != null);
        Intent offline = shadowOf(collections).getNextStartedActivity();
        assertEquals(OfflineActivity.class.getName(), offline.getComponent().getClassName());
        OfflineActivity dialog = Robolectric.buildActivity(OfflineActivity.class, offline).setup().get();
        Screens.click(dialog.findViewById(R.id.btn_ok));
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
        assertEquals("", SharedPreferencesUtils.getParam("u_name", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }
}
