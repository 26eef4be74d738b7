/*
 * Opens the feature list screen on its own and taps rows, checking each row's check mark through
 * its right-hand compound drawable. It then checks that commit finishes the screen.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.Screens.freshClicks;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The feature list (started by nothing, declared): rows toggle their check, the commit button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigureinfoActivityTest {

    @Test
    public void rowsToggleAndCommitCloses() {
        freshClicks();
        ConfigureinfoActivity activity = Robolectric.buildActivity(ConfigureinfoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Row 1 is tapped once and row 2 twice, so row 1 should end checked and row 2 unchecked
        // again.
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 2, 2);
        assertNotNull(checkOf(list, 1));
        assertNull(checkOf(list, 2));

        click(activity.findViewById(R.id.btn_commit));
        assertTrue(activity.isFinishing());
    }

    private static Object checkOf(ListView list, int row) {
        // Passing a null `convertView` makes the adapter build a fresh view for the row from its
        // current state, not reuse what is on screen.
        TextView tv = (TextView) list.getAdapter().getView(row, null, list);
        // Compound drawables come in the order left, top, right, bottom. Index 2 is the right-hand
        // drawable, which is null when the row is unchecked.
        return tv.getCompoundDrawables()[2];
    }
}
