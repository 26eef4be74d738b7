/*
 * Opens the library's city chooser and checks two things. The list adapter must hold the cities in
 * letter order, with the letter heading shown only on the first city of each letter. Touching a
 * letter on the SideBar must show that letter in the popup and scroll the list to the letter's
 * first city. The touch y is worked out from the bar's height and its letter array b, so the bar
 * must already have a laid-out height. That holds because setup runs the activity through its
 * lifecycle.
 */
package com.common.myapplibrary.sortlist;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library's city chooser: the cities of province_data.json in letter order, and the letter
 * bar on the right that moves the list to a letter.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {
    private ChooseCityActivity activity;
    private ListView list;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        list = activity.findViewById(R.id.lv_citylist);
        // Idling runs the tasks queued during setup before any test reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCitiesSortedByLetterUnderLetterHeadings() {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((SortModel) adapter.getItem(i)).getName());
        }
        assertEquals(Arrays.asList("北京市", "长沙市", "成都市", "重庆市", "大连市", "福州市", "广州市", "杭州市",
                "济南市", "绵阳市", "南京市", "宁波市", "青岛市", "上海市", "沈阳市", "深圳市", "苏州市", "天津市",
                "温州市", "武汉市", "无锡市", "厦门市", "宜昌市", "岳阳市", "珠海市"), names);

        // Only one city starts with B, so position 1 is the first C city and its heading shows C.
        // Position 2 is also a C city, so its heading is hidden.
        View firstC = adapter.getView(1, null, list);
        TextView heading = firstC.findViewById(R.id.tv_sort_letter);
        assertEquals(View.VISIBLE, heading.getVisibility());
        assertEquals("C", heading.getText().toString());
        assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.tv_sort_letter).getVisibility());
    }

    @Test
    public void touchingALetterOnTheSideBarMovesTheListToItsFirstCity() {
        SideBar sideBar = activity.findViewById(R.id.sideBar);
        TextView dialog = activity.findViewById(R.id.dialog);
        // Aims at the middle of the letter's slot: (index + 0.5) × height / letter count. For
        // example, index 2 on a 100 px bar with 10 letters gives y = 25.
        float y = (Arrays.asList(SideBar.b).indexOf("S") + 0.5f) * sideBar.getHeight() / SideBar.b.length;

        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("S", dialog.getText().toString());
        // The first visible row must be the first S city in the sorted list.
        assertEquals("上海市", ((SortModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());

        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        // Lifting the finger hides the letter popup again.
        assertEquals(View.INVISIBLE, dialog.getVisibility());

        // the first letter goes back to the top, showing its first city
        float top = (Arrays.asList(SideBar.b).indexOf("B") + 0.5f) * sideBar.getHeight() / SideBar.b.length;
        // B is the letter of the list's first item, so touching it must scroll back to position 0.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, top, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市", ((SortModel) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());
    }
}
