/*
 * Runs the main screen's home tab against the test backend server, which the Backend rule resets
 * to its data file before each test. Most tests call open, which waits until both the hot and the
 * newest car lists hold items, then tap views. Each tap is checked through the next intent the
 * activity started, using its component and its extras. openFailing swaps one server route for a
 * proxy that answers every call with resultState 2 and a message. It puts the real route back in
 * finally, so one failing path does not leak into later tests. Sign-in state comes from
 * Backend.signIn or Orders.signIn, which write the app's preferences.
 */
package com.quadevan.carrenting.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.entity.UserorderEntity;
import com.quadevan.carrenting.widget.MainActivity;
import com.quadevan.carrenting.widget.carsource.CarsourceActivity;
import com.quadevan.carrenting.widget.carsource.CarsourceDetailsActivity;
import com.quadevan.carrenting.widget.home.CarSourceMoreActivity;
import com.quadevan.carrenting.widget.home.SearchActivity;
import com.quadevan.carrenting.widget.home.WebInfoActivity;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;
import com.quadevan.carrenting.widget.mycarsource.release.ReleaseActivity;
import com.quadevan.carrenting.widget.order.EvaluateActivity;
import com.quadevan.carrenting.widget.order.Orders;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab against the backend stand-in: banners, area modules, hot and newest cars, refresh,
 * the prompt to review the last order and the release-a-car entries.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The rule starts the server once per JVM and resets its data before each test. Counts such as
     * two banner pages and three area modules come from that data.
     */
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    private void open() {
        main = Screens.openMain();
        // Both lists must be filled before a test taps them. Screens.await runs the main looper
        // for up to ten seconds and fails after that.
        Screens.await(() -> list(R.id.recy_hot_car).getAdapter().getItemCount() > 0
                && list(R.id.recy_new_car).getAdapter().getItemCount() > 0);
    }

    /** Opens the main screen while the stand-in answers the path with a failure and no data. */
    @SuppressWarnings("unchecked")
    private void openFailing(String path) throws Exception {
        // The route table lives in classes loaded by the system class loader, so it is reached by
        // reflection through that loader.
        ClassLoader server = ClassLoader.getSystemClassLoader();
        Field f = Class.forName("stub.backend.BackendServer", true, server).getDeclaredField("routes");
        f.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) f.get(null);
        // The real route is kept here so finally can put it back.
        Object route = routes.get(path);
        // This flag proves the app really requested the failing path, so the await cannot pass
        // before that reply was served.
        AtomicBoolean answered = new AtomicBoolean();
        Map<String, Object> failure = new HashMap<>();
        failure.put("resultState", "2");
        failure.put("msg", "系统繁忙");
        // The proxy implements the server's Route type and returns the failure map for every
        // method call, whatever the request held.
        routes.put(path, Proxy.newProxyInstance(server, new Class<?>[]{Class.forName("stub.backend.BackendServer$Route", true, server)},
                (proxy, method, args) -> {
                    answered.set(true);
                    return failure;
                }));
        try {
            main = Screens.openMain();
            // Waiting for the hot list as well shows that the other requests still succeed while
            // this path fails.
            Screens.await(() -> answered.get() && list(R.id.recy_hot_car).getAdapter().getItemCount() > 0);
            // The pause and the idle give any main-looper work that follows the failed reply time
            // to run before the caller checks the lists.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            routes.put(path, route);
        }
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bannerOpensItsCarOrItsPage() {
        open();
        // Collects every gimg view under the banner pager, one per page.
        List<View> pages = Screens.views(main.findViewById(R.id.vp_banner), R.id.gimg);
        assertEquals(2, pages.size());
        List<String> opened = new ArrayList<>();
        for (View page : pages) {
            Screens.click(page);
            Intent intent = next();
            // One string per page, made of the short class name, the id extra and the content
            // extra, so a single check shows both the screen and the data a page opened. Pages are
            // matched with contains, so their order does not matter.
            opened.add(intent.getComponent().getShortClassName() + " " + intent.getStringExtra("id") + " " + intent.getStringExtra("content"));
        }
        assertTrue(opened.toString(), opened.contains(".widget.carsource.CarsourceDetailsActivity 1 null"));
        assertTrue(opened.toString(), opened.contains(".widget.home.WebInfoActivity null <h3>新用户租车</h3><p>首次租车享受押金减免。</p>"));
    }

    @Test
    public void areaModuleOpensCarsOfItsArea() {
        open();
        GridView grid = (GridView) Screens.views(main.findViewById(R.id.viewpager), R.id.gv_module).get(0);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the grid's second area. The content extra must carry that area's name.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent intent = next();
        assertEquals(CarsourceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("迈阿密", intent.getStringExtra("content"));
    }

    @Test
    public void carCardsOpenTheirDetails() {
        open();
        // The click sits on each card's layout_root. The first hot card opens car 1 and the first
        // newest card opens car 2.
        Screens.click(list(R.id.recy_hot_car).getChildAt(0).findViewById(R.id.layout_root));
        Intent intent = next();
        assertEquals(CarsourceDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        Screens.click(list(R.id.recy_new_car).getChildAt(0).findViewById(R.id.layout_root));
        assertEquals("2", next().getStringExtra("id"));
        Screens.click(main.findViewById(R.id.btn_new_more));
        assertEquals(CarSourceMoreActivity.class.getName(), next().getComponent().getClassName());
        Screens.click(main.findViewById(R.id.btn_search));
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void failedNewestCarsReplyLeavesTheRestOfTheTab() throws Exception {
        // Only the newest-cars path fails. The newest list stays empty while the hot list still
        // shows its two cars.
        openFailing("index/getNewCar.app");
        assertEquals(0, list(R.id.recy_new_car).getAdapter().getItemCount());
        assertEquals(2, list(R.id.recy_hot_car).getAdapter().getItemCount());
    }

    @Test
    public void refreshShowsANewlyListedCar() {
        open();
        // Adds a car to the server's data, so the refresh has a new car to fetch. The await below
        // expects three newest cars once it arrives.
        Owner.seedCar("奥迪A4 新车", "1", "1");
        Owner.pullToRefresh((SmartRefreshLayout) main.findViewById(R.id.refreshLayout));
        Screens.await(() -> list(R.id.recy_new_car).getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(list(R.id.recy_new_car)).contains("奥迪A4 新车"));
    }

    @Test
    public void promptsToReviewTheLastFinishedOrder() throws Exception {
        Orders.signIn();
        // The id returned here must be the one carried by the review screen that opens on its own.
        String order = Orders.order("4");
        main = Screens.openMain();
        // Nothing is tapped here. The main screen starts the review screen itself after loading,
        // so the test waits for any started activity.
        Screens.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(EvaluateActivity.class.getName(), intent.getComponent().getClassName());
        UserorderEntity.DataBean bean = (UserorderEntity.DataBean) intent.getSerializableExtra("data");
        assertEquals(order, bean.getId());
        assertEquals("宝马3系 320i", bean.getCarName());
        assertEquals("2027-01-10 10:00:00", bean.getStartTime());
    }

    @Test
    public void releaseNeedsLoginAndHasAnIntroPage() {
        open();
        // With no user signed in, the release button opens login and shows the toast checked next.
        Screens.click(main.findViewById(R.id.btn_release_car));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        Screens.click(main.findViewById(R.id.layout_release_car));
        Intent intent = next();
        assertEquals(WebInfoActivity.class.getName(), intent.getComponent().getClassName());
        // isRcar true is the extra the release intro entry sets on the web page screen.
        assertTrue(intent.getBooleanExtra("isRcar", false));
        // Backend.signIn writes the user id, token and name to preferences, so the same button now
        // opens the release screen.
        Backend.signIn("renter@example.com");
        Screens.click(main.findViewById(R.id.btn_release_car));
        assertEquals(ReleaseActivity.class.getName(), next().getComponent().getClassName());
    }
}
