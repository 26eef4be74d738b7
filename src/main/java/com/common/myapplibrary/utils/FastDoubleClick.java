/*
 * Click throttle shared by all callers through one static timestamp.
 */
package com.common.myapplibrary.utils;

/**
 * 防止快速重复点击
 */
public class FastDoubleClick {
    private static final long INTERVAL = 500;
    private static long lastClickTime = 0;

    /**
     * @return true表示可以响应本次点击，距上次点击不足500ms时为false
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime as it is, so the 500 ms window counts from the
        // last accepted click.
        if (time - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
