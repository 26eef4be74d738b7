/*
 * Signs in a renter, stores collections of cars 1 and 2, and opens the collection list. A row's
 * collect button is then toggled, and the stored collection count is read after each toggle. The
 * first test also opens the car details from a row. The second reuses one row view for the other
 * position, to check that its button follows the car the row is bound to now.
 */
package com.quadevan.carrenting.widget.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.carsource.CarsourceDetailsActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My collections: the collected cars, unfavouriting one and opening one. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Id of the signed-in renter, set in open() and read by collect(), so open must sign in before
     * it collects.
     */
    private String user;

    private void collect(String car) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", user);
        c.put("carId", car);
        Backend.insert("collections", c);
    }

    /**
     * Counts the collection rows of every user, read under Backend.lock().
     */
    private int kept() {
        synchronized (Backend.lock()) {
            return Backend.table("collections").size();
        }
    }

    private MyCollectionActivity screen;

    /** The list of a renter who has collected both cars. */
    private ListView open() {
        user = Backend.signIn("renter@example.com");
        collect("1");
        collect("2");
        screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        // Both cars must be listed before any row is read.
        Screens.await(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    @Test
    public void listsUnfavouritesAndOpensCollectedCars() {
        ListView list = open();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("丰田塞纳 混动", "路途次数:0次", "￥120.00/天", "取消收藏"), Screens.texts(row));
        TextView button = row.findViewById(R.id.btn_collection);
        Screens.click(button);
        // Waits for loading to finish, so that the label and the stored count both match the new
        // state.
        Owner.awaitLoaded();
        assertEquals("收藏", button.getText().toString());
        assertEquals(1, kept());
        Screens.click(button);
        Owner.awaitLoaded();
        assertEquals("取消收藏", button.getText().toString());
        assertEquals(2, kept());
        // Row 0 holds car 2, the last one collected, and that is the id the details intent must
        // carry.
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarsourceDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
    }

    @Test
    public void recycledRowShowsAndSendsTheStateOfItsOwnCar() {
        ListView list = open();
        View row = list.getAdapter().getView(0, null, list);
        TextView button = row.findViewById(R.id.btn_collection);
        Screens.click(button);
        Owner.awaitLoaded();
        // Rebinding the same view to position 1 shows car 1, which is still collected, so the
        // label reads uncollect again even though this view's car 2 was just removed.
        assertEquals("取消收藏", ((TextView) list.getAdapter().getView(1, row, list).findViewById(R.id.btn_collection)).getText().toString());
        // The button now belongs to car 1, so this tap removes car 1 and leaves 0 collections,
        // rather than adding car 2 back.
        Screens.click(button);
        Owner.awaitLoaded();
        assertEquals(0, kept());
        assertEquals("收藏", ((TextView) list.getAdapter().getView(0, row, list).findViewById(R.id.btn_collection)).getText().toString());
    }
}
