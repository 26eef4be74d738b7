package com.quadevan.carrenting.widget.mycarsource;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the owner's screen tests share: the owner of the data file's cars signed in, seeded cars,
 * clicks that pass the app's click guards, pickers, and a bounded wait for the stand-in's replies.
 */
public class Owner {

    /** Signs the owner in (the Backend rule must run) and lets the next guarded click through. */
    public static void signIn() {
        Backend.signIn("owner@example.com");
        Screens.freshClicks();
    }

    /** A copy of the data file's car 1 under a new id, name, audit state and state; returns its id. */
    public static String seedCar(String name, String auditState, String state) {
        Map<String, Object> car = new LinkedHashMap<>(Backend.find("cars", "1"));
        car.remove("id");
        car.put("carName", name);
        car.put("auditState", auditState);
        car.put("state", state);
        return Backend.insert("cars", car);
    }

    public static Object carField(String id, String field) {
        synchronized (Backend.lock()) {
            return Backend.find("cars", id).get(field);
        }
    }

    /** A user's click, long after the last one. */
    public static void click(View view) {
        Screens.freshClicks();
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
    }

    /** Waits until the loading dialog of a request has gone. */
    public static void awaitLoaded() {
        Screens.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The list of the shown tab's fragment with the given Flag, once it has that many rows (-1: any). */
    public static ListView tab(final FragmentActivity activity, final String flag, final int rows) {
        final ListView[] list = new ListView[1];
        Screens.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && flag.equals(f.getArguments().getString("Flag")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.list);
                }
            }
            int n = list[0] == null ? -2 : list[0].getAdapter().getCount();
            return rows < 0 ? n > 0 : n == rows;
        });
        return list[0];
    }

    /** Picks the item with the text in the picker dialog just shown; returns the dialog's title. */
    public static String pick(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i)))) {
                String title = String.valueOf(shadowOf(dialog).getTitle());
                shadowOf(dialog).clickOnItem(i);
                return title;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Picks pictures by their place in the gallery's dialog; a multiple choice is then confirmed. */
    public static void gallery(int... indexes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i : indexes) {
            shadowOf(dialog).clickOnItem(i);
        }
        if (dialog.isShowing()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull to refresh: the gesture needs a drawn screen, so the screen's listener is called as it would. */
    public static void pullToRefresh(View layout) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((OnRefreshListener) f.get(layout)).onRefresh((SmartRefreshLayout) layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view below root that shows the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
