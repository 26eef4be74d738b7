package com.quadevan.carrenting;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadevan.carrenting.widget.MainActivity;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the start screens' tests read from a screen: the texts it shows, and the views of an id in
 * lists and pagers.
 */
public class Screens {

    /**
     * The main screen as a user who has granted its permissions sees it (else its permission
     * request is the first screen it starts).
     */
    public static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The stand-in's reference data (areas, brands, codes ...), to change under {@code
     * synchronized (Backend.lock())}; the Backend rule puts it back before each test.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> reference() throws Exception {
        return (Map<String, Object>) Class.forName("stub.backend.State", true, ClassLoader.getSystemClassLoader())
                .getField("ref").get(null);
    }

    /**
     * Runs the steps while the stand-in notes the parameters of every request to the path, and
     * returns them in the order they came.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> requests(String path, Runnable steps) throws Exception {
        ClassLoader server = ClassLoader.getSystemClassLoader();
        Field f = Class.forName("stub.backend.BackendServer", true, server).getDeclaredField("routes");
        f.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) f.get(null);
        Object route = routes.get(path);
        List<Map<String, String>> seen = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        Class<?> type = Class.forName("stub.backend.BackendServer$Route", true, server);
        routes.put(path, Proxy.newProxyInstance(server, new Class<?>[]{type}, (proxy, method, args) -> {
            if ("handle".equals(method.getName())) {
                seen.add(new LinkedHashMap<>((Map<String, String>) args[0].getClass().getField("params").get(args[0])));
            }
            return method.invoke(route, args);
        }));
        try {
            steps.run();
        } finally {
            routes.put(path, route);
        }
        return seen;
    }

    /** A pull up for the next page: the gesture needs a drawn screen, so the screen's listener is called. */
    public static void loadMore(SmartRefreshLayout layout) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /**
     * A tap as a user makes it, well after the last one: the app's double-tap guards keep the last
     * tap in statics and read the real clock, so they are let through first.
     */
    public static void click(View view) {
        freshClicks();
        assertTrue("nothing handles a click on " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The guards keep their last click in statics, and FastDoubleClick reads the wall clock. */
    public static void freshClicks() {
        try {
            Field last = FastDoubleClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the reply has arrived), ten seconds at most. */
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

    /** The texts the view shows, in screen order (a pull-to-refresh header shows none). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || view instanceof RefreshHeader) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Every view with the id below root, e.g. the image of each banner page. */
    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }
}
