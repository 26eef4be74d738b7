package com.quadevan.carrenting.widget.order;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.Screens;
import com.quadevan.carrenting.entity.UserorderEntity;

import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the order and chat tests share: the renter signed in, orders and conversations as booking
 * and the platform leave them in the stand-in, guarded clicks, bounded waits, pictures to pick.
 */
public class Orders {
    public static String renterId;

    /** Signs the renter in (after the Backend rule); the click guards start afresh. */
    public static void signIn() {
        renterId = Backend.signIn("renter@example.com");
        Screens.freshClicks();
    }

    private static Map<String, Object> record(Object... keysAndValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            r.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return r;
    }

    /** The renter's order of the data file's car 1 for three days, in the given state. */
    public static String order(String state) {
        Map<String, Object> car = Backend.find("cars", "1");
        Map<String, Object> o = record("indentNo", "20270110" + (Backend.table("orders").size() + 1),
                "userId", renterId, "carId", "1", "fistImg", ((String) car.get("carImgs")).split(",")[0],
                "areaName", car.get("address"), "startTime", "2027-01-10 10:00:00", "endTime", "2027-01-13 10:00:00",
                "days", "3", "price", "80.00", "totalPrice", "240.00", "deposit", "500", "state", state,
                "isVisitBack", "0", "isComment", "0");
        for (String k : new String[]{"ownerId", "carName", "lat", "lon"}) {
            o.put(k, car.get(k));
        }
        return Backend.insert("orders", o);
    }

    /** The order as the list hands it to the screens it opens. */
    public static UserorderEntity.DataBean bean(String id) {
        synchronized (Backend.lock()) {
            return new Gson().fromJson(new Gson().toJson(Backend.find("orders", id)), UserorderEntity.DataBean.class);
        }
    }

    /** A conversation of the renter with the platform and its messages {userType, type, msg, time}. */
    public static String conversation(String title, String[]... messages) {
        String id = Backend.insert("conversations", record("userId", renterId, "type", "car", "fkId", "1",
                "title", title, "updateTime", messages[messages.length - 1][3]));
        for (String[] m : messages) {
            Backend.insert("messages", record("conId", id, "userType", m[0], "type", m[1], "msg", m[2], "time", m[3]));
        }
        return id;
    }

    /** n pictures (photo0.png newest, as the picker lists them) in the device's pictures folder. */
    public static void pictures(int n) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            File f = new File(dir, "photo" + i + ".png");
            Files.copy(new File("stubs/server/placeholder.png").toPath(), f.toPath(), REPLACE_EXISTING);
            f.setLastModified(1_800_000_000_000L - i * 1000L);
        }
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
        Screens.freshClicks();
        if (!view.performClick()) {
            throw new AssertionError("no click handler on " + view);
        }
    }

    /** The row of a list item as the list shows it, with the listeners its adapter set. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A picture the picker lists last, too large to be sent as it is and no image to compress. */
    public static void brokenPicture() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: it decodes to nothing
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.jpg");
        Files.write(f.toPath(), new byte[200 * 1024]);
        f.setLastModified(1_700_000_000_000L);
    }

    /**
     * The newest picture of the device (photo0.png) is too large to be kept as it is, and a file
     * stands where the compressed pictures go, so it cannot be compressed.
     */
    public static void unwritableCompression() throws Exception {
        pictures(1);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo0.png");
        Files.write(photo.toPath(), new byte[200 * 1024]);
        photo.setLastModified(1_800_000_000_000L);
        File upload = new File(Environment.getExternalStorageDirectory(), "upload");
        File[] compressed = upload.listFiles();
        for (int i = 0; compressed != null && i < compressed.length; i++) {
            compressed[i].delete();
        }
        upload.delete();
        upload.createNewFile();
    }

    /** The photos could not be compressed: the user is told so and the loading stops. */
    public static void awaitCompressionError() {
        Screens.await(() -> "压缩出错了".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the loading dialog showing now is gone (its reply has been handled). */
    public static void awaitLoading() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog loading = ShadowDialog.getLatestDialog();
        Screens.await(() -> !loading.isShowing());
    }
}
