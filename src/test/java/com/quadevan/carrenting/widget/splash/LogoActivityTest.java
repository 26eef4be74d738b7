/*
 * Has two cases on the splash screen. One follows the launcher intent through the timed hand-off
 * to MainActivity, waits for the home lists to fill from the Backend rule, and checks the banners,
 * titles and selected tab. The other taps skip and then runs the clock past the timer to check
 * that nothing further is started.
 */
package com.quadevan.carrenting.widget.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.MainActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a user makes it: the launcher opens the splash, which after three seconds opens the
 * main screen on the home tab, filled from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void launcherOpensHomeFilledFromServer() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage resolves the launcher entry from the manifest, so LogoActivity
        // must stay the app's launch activity.
        assertEquals(LogoActivity.class.getName(), launch.getComponent().getClassName());
        Activity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
        // At 2900 ms the clock is just short of three seconds, so nothing may have started yet;
        // the next 200 ms takes it to 3100 ms, past the mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(logo).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        // MainActivity is built from the exact intent the splash started, so any extras it carries
        // reach the main screen.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final RecyclerView hot = main.findViewById(R.id.recy_hot_car);
        final RecyclerView fresh = main.findViewById(R.id.recy_new_car);
        // Covers all three sources, the hot and new car lists and the texts under viewpager, so
        // the titles are not read before every list has loaded.
        Screens.await(() -> hot.getAdapter().getItemCount() > 0 && fresh.getAdapter().getItemCount() > 0
                && Screens.texts(main.findViewById(R.id.viewpager)).size() > 0);
        List<String> shown = Screens.texts(main.findViewById(R.id.title));
        int banners = ((ViewPager) ((ViewGroup) main.findViewById(R.id.vp_banner)).getChildAt(0)).getAdapter().getCount();
        System.out.println("Home screen: " + banners + " banner pages | " + String.join(" | ", shown));
        assertEquals(2, banners);
        // containsAll lets other titles appear; only these five must be among the texts found
        // under title.
        assertTrue(shown.containsAll(java.util.Arrays.asList("纽约", "迈阿密", "芝加哥", "宝马3系 320i", "丰田塞纳 混动")));
        // The first bottom tab being checked is what shows the home tab as the selected one.
        assertTrue(((CheckedTextView) main.findViewById(R.id.btn_main_index_1)).isChecked());
    }

    @Test
    public void skipOpensMainOnce() {
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        logo.findViewById(R.id.btn_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so with five seconds run past the
        // three-second timer, null here means the timer did not open MainActivity a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(logo).getNextStartedActivity());
    }
}
