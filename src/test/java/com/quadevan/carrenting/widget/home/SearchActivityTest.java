/*
 * Drives SearchActivity, started from the main screen's search button, against the Backend rule's
 * data. The static helpers are shared with the area picker's test. choose() types text, waits
 * until the popup list offers a row holding the area and taps it; list() finds that popup;
 * settle() waits a second of real time. breakAreaSearch() makes the area search fail or recover by
 * moving a reference-data entry under the backend lock. searchesAfterLeaving() counts area
 * searches sent once the screen has closed, with the RxJava clock held. Each test checks which
 * CarsourceActivity intent starts, with its content and areaType extras.
 */
package com.quadevan.carrenting.widget.home;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.widget.MainActivity;
import com.quadevan.carrenting.widget.carsource.CarsourceActivity;
import com.quadevan.carrenting.widget.mycarsource.Owner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the home tab: the live list of areas whose name holds the typed text, a free keyword,
 * and the tags of the areas the home page loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ActivityController<SearchActivity> screen;
    private SearchActivity search;

    /**
     * Waits for the home pager to show and for HomeFragment's static homeData to load, since the
     * tags shown later come from the home data. The search screen is then built from the exact
     * intent the button started.
     */
    private void open() {
        MainActivity main = Screens.openMain();
        Screens.await(() -> main.findViewById(R.id.viewpager).isShown() && com.quadevan.carrenting.fragment.HomeFragment.homeData != null);
        Screens.click(main.findViewById(R.id.btn_search));
        screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        search = screen.get();
    }

    /** Types the text, waits for the live list to offer the area and taps it. */
    static void choose(EditText field, String text, String area) {
        field.setText(text);
        // Waits on the popup itself rather than a fixed delay, so the debounced search and its
        // reply may take as long as await allows.
        Screens.await(() -> row(area) >= 0);
        ListView list = list();
        list.performItemClick(list.getAdapter().getView(row(area), null, list), row(area), 0);
    }

    static ListView list() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown or the latest one is hidden; the tests use this to
        // tell that the results list is closed.
        return pop == null || !pop.isShowing() ? null : (ListView) pop.getContentView().findViewById(R.id.lv_list);
    }

    private static int row(String area) {
        ListView list = list();
        // Builds a fresh view for every row and searches its texts. The result is -1 when there is
        // no popup or no row holds the area, which keeps choose() waiting.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(area)) {
                return i;
            }
        }
        return -1;
    }

    /** Lets a search run through the debounce and the stand-in's reply (a second of real time). */
    static void settle() {
        // Spins on nanoTime, not the looper clock. A search that needs more than one real second
        // would be read too early.
        long end = System.nanoTime() + 1_000_000_000L;
        Screens.await(() -> System.nanoTime() > end);
    }

    /** The area search of the stand-in fails (HTTP 500) until it is mended again. */
    @SuppressWarnings("unchecked")
    static void breakAreaSearch(boolean broken) throws Exception {
        // The lock keeps the backend from seeing the reference map with the entry half moved.
        // Calls must alternate, broken then mended, because each direction moves whatever sits
        // under the other key.
        synchronized (Backend.lock()) {
            Map<String, Object> ref = Screens.reference();
            if (broken) {
                ref.put("keptAreas", ref.remove("mainAreas"));
            } else {
                ref.put("mainAreas", ref.remove("keptAreas"));
            }
        }
    }

    private void assertOpensCars(String content, String areaType) {
        // Consumes the next started intent, so each call checks a new one.
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(CarsourceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(content, intent.getStringExtra("content"));
        assertEquals(areaType, intent.getStringExtra("areaType"));
    }

    @Test
    public void liveSearchListsAreasAndOpensTheChosenOne() {
        open();
        choose((EditText) search.findViewById(R.id.et_search), "国际", "迈阿密国际机场");
        assertOpensCars("迈阿密国际机场", "airport");
    }

    @Test
    public void keywordOpensCarsForTheWord() {
        open();
        EditText field = search.findViewById(R.id.et_search);
        // Focus is set on both the field and the activity's shadow, so the editor action sees a
        // focused field.
        field.requestFocus();
        shadowOf(search).setCurrentFocus(field);
        // Blank text counts as empty: the toast appears and nothing starts.
        field.setText("  ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        field.setText("第五大道");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpensCars("第五大道", null);
    }

    @Test
    public void tagsOfTheHomeAreasOpenTheirCars() {
        open();
        // The flowLayout holds the home areas' names in the order they loaded; the smaller areas'
        // tags sit in flowLayout_eare.
        assertEquals(java.util.Arrays.asList("纽约", "迈阿密", "芝加哥"), Screens.texts(search.findViewById(R.id.flowLayout)));
        Screens.click(Owner.withText(search.findViewById(R.id.flowLayout_eare), "南海滩"));
        assertOpensCars("南海滩", "area");
    }

    @Test
    public void aNetworkErrorDoesNotEndTheLiveSearch() throws Exception {
        open();
        EditText field = search.findViewById(R.id.et_search);
        breakAreaSearch(true);
        field.setText("纽约");
        settle();
        // While the search fails, no popup shows and only the error toast appears. The same text
        // still lists the area after mending, so the live search kept listening.
        assertNull(list());
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        breakAreaSearch(false);
        choose(field, "纽约", "纽约");
        assertOpensCars("纽约", "mainArea");
    }

    /**
     * Types the text, closes the screen while the search still waits out its 200 ms (on a held
     * clock) and lets the time pass; returns how many searches for that text were sent (an earlier
     * test's search may still arrive).
     */
    static long searchesAfterLeaving(Callable<ActivityController<?>> open) throws Exception {
        // The TestScheduler stands in for the computation scheduler and holds the debounce timer,
        // so the screen can close inside the 200 ms. The finally block restores the schedulers
        // even if opening or waiting throws.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            ActivityController<?> screen = open.call();
            String typed = "纽约";
            // Screens.requests records what the block sends to that path, and only entries whose
            // areaName equals the typed text are counted.
            return Screens.requests("area/findByName.app", () -> {
                ((EditText) screen.get().findViewById(R.id.et_search)).setText(typed);
                // Destroy runs before the clock moves, so a timer still pending would fire on a
                // screen that is already gone.
                screen.pause().stop().destroy();
                // One second passes the 200 ms window, and settle then gives any request started
                // by it real time to reach the backend.
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                settle();
            }).stream().filter(sent -> typed.equals(sent.get("areaName"))).count();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void textTypedJustBeforeLeavingIsNotSearched() throws Exception {
        // Opens through the main screen and hands back the controller that open() stored in the
        // field.
        assertEquals(0L, searchesAfterLeaving(() -> {
            open();
            return screen;
        }));
    }
}
