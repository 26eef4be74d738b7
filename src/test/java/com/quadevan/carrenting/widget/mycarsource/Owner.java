package com.quadevan.carrenting.widget.mycarsource;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.common.myapplibrary.utils.FastDoubleClick;
import com.quadevan.carrenting.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the owner's screen tests share: the owner of the data file's cars signed in, clicks that
 * pass the app's double-click guards, and a bounded wait for the stand-in's replies.
 */
public class Owner {
    public static final String ACCOUNT = "owner@example.com";

    /** Signs the owner in (the Backend rule must run) and lets the next guarded click through. */
    public static void signIn() {
        Backend.signIn(ACCOUNT);
        freshClicks();
    }

    /** Lets the next guarded click through: the guards keep their last click in statics across tests. */
    public static void freshClicks() {
        setStatic(FastDoubleClick.class, "lastClickTime", 0L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Seeds a car of the owner, a copy of the data file's car 1 under a new id and name, with the
     * given audit state and state ("2" waits for the audit and may be edited), as the platform would
     * have left it; returns its id.
     */
    public static String seedCar(String name, String auditState, String state) {
        Map<String, Object> car = new LinkedHashMap<>(Backend.find("cars", "1"));
        car.remove("id");
        car.put("carName", name);
        car.put("auditState", auditState);
        car.put("state", state);
        return Backend.insert("cars", car);
    }

    /** A field of a car as the stand-in keeps it. */
    public static Object carField(String id, String field) {
        synchronized (Backend.lock()) {
            return Backend.find("cars", id).get(field);
        }
    }

    /**
     * A click as a user makes it, long after the last one: the app's guard reads the wall clock,
     * which the test's looper does not move, so it is told so.
     */
    public static void click(View view) {
        freshClicks();
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
    }

    /** Runs the main looper until the condition holds (the reply has arrived), for ten seconds at most. */
    public static void await(Callable<Boolean> condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        try {
            while (!condition.call()) {
                if (System.nanoTime() > end) {
                    throw new AssertionError("no reply from the stand-in");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item with the text in the dialog a picker (or the gallery) has just shown; returns its title. */
    public static String pick(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i)))) {
                String title = String.valueOf(shadowOf(dialog).getTitle());
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * A pull to refresh: the layout's own gesture needs a drawn screen, so the listener the screen set
     * is called as the gesture calls it.
     */
    public static void pullToRefresh(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((OnRefreshListener) f.get(layout)).onRefresh(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the loading dialog of a request has gone: its reply has arrived. */
    public static void awaitLoaded() {
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The first view below root that shows the text, e.g. a calendar day or a list row's button. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void setStatic(Class<?> cls, String field, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
