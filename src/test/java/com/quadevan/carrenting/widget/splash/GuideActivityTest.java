/*
 * Moves the guide's pager forward, back and forward again, checking after each step that the start
 * button's visibility follows the selected page. It then taps the button and reads which activity
 * was started.
 */
package com.quadevan.carrenting.widget.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The guide: three pages, the start button on the last one only, which opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageStartsTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The ViewPager is the first child of the view with id splase_viewpager, not that view
        // itself.
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.splase_viewpager)).getChildAt(0);
        View start = guide.findViewById(R.id.splase_start_btn);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        // Index 2 is the last of the three pages.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Going back to page 1 must hide the button again, so visibility has to follow each page
        // change, not only the first arrival on the last page.
        pages.setCurrentItem(1);
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(2);
        Screens.click(start);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
