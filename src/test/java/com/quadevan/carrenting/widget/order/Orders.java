package com.quadevan.carrenting.widget.order;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.common.myapplibrary.utils.FastDoubleClick;
import com.quadevan.carrenting.Backend;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the order and chat screen tests share: the renter signed in, orders and conversations as
 * booking and the platform leave them in the stand-in, clicks that pass the double-click guards,
 * a bounded wait for replies, and pictures on the device for the picker.
 */
public class Orders {
    public static final String RENTER = "renter@example.com";
    public static String renterId;

    /** Signs the renter in (the Backend rule must run first); the click guards start afresh. */
    public static void signIn() throws Exception {
        renterId = Backend.signIn(RENTER);
        Field.set(FastDoubleClick.class, "lastClickTime", 0L);
        Field.set(DebouncingOnClickListener.class, "enabled", true);
    }

    /** An order of the renter for the data file's car 1, three days, in the given state. */
    public static String order(String state) {
        Map<String, Object> car = Backend.find("cars", "1");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("indentNo", "20270110" + (Backend.table("orders").size() + 1));
        o.put("userId", renterId);
        o.put("ownerId", car.get("ownerId"));
        o.put("carId", "1");
        o.put("carName", car.get("carName"));
        o.put("fistImg", ((String) car.get("carImgs")).split(",")[0]);
        o.put("areaName", car.get("address"));
        o.put("lat", car.get("lat"));
        o.put("lon", car.get("lon"));
        o.put("startTime", "2027-01-10 10:00:00");
        o.put("endTime", "2027-01-13 10:00:00");
        o.put("days", "3");
        o.put("price", "80.00");
        o.put("totalPrice", "240.00");
        o.put("deposit", "500");
        o.put("state", state);
        o.put("isVisitBack", "0");
        o.put("isComment", "0");
        return Backend.insert("orders", o);
    }

    /** A conversation of the renter with the platform, and its messages {userType, type, msg, time}. */
    public static String conversation(String title, String[]... messages) {
        Map<String, Object> con = new LinkedHashMap<>();
        con.put("userId", renterId);
        con.put("type", "car");
        con.put("fkId", "1");
        con.put("title", title);
        con.put("updateTime", messages.length == 0 ? "2027-01-01 09:00:00" : messages[messages.length - 1][3]);
        String id = Backend.insert("conversations", con);
        for (String[] m : messages) {
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("conId", id);
            rec.put("userType", m[0]);
            rec.put("type", m[1]);
            rec.put("msg", m[2]);
            rec.put("time", m[3]);
            Backend.insert("messages", rec);
        }
        return id;
    }

    /** n picture files in the device's pictures folder, newest first as the picker lists them. */
    public static List<String> pictures(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[] png = Files.readAllBytes(new File("stubs/server/placeholder.png").toPath());
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "photo" + i + ".png");
            Files.write(f.toPath(), png);
            f.setLastModified(1_800_000_000_000L - i * 1000L);
            paths.add(f.getAbsolutePath());
        }
        return paths;
    }

    /** The files the stand-in keeps, by the relative path its replies gave. */
    @SuppressWarnings("unchecked")
    public static Map<String, byte[]> uploads() throws Exception {
        synchronized (Backend.lock()) {
            Class<?> state = Class.forName("stub.backend.State", true, ClassLoader.getSystemClassLoader());
            return new LinkedHashMap<>((Map<String, byte[]>) state.getField("uploads").get(null));
        }
    }

    /** A user's click, a second after the last one. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (!view.performClick()) {
            throw new AssertionError("no click handler on " + view);
        }
    }

    /** The row view of a list item as the list shows it, with the listeners its adapter set. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the loading dialog that the screen shows now is gone (its reply has been handled). */
    public static void awaitLoading() throws Exception {
        final Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
    }

    /** Idles the main looper until the condition holds, ten seconds at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the reply did not come");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class Field {
        static void set(Class<?> cls, String name, Object value) throws Exception {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        }
    }
}
