/*
 * Tests the bottom tab bar of MainActivity. shown() finds the visible fragment whose tag starts
 * with "tab", and tab() clicks a button and drains the main looper so the fragment switch has run
 * before anything is checked. The tests cover the login gate for signed-out users, the checked
 * state of each tab button, which fragment survives recreation, the double back press that
 * finishes the screen, and the "com.yu.tx" broadcast that switches to the orders tab.
 */
package com.quadevan.carrenting.widget;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.CheckedTextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.fragment.CarsourceFragment;
import com.quadevan.carrenting.fragment.HomeFragment;
import com.quadevan.carrenting.fragment.MessageFragment;
import com.quadevan.carrenting.fragment.OrderFragment;
import com.quadevan.carrenting.fragment.PersonalFragment;
import com.quadevan.carrenting.widget.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    /**
     * Returns the first fragment tagged "tab…" that is not hidden, or null if none is, so a failed
     * switch shows up as a failed instanceof check.
     */
    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("tab") && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private void tab(int id) {
        Screens.click(main.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsAskForLoginUntilSignedIn() {
        main = Screens.openMain();
        assertTrue(shown() instanceof HomeFragment);
        // While signed out, the orders tab starts login without a toast, unlike the other three
        // tabs checked below.
        tab(R.id.btn_main_index_2);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getLatestToast());
        for (int id : new int[]{R.id.btn_main_index_3, R.id.btn_main_index_4, R.id.btn_main_index_5}) {
            // Clearing toasts each time ensures the toast checked next comes from this click, and
            // home must remain the shown tab.
            ShadowToast.reset();
            tab(id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
            assertTrue(shown() instanceof HomeFragment);
        }

        Backend.signIn("renter@example.com");
        // ids and tabs are parallel, and the walk ends back on home; after each click, only the
        // clicked button may be checked.
        int[] ids = {R.id.btn_main_index_2, R.id.btn_main_index_3, R.id.btn_main_index_4, R.id.btn_main_index_5, R.id.btn_main_index_1};
        Class<?>[] tabs = {OrderFragment.class, MessageFragment.class, CarsourceFragment.class, PersonalFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tab(ids[i]);
            assertTrue(tabs[i].isInstance(shown()));
            for (int id : ids) {
                assertEquals(id == ids[i], ((CheckedTextView) main.findViewById(id)).isChecked());
            }
        }
        // Earlier intents were consumed by the asserts above, so null means no tab click made
        // while signed in started another activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void recreatedScreenShowsOnlyTheHomeTab() {
        Backend.signIn("renter@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Leaving home first means that, if recreation restored the messages tab too, it would
        // count as a second visible tab fragment.
        tab(R.id.btn_main_index_3);
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            visible += f.getTag() != null && f.getTag().startsWith("tab") && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, visible);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        main = Screens.openMain();
        back();
        assertEquals("再按一次回到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Both the wall clock and the looper clock are moved 1100 ms past the first press, so the
        // next press acts as a new first press: a second toast and no finish.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, so the screen finishes.
        back();
        assertTrue(main.isFinishing());
    }

    private void back() {
        // Every press must be consumed (return true), whether it only shows the toast or finishes
        // the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void bookingBroadcastShowsOrders() {
        Backend.signIn("renter@example.com");
        main = Screens.openMain();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.yu.tx"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof OrderFragment);
        assertTrue(((CheckedTextView) main.findViewById(R.id.btn_main_index_2)).isChecked());
    }
}
