/*
 * Runs SearchareaActivity with SearchActivityTest's helpers. It covers a failed first search
 * followed by a pick, the back key closing the results before the picker, and no search being sent
 * after the picker closes.
 */
package com.quadevan.carrenting.widget.home;

import android.content.Intent;
import android.widget.EditText;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The area picker of the car list: it searches the area it was given at once and returns the area
 * the user picks, also after a search that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchareaActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void returnsThePickedAreaAfterAFailedSearch() throws Exception {
        // The search is broken before the picker starts, because the picker searches its areaName
        // extra as soon as it opens; settle gives that search time to fail.
        SearchActivityTest.breakAreaSearch(true);
        Intent intent = new Intent().putExtra("areaName", "纽约");
        SearchareaActivity picker = Robolectric.buildActivity(SearchareaActivity.class, intent).setup().get();
        SearchActivityTest.settle();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        SearchActivityTest.breakAreaSearch(false);
        // Mended before typing, so this checks that the live search recovers after a failure.
        SearchActivityTest.choose((EditText) picker.findViewById(R.id.et_search), "国际", "迈阿密国际机场");
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // A pick finishes the picker with result code 102 and returns the content and areaType
        // extras, instead of starting a screen.
        assertEquals(102, shadow.getResultCode());
        assertEquals("迈阿密国际机场", shadow.getResultIntent().getStringExtra("content"));
        assertEquals("airport", shadow.getResultIntent().getStringExtra("areaType"));
    }

    @Test
    public void backClosesTheResultsBeforeThePicker() {
        SearchareaActivity picker = Robolectric.buildActivity(SearchareaActivity.class).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("国际");
        // Waits for the popup; the first back press must only hide it and leave the picker open.
        Screens.await(() -> SearchActivityTest.list() != null);
        picker.onBackPressed();
        assertNull(SearchActivityTest.list());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void textTypedJustBeforeLeavingIsNotSearched() throws Exception {
        // The picker opens directly, with no main screen before it.
        assertEquals(0L, SearchActivityTest.searchesAfterLeaving(() -> Robolectric.buildActivity(SearchareaActivity.class).setup()));
    }
}
