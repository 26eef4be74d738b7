/*
 * Splash screen that waits TIME ms and then either opens MainActivity or, once an image path is
 * set, checks the network and starts a countdown with a skip button. A Handler drives the steps:
 * message 0 is a tick that reposts itself every second and counts down through getCount, which
 * opens MainActivity at zero. Message 1 parses a JSON reply to choose a logo image and schedules
 * another delayed launch, while messages 2 and 3 show the bundled logo and do the same. The skip
 * button cancels all pending handler work and goes straight to MainActivity. A "First" flag in the
 * "appini" preferences is written after launch and read when the countdown starts.
 */
package com.quadevan.carrenting.widget.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToolNetwork;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.widget.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoActivity extends Activity implements View.OnClickListener {
    /**
     * Delay in milliseconds before each delayed launch runnable runs.
     */
    private static int TIME = 3000;
    private Context context;
    private ImageView iv_logo;
    private RelativeLayout layout_banner;
    private TextView btn_skip;
    private Animation animation;
    /**
     * Path appended to SERVERIP for the logo; lancherActivity goes through into() only when this
     * is non-empty.
     */
    private String image = "";
    /**
     * Seconds left on the skip button; getCount decrements it and navigates when it reaches 0.
     */
    private int count = 3;
    private SharedPreferences shared;
    private static final String NAME = "appini";
    private boolean first;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.obj is converted to a string for logging and JSON parsing.
            String message = msg.obj + "";
            switch (msg.what) {
                case 0:
                    getCount();
                    btn_skip.setText(getCount() + "s跳过");
                    // Reposts itself each second, so the tick repeats until the handler's messages
                    // are removed.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    animation = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.scale_time);
                    animation.reset();

                    break;
                case 1:
                    LogUtil.e("启动页", message);
                    // An empty payload skips both the image load and the next delayed launch.
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            JSONObject job = new JSONObject(message);
                            String state = job.getString("flag");
                            // Only flag "200" updates image from "data"; otherwise the previous
                            // value is kept and still used for the load below.
                            if ("200".equals(state)) {
                                image = job.getString("data");
                            }
                            ImageLoadUtils.showImageView(LogoActivity.this,R.drawable.img_logo, Constants.SERVERIP + image, iv_logo);
                            // Schedules another delayed launch; if image is now non-empty, that
                            // run goes to into() instead of MainActivity.
                            lancherActivity();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    // Messages 2 and 3 both show the bundled logo and schedule the delayed launch.
                    iv_logo.setImageResource(R.drawable.img_logo);
                    lancherActivity();
                    break;
                case 3:
                    iv_logo.setImageResource(R.drawable.img_logo);
                    lancherActivity();
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the navigation bar before the content view is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_logo);
        iv_logo = findViewById(R.id.welcome_ad);
        layout_banner = findViewById(R.id.layout_banner);
        btn_skip = findViewById(R.id.btn_skip);
        shared = getSharedPreferences(NAME, MODE_PRIVATE);
        btn_skip.setOnClickListener(this);
        setImmerseLayout();
        // Schedules the first TIME-ms wait as soon as the screen is created.
        lancherActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 停留指定时间后界面跳转
     */
    private void lancherActivity() {
        // 延时3秒启动
        handler.postDelayed(new Runnable() {
            public void run() {
                // A non-empty image routes to the network check and countdown; otherwise the
                // screen closes into the next activity.
                if (!TextUtils.isEmpty(image)) {
                    into();
                } else {
                    first = false;
                    Intent intent;
                    if (first){
                        intent = new Intent(LogoActivity.this, GuideActivity.class);
                    }else {
                        intent = new Intent(LogoActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                    // Writes "First" as false, the value that into() reads back on later runs; it
                    // still runs after finish() because finish does not stop this method.
                    shared.edit().putBoolean("First", false).commit();
                }
            }
        }, TIME);
    }

    @SuppressLint("NewApi")
    private void into() {
        //获取网络状态
        boolean isonline = ToolNetwork.isOpenNetwork();
        // When online, the banner layout with the skip button is shown and the first countdown
        // tick is sent after 1000 ms.
        if (isonline) {
            //获取启动页图片是否显示过的状态
            first  = shared.getBoolean("First", true);
            animation = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.activity_alpha);
            layout_banner.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // 弹框设置网络
            AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        String sdkVersion = android.os.Build.VERSION.SDK;
                        Intent intent = null;
                        // The SDK level is parsed from the string form; above 10 the
                        // wireless-settings action is used, otherwise an explicit component for
                        // the settings app is set.
                        if (Integer.valueOf(sdkVersion) > 10) {
                            intent = new Intent("android.settings.WIRELESS_SETTINGS");
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // If no activity can handle the intent, the exception is caught and
                        // printed and the splash stays open.
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {//退出
                            //关闭启动页
                            LogoActivity.this.finish();
                        }
                    });
            builder.show();

        }
    }


    /**
     * 倒计时计数，计数为0时跳转主页
     */
    private int getCount() {
        // Example: count 3 becomes 2 with no navigation; only when a decrement reaches exactly 0
        // is MainActivity started and this screen finished.
        count--;
        if (count == 0) {
            Intent intent = new Intent(LogoActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return count;
    }

    //进入广告页
    private void getSpash() {
    }

    @Override
    public void onClick(View v) {
        // Removing every pending runnable and message stops the delayed launch and the tick from
        // opening MainActivity a second time.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(LogoActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    protected void setImmerseLayout() {
        // On Lollipop and later, content is drawn behind transparent status and navigation bars;
        // on KitKat only a translucent status bar is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
