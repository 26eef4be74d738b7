/*
 * Hosts the car owner's tab in a plain FragmentActivity and taps each of its three buttons in
 * turn. Each tap must start the activity at the same index in the screens array.
 * getNextStartedActivity takes one start off the shadow's queue per tap. A button that started
 * nothing, or started two screens, would therefore throw the later checks out of line.
 */
package com.quadevan.carrenting.fragment;

import com.quadevan.carrenting.Screens;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.mycarsource.MyCarsourceActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.mycarsource.myorder.MycarOrderActivity;
import com.quadevan.carrenting.widget.mycarsource.release.ReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The car owner's tab: its three buttons open my orders, my cars and publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsourceFragmentTest {

    @Test
    public void buttonsOpenTheOwnersScreens() {
        // Resets the double-tap guards so that taps made earlier in the same JVM don't swallow
        // these clicks.
        Screens.freshClicks();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CarsourceFragment tab = new CarsourceFragment();
        // commitNow attaches the fragment at once, so getView can be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View view = tab.getView();

        int[] buttons = {R.id.btn_myorder, R.id.btn_mysource, R.id.btn_release};
        Class<?>[] screens = {MycarOrderActivity.class, MyCarsourceActivity.class, ReleaseActivity.class};
        // buttons and screens are parallel arrays, so their orders must match.
        for (int i = 0; i < buttons.length; i++) {
            Owner.click(view.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
