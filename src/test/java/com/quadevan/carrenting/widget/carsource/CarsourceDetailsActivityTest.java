/*
 * Opens CarsourceDetailsActivity for a car id with areaType "airport" and checks what it shows and
 * which screen each tap starts, read from the shadow's started activities. open waits until the
 * title is filled or the book button is disabled, so it returns both for a car that loads and for
 * one that cannot be booked. Favourites and conversations are checked in the Backend tables under
 * Backend.lock(). Holding that lock while tapping keeps the reply back, which lets one test show
 * that taps before the data arrives start nothing.
 */
package com.quadevan.carrenting.widget.carsource;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.message.ChatActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A car's details from the backend stand-in: photos and facts, favourite, contacting the owner,
 * comments, the map of the pick-up place and booking.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsourceDetailsActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open or built directly in tapsBeforeTheDetailsArriveOpenNothing.
     */
    private CarsourceDetailsActivity details;

    @Before
    public void setUp() throws Exception {
        Screens.freshClicks();
    }

    private void open(String id) {
        details = Robolectric.buildActivity(CarsourceDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("areaType", "airport")).setup().get();
        // Returns once the title has text or the book button is disabled, so an off-the-shelf car
        // does not time out the wait.
        Screens.await(() -> text(R.id.tv_car_title).length() > 0 || !((Button) details.findViewById(R.id.btn_order)).isEnabled());
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private String next() {
        // Takes the next started activity off the queue; a tap that started nothing would leave
        // null here and fail on getComponent.
        Intent intent = shadowOf(details).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsTheCarAndLeadsToItsPhotosMapAndComments() {
        open("1");
        // The reference car 1 shown field by field, from name and daily price to power, fuel use
        // and gearbox.
        assertEquals(Arrays.asList("宝马3系 320i", "￥80.00/天起", "旅游次数：0次", "支持机场取还车", "曼哈顿第五大道100号",
                "肯尼迪国际机场", "5座", "4门", "白色", "汽油", "30MPG", "自动"),
                Arrays.asList(text(R.id.tv_car_title), text(R.id.tv_price), text(R.id.tv_sales), text(R.id.tv_isAirport),
                        text(R.id.tv_address), text(R.id.tv_airport_name), text(R.id.tv_car_seat), text(R.id.tv_car_door),
                        text(R.id.tv_car_color), text(R.id.tv_car_power), text(R.id.tv_oil_wear), text(R.id.tv_gear_box)));
        assertEquals(3, ((GridView) details.findViewById(R.id.gv_brand)).getAdapter().getCount());
        assertEquals("0次评论", text(R.id.tv_comment_num));
        assertEquals("适合城市出行。", text(R.id.tv_intro));

        List<android.view.View> photos = Screens.views(details.findViewById(R.id.vp_banner), R.id.gimg);
        assertEquals(2, photos.size());
        // The tap goes to the parent of the photo's image view.
        Screens.click((android.view.View) photos.get(0).getParent());
        assertEquals(ImagePagerActivity.class.getName(), next());
        Screens.click(details.findViewById(R.id.tv_address));
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets the car's area as a serialized Areainfo.
        assertEquals("曼哈顿第五大道100号", ((UsercarDetailsEntity.Areainfo) map.getSerializableExtra("data")).getAreaName());
        Screens.click(details.findViewById(R.id.btn_comment));
        Intent comments = shadowOf(details).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", ((UsercarDetailsEntity) comments.getSerializableExtra("data")).getId());
    }

    @Test
    public void favouriteIsKeptOnTheServer() {
        // signIn returns the user id that the collections rows are keyed by.
        final String user = Backend.signIn("renter@example.com");
        open("1");
        final CheckedTextView favourite = details.findViewById(R.id.btn_collection);
        assertFalse(favourite.isChecked());
        Screens.click(favourite);
        // The checkmark flips only after the server replies, so the test polls for it.
        Screens.await(favourite::isChecked);
        // Exactly one row after adding and none after removing, so a repeated tap does not leave
        // duplicates.
        assertEquals(1, collections(user));
        Screens.click(favourite);
        Screens.await(() -> !favourite.isChecked());
        assertEquals(0, collections(user));
    }

    private static int collections(String user) {
        int n = 0;
        synchronized (Backend.lock()) {
            for (Map<String, Object> c : Backend.table("collections")) {
                // Counts the rows for this user and car "1" only; reading under the lock gives a
                // consistent view of the table.
                n += user.equals(c.get("userId")) && "1".equals(c.get("carId")) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void contactAndBookingNeedLogin() {
        open("1");
        // While signed out, each of the three buttons starts LoginActivity and shows the same
        // toast.
        for (int id : new int[]{R.id.btn_collection, R.id.btn_link, R.id.btn_order}) {
            Screens.click(details.findViewById(id));
            assertEquals(LoginActivity.class.getName(), next());
            assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        }
        Backend.signIn("renter@example.com");
        Screens.click(details.findViewById(R.id.btn_link));
        // The chat starts only after the conversation request returns.
        Owner.awaitLoaded();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        synchronized (Backend.lock()) {
            // The conversation's fkId holds the car id.
            assertEquals("1", Backend.find("conversations", chat.getStringExtra("id")).get("fkId"));
        }
        Screens.click(details.findViewById(R.id.btn_order));
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals(CarSubscribeActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("宝马3系 320i", ((UsercarDetailsEntity) booking.getSerializableExtra("data")).getCarName());
    }

    @Test
    public void tapsBeforeTheDetailsArriveOpenNothing() {
        Backend.signIn("renter@example.com");
        synchronized (Backend.lock()) { // holds the stand-in's reply back
            // No areaType extra here; setup() runs while the lock is held, so the details cannot
            // arrive during the taps.
            details = Robolectric.buildActivity(CarsourceDetailsActivity.class, new Intent().putExtra("id", "1")).setup().get();
            for (int id : new int[]{R.id.tv_address, R.id.tv_airport_name, R.id.btn_comment, R.id.btn_order}) {
                Screens.click(details.findViewById(id));
            }
        }
        // None of the four taps started a screen while the details were missing.
        assertNull(shadowOf(details).getNextStartedActivity());
        // Once the lock is released the reply arrives and fills the title.
        Screens.await(() -> text(R.id.tv_car_title).length() > 0);
    }

    @Test
    public void aCarOffTheShelfCannotBeBooked() {
        // The third argument "0" seeds the car as off the shelf.
        String id = Owner.seedCar("下架的车", "1", "0");
        open(id);
        Button order = details.findViewById(R.id.btn_order);
        assertEquals("车辆已下架", order.getText().toString());
        assertFalse(order.isEnabled());
        assertFalse(details.findViewById(R.id.btn_link).isEnabled());
    }

    @Test
    public void refreshAsksForTheSameAreaType() throws Exception {
        // Screens.requests collects the parameters of each car/findById.app call made while the
        // block runs.
        List<Map<String, String>> asked = Screens.requests("car/findById.app", () -> {
            open("1");
            Owner.pullToRefresh((SmartRefreshLayout) details.findViewById(R.id.refreshLayout));
            Owner.awaitLoaded();
        });
        // One request on open and one on refresh, and both carry "airport".
        assertEquals(2, asked.size());
        for (Map<String, String> request : asked) {
            assertEquals("airport", request.get("areaType"));
        }
        assertTrue(text(R.id.tv_car_title).length() > 0);
    }
}
