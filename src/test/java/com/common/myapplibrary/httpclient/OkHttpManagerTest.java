/*
 * Tests how BaseModel sends requests and hands back replies. EchoModel passes each onResponse and
 * onFailure straight to the listener. setUp stores a token in preferences and installs a listener
 * that writes the tag and the result into a shared array. Each test queues one reply on a
 * MockWebServer, fires a GET or POST, and polls the main looper until that array fills or a
 * deadline passes. The cases are a 200 with its body and token header, a 500 sent to backFail, a
 * server that never answers and times out, and a 401 that only broadcasts an exit.
 */
package com.common.myapplibrary.httpclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every model rests on: a 200 reply reaches the listener with the request's tag, any
 * other status reaches backFail, a stalled server fails within the timeouts, and a 401 only sends the exit broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {
    private MockWebServer server;
    /**
     * reply[0] holds the tag and reply[1] the body or exception of the latest callback. A null
     * reply[0] means no callback has arrived yet, and awaitReply loops on that.
     */
    private final Object[] reply = new Object[2];

    /** A model in the shape of the app's models: it hands every reply on to its listener. */
    static class EchoModel extends BaseModel {
        EchoModel(Context context) {
            super(context);
        }

        void get(int tag, String url, HashMap<String, String> params) {
            excutGet(tag, url, params);
        }

        void post(int tag, String url, HashMap<String, String> params) {
            excutPost(tag, url, params);
        }

        @Override
        protected void onResponse(int tag, String result) {
            lisener.backData(result, tag);
        }

        @Override
        protected void onFailure(int tag, IOException e) {
            lisener.backFail(e, tag);
        }
    }

    private EchoModel model;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        // Stored before the model exists, so the request carries it. The first test checks it
        // comes back as the token header.
        SharedPreferencesUtils.setParam("u_token", "tok-1");
        model = new EchoModel(RuntimeEnvironment.getApplication());
        model.setBackDataLisener(new BaseModel.BackDataLisener<String>() {
            @Override
            public void backData(String data, int tag) {
                reply[0] = tag;
                reply[1] = data;
            }

            @Override
            public void backFail(IOException e, int tag) {
                reply[0] = tag;
                reply[1] = e;
            }
        });
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private void awaitReply() {
        awaitReply(10);
    }

    private void awaitReply(long seconds) {
        // The deadline is in nanoseconds: the default 10 seconds gives now plus 10_000_000_000.
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        while (reply[0] == null && System.nanoTime() < end) {
            // Idling runs tasks posted to the main looper, so a callback delivered there can set
            // reply. The yield gives the network thread time to work between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void okReplyReachesListenerWithTagAndRequestCarriesToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultState\":\"1\"}"));
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "7");
        model.get(12, server.url("/rentCar/car/findById.app").toString(), params);
        awaitReply();
        assertEquals(12, reply[0]);
        assertEquals("{\"resultState\":\"1\"}", reply[1]);
        RecordedRequest request = server.takeRequest();
        // The GET params end up in the query string, so id=7 is seen as ?id=7 on the path.
        assertEquals("/rentCar/car/findById.app?id=7", request.getPath());
        assertEquals("tok-1", request.getHeader("token"));
    }

    @Test
    public void otherStatusReachesBackFail() {
        server.enqueue(new MockResponse().setResponseCode(500));
        model.post(15, server.url("/rentCar/user/login.app").toString(), new HashMap<String, String>());
        awaitReply();
        assertEquals(15, reply[0]);
        // A non-200 status arrives as an IOException through backFail, together with the request's
        // tag.
        assertTrue(reply[1] instanceof IOException);
    }

    @Test
    public void stalledServerFailsAfterThirtySeconds() {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        model.get(11, server.url("/rentCar/car/findById.app").toString(), null);
        // NO_RESPONSE means the server never replies, so this test waits longer than the 10 second
        // default to let the client's timeout fire.
        awaitReply(45);
        assertEquals(11, reply[0]);
        assertTrue(reply[1] instanceof SocketTimeoutException);
    }

    @Test
    public void unauthorizedSendsExitBroadcastAndNoCallback() throws Exception {
        final boolean[] exit = new boolean[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exit[0] = true;
            }
        }, new IntentFilter("com.quadevan.exit"));
        server.enqueue(new MockResponse().setResponseCode(401));
        model.get(10, server.url("/rentCar/auth/indent/findByUser.app").toString(), null);
        // takeRequest blocks until the request reaches the server, so the loop below only starts
        // polling after the 401 has been requested.
        server.takeRequest();
        long end = System.nanoTime() + 10_000_000_000L;
        while (!exit[0] && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue(exit[0]);
        // A null tag shows that neither backData nor backFail ran for the 401.
        assertNull(reply[0]);
    }
}
