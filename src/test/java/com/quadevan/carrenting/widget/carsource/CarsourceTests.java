package com.quadevan.carrenting.widget.carsource;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.quadevan.carrenting.Backend;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarFilterModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the carsource screen tests share: waiting for replies on the paused main looper, fetching
 * through the app's models, picking a time in PopDateHelperBirth, and the data an earlier job left.
 */
class CarsourceTests {

    /** Runs the main looper (and its clock, for animations) until the condition holds (about 10 s at most). */
    static void await(Callable<Boolean> condition) throws Exception {
        boolean done = condition.call();
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            done = condition.call();
        }
        assertTrue("no reply", done);
    }

    /** Sends a GET through the model, as a screen does, and returns the parsed reply. */
    @SuppressWarnings("unchecked")
    static <T> T fetch(BaseModel model, int tag, String url, HashMap<String, String> params) throws Exception {
        final Object[] reply = new Object[1];
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object o, int t) {
                reply[0] = o;
            }

            @Override
            public void backFail(IOException e, int t) {
                reply[0] = e;
            }
        });
        model.getClass().getMethod("sendgetNetwork", int.class, String.class, HashMap.class).invoke(model, tag, url, params);
        await(() -> reply[0] != null);
        return (T) reply[0];
    }

    /** The reference data the stand-in gives the filter and brand screens. */
    static ConfigEntity config() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HttpResult<ConfigEntity> reply = fetch(new CarFilterModel(host), CarFilterModel.CONFIG_INFO, InterfaceData.GET_URL_CONFIG, null);
        return reply.getData();
    }

    /** "yyyy-MM-dd HH:mm" of now (the fake clock) plus the given days, at the given hour. */
    static String day(int plusDays, int hour) {
        long t = System.currentTimeMillis() + plusDays * 24L * 3600 * 1000;
        return new SimpleDateFormat("yyyy-MM-dd").format(t) + String.format(" %02d:00", hour);
    }

    /** Taps the view that opens PopDateHelperBirth, sets the wheels to time and confirms. */
    static void pickTime(View opener, String time) {
        opener.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        String[] p = time.split("[- :]");
        ((DatePicker) v.findViewById(R.id.date_picker)).updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        TimePicker tp = v.findViewById(R.id.time_picker);
        tp.setHour(Integer.parseInt(p[3]));
        tp.setMinute(Integer.parseInt(p[4]));
        v.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Comments a renter left on the car, as the evaluation job stores them. */
    static void comment(String carId, String userId, String content, String tagIds) {
        Map<String, Object> c = new java.util.LinkedHashMap<>();
        c.put("carId", carId);
        c.put("userId", userId);
        c.put("score", "8");
        c.put("content", content);
        c.put("tagIds", tagIds);
        Backend.insert("comments", c);
    }
}
