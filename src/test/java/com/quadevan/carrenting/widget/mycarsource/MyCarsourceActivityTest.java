/*
 * Opens MyCarsourceActivity after seeding a waiting car and a refused car next to car 1 from the
 * data file. Owner.tab finds each tab's list by its fragment's "Flag" argument and waits until
 * that list has the expected number of rows. row and action read the name and the action button of
 * a drawn row, and other tests reuse them. Toggling the shelf state is checked both in Backend and
 * on the button label.
 */
package com.quadevan.carrenting.widget.mycarsource;

import com.quadevan.carrenting.Screens;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quadevan.carrenting.Screens.await;
import static com.quadevan.carrenting.widget.mycarsource.Owner.carField;
import static com.quadevan.carrenting.widget.mycarsource.Owner.click;
import static com.quadevan.carrenting.widget.mycarsource.Owner.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My cars: the passed ones with their shelf button, the others with their audit result; a row opens
 * the car's details.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarsourceActivityTest {
    @Rule
    public Backend backend = new Backend();

    private MyCarsourceActivity activity;

    @Before
    public void open() {
        Owner.signIn();
        // Audit state "2" and "0" put these cars on the audit tab rather than the passed one.
        Owner.seedCar("待审的车", "2", "2");
        Owner.seedCar("被拒的车", "0", "2");
        activity = Robolectric.buildActivity(MyCarsourceActivity.class).setup().get();
    }

    /** The row of the car with the given name, as the list draws it. */
    public static View row(ListView list, String name) {
        // Each row is drawn with getView so its name can be read. It returns null when no row
        // carries the name, so a caller chaining findViewById would fail with a
        // NullPointerException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    public static String action(View row) {
        return ((TextView) row.findViewById(R.id.btn_action)).getText().toString();
    }

    @Test
    public void listsMyCarsByTab() {
        ListView passed = tab(activity, "1", 2);
        assertEquals("下架", action(row(passed, "宝马3系 320i")));
        // The price is shown with two decimals and a per-day suffix.
        assertEquals("￥80.00/天", ((TextView) row(passed, "宝马3系 320i").findViewById(R.id.tv_price)).getText().toString());

        // btn_audit switches to the tab whose fragment has Flag "0", which lists both seeded cars.
        click(activity.findViewById(R.id.btn_audit));
        ListView audit = tab(activity, "0", 2);
        // The action label follows the audit state: "2" shows waiting for review and "0" shows not
        // passed.
        assertEquals("待审核", action(row(audit, "待审的车")));
        assertEquals("未通过", action(row(audit, "被拒的车")));
    }

    @Test
    public void takesACarOffTheShelfAndPutsItBack() {
        final ListView list = tab(activity, "1", 2);
        click(row(list, "宝马3系 320i").findViewById(R.id.btn_action));
        // The reply is asynchronous, so the wait covers both the stored state becoming "0" and the
        // row relabelled to put back on the shelf. The second click reverses both.
        await(() -> "0".equals(carField("1", "state")) && "上架".equals(action(row(list, "宝马3系 320i"))));
        click(row(list, "宝马3系 320i").findViewById(R.id.btn_action));
        await(() -> "1".equals(carField("1", "state")) && "下架".equals(action(row(list, "宝马3系 320i"))));
    }

    @Test
    public void aRowOpensTheCarsDetails() {
        ListView list = tab(activity, "1", 2);
        // Clicking position 1 starts the details with "carId" "1".
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCarsourceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("carId"));
    }
}
