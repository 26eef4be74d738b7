/*
 * Holds app-wide settings: the server base URL, read from the carrenting.server system property
 * with a built-in default, three result codes, and a shared static activity list.
 */
package com.quadevan.carrenting.info;

import android.app.Activity;

import com.quadevan.carrenting.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String SERVERIP = System.getProperty("carrenting.server", "https://203.0.113.10:8080/rentCar/");
    public static final String SHAEAR_URL = "http://www.share.example/";
    public static final String WXID = "YOUR_WECHAT_APP_ID";
    /**
     * This is built once when the class loads, so MyApplication.getContext() must already return a
     * context by then.
     */
    public static final String LOAD_DRA = "android.resource://" + MyApplication.getContext().getPackageName() + "/drawable/";

    public static final String APPINFO = "appinfo";

    public static final int CODE_OK = 1;
    public static final int CODE_ERROR = 2;
    public static final int CODE_NONET = 3;

    public static List<Activity> activities = new ArrayList<>();

}
