/*
 * Checks the new-car list screen against the Backend rule's data. It covers the first page of ten,
 * paging by pull-up, opening a row, the end-of-data toast, and a pull-down refresh that goes back
 * to one page.
 */
package com.quadevan.carrenting.widget.home;

import android.content.Intent;
import android.widget.ListView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.carsource.CarsourceDetailsActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** All new cars, ten a page, newest first; a row opens its car. */
@RunWith(RobolectricTestRunner.class)
public class CarSourceMoreActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void pagesThroughTheNewCars() throws Exception {
        // The eleven seeded cars and what the backend already holds make 13 in all. The first page
        // therefore fills its ten rows and the second brings three.
        for (int i = 0; i < 11; i++) {
            Owner.seedCar("新车" + i, "1", "1");
        }
        CarSourceMoreActivity more = Robolectric.buildActivity(CarSourceMoreActivity.class).setup().get();
        ListView list = more.findViewById(R.id.list);
        Screens.await(() -> list.getAdapter().getCount() == 10);
        // Newest first: the last seeded car, number 10, is row 0.
        assertEquals("新车10", Screens.texts(list.getAdapter().getView(0, null, list)).get(0));
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        Screens.loadMore(refresh);
        Screens.await(() -> list.getAdapter().getCount() == 13);
        Screens.freshClicks();
        // Row 12 is the last of the 13 rows, the oldest car.
        list.performItemClick(null, 12, 12);
        Intent details = shadowOf(more).getNextStartedActivity();
        assertEquals(CarsourceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        // A third page finds nothing left, so the screen toasts instead of adding rows.
        Screens.loadMore(refresh);
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
        // Refreshing drops the second page and reloads only the first ten.
        Owner.pullToRefresh(refresh);
        Owner.awaitLoaded();
        assertEquals(10, list.getAdapter().getCount());
    }
}
