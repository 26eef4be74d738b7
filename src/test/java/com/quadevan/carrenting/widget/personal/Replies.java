package com.quadevan.carrenting.widget.personal;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the paused main looper until the backend stand-in's reply has done what the test waits for. */
public final class Replies {
    private Replies() {
    }

    /**
     * Clicks as a user does, then runs the main looper: ButterKnife's click listeners drop every click
     * (in this test and the next ones) until the looper has run after the last one.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(Callable<Boolean> arrived) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!arrived.call() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no reply from the backend stand-in", arrived.call());
    }
}
