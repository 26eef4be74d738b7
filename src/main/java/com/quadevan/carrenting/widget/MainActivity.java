/*
 * Hosts a five-tab bottom bar whose CheckedTextView buttons swap fragments inside
 * R.id.layout_main. initData sets up the fragment manager, opens tab 0, registers a broadcast
 * receiver and, on API 26 and above, creates a notification channel; addListener asks for storage,
 * coarse location and camera permissions. A tab click runs myClick, which sends users with no
 * stored "u_token" to LoginActivity for tabs 1 to 4 and otherwise calls setChioceItem. That method
 * hides every fragment and adds or shows the chosen one in one transaction, creating each fragment
 * once, caching it in its field and tagging it "tab0" to "tab4". Two back presses within a second
 * finish the activity.
 */
package com.quadevan.carrenting.widget;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.BaseFragmentActivity;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.fragment.CarsourceFragment;
import com.quadevan.carrenting.fragment.HomeFragment;
import com.quadevan.carrenting.fragment.MessageFragment;
import com.quadevan.carrenting.fragment.OrderFragment;
import com.quadevan.carrenting.fragment.PersonalFragment;
import com.quadevan.carrenting.widget.login.LoginActivity;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Each tab's fragment is created on first selection and kept here; a null field means none has
     * been added in this instance yet, though hideFragments may still find one by its tag.
     */
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private MessageFragment messageFragment;
    private CarsourceFragment carsourceFragment;
    private PersonalFragment personalFragment;
    private FragmentManager fManager;
    @BindView(R.id.btn_main_index_1)
    CheckedTextView btnMainIndex1;
    @BindView(R.id.btn_main_index_2)
    CheckedTextView btnMainIndex2;
    @BindView(R.id.btn_main_index_3)
    CheckedTextView btnMainIndex3;
    @BindView(R.id.btn_main_index_4)
    CheckedTextView btnMainIndex4;
    @BindView(R.id.btn_main_index_5)
    CheckedTextView btnMainIndex5;


    /**
     * Requested together in addListener.
     */
    private String[] prm = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA};
    @BindView(R.id.layout_toolbar)
    LinearLayout toolbar;
    /**
     * Time in milliseconds of the last back press that only showed the toast; starting at 0 makes
     * the first press always just warn.
     */
    private long firstTime = 0;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before setChioceItem(0), which begins its transaction on fManager.
        fManager = getSupportFragmentManager();
        setSwipeBackEnable(false);
        setStateColor(true);
        setImmerseLayout();
        // Opens the first tab directly, without the token check that myClick applies to tabs 1 to
        // 4.
        setChioceItem(0);
        // The receiver stored in this field is the one onDestroy unregisters; any broadcast with
        // this action switches to tab 1.
        receiver = new MyReceiver();
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.yu.tx");
        registerReceiver(receiver, intentfilter);
        notification();
    }

    /**
     * Registers one channel with id "1", high importance, a red light and a custom vibration
     * pattern; below API 26 nothing is created.
     */
    private void notification() {
        if (Build.VERSION.SDK_INT >= 26) {
            // 大于26，即8.0走此方法
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService
                    (Context.NOTIFICATION_SERVICE);
            String id = "1";
            CharSequence name = "notification channel";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms wait
            // before the first vibration.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    private MyReceiver receiver;

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void addListener() {
        super.addListener();
        // Asks for every permission in prm in a single request through PermissionsUtil.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                    }
                }
                , prm);
    }

    @OnClick({R.id.btn_main_index_1, R.id.btn_main_index_2, R.id.btn_main_index_3, R.id.btn_main_index_4, R.id.btn_main_index_5})
    public void myClick(View item) {
        // Reset to white on every click, including clicks that end at the login screen; only the
        // tab at index 3 replaces it below.
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // A missing token reads as the empty default, so an absent and a blank token both count as
        // not logged in.
        String token = (String) SharedPreferencesUtils.getParam("u_token", "");
        switch (item.getId()) {
            case R.id.btn_main_index_1:
                setChioceItem(0);
                break;

            case R.id.btn_main_index_2:
                // Without a token the method opens LoginActivity and returns before setChioceItem,
                // so the checked button and visible fragment stay as they were.
                if (TextUtils.isEmpty(token)) {
                    mystartActivity(LoginActivity.class);
                    return;
                }
                setChioceItem(1);
                break;

            case R.id.btn_main_index_3:
                if (TextUtils.isEmpty(token)) {
                    mystartActivity(LoginActivity.class);
                    ToastUtils.showToast("请先登录！", 100);
                    return;
                }
                setChioceItem(2);
                break;

            case R.id.btn_main_index_4:
                if (TextUtils.isEmpty(token)) {
                    mystartActivity(LoginActivity.class);
                    ToastUtils.showToast("请先登录！", 100);
                    return;
                }
                // Set after the white reset above, so only this tab shows the semi-transparent
                // toolbar.
                toolbar.setBackgroundColor(Color.parseColor("#66000000"));
                setChioceItem(3);
                break;

            case R.id.btn_main_index_5:
                if (TextUtils.isEmpty(token)) {
                    mystartActivity(LoginActivity.class);
                    ToastUtils.showToast("请先登录！", 100);
                    return;
                }
                setChioceItem(4);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 to 4 selects a tab. All five buttons are unchecked and all known fragments hidden
     * first, so exactly one ends checked and visible; an index outside that range leaves none
     * checked and every fragment hidden, and the transaction is still committed. Example: calling
     * setChioceItem(3) twice, the first call adds a new CarsourceFragment under "tab3", and the
     * second hides all fragments and shows that cached one again.
     */
    public void setChioceItem(int index) {
        btnMainIndex1.setChecked(false);
        btnMainIndex2.setChecked(false);
        btnMainIndex3.setChecked(false);
        btnMainIndex4.setChecked(false);
        btnMainIndex5.setChecked(false);
        // The hide calls and the add or show all go into this one transaction, so the switch is
        // applied together at commit.
        FragmentTransaction tran = fManager.beginTransaction();
        hideFragments(tran);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    tran.add(R.id.layout_main, homeFragment, "tab0");
                } else {
                    tran.show(homeFragment);
                }
                btnMainIndex1.setChecked(true);
                break;
            case 1:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    tran.add(R.id.layout_main, orderFragment, "tab1");
                } else {
                    tran.show(orderFragment);
                }
                btnMainIndex2.setChecked(true);
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    tran.add(R.id.layout_main, messageFragment, "tab2");
                } else {
                    tran.show(messageFragment);
                }
                btnMainIndex3.setChecked(true);
                break;
            case 3:
                if (carsourceFragment == null) {
                    carsourceFragment = new CarsourceFragment();
                    tran.add(R.id.layout_main, carsourceFragment, "tab3");
                } else {
                    tran.show(carsourceFragment);
                }
                btnMainIndex4.setChecked(true);
                break;
            case 4:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    tran.add(R.id.layout_main, personalFragment, "tab4");
                } else {
                    tran.show(personalFragment);
                }
                btnMainIndex5.setChecked(true);
                break;
            default:
                break;
        }
        // commit schedules the transaction on the main thread rather than running it immediately.
        tran.commit();
    }


    /**
     * A null field is looked up by its tag, and a fragment found there (one the manager restored)
     * is hidden too. The switch that follows shows it and does not add a second copy under the
     * same tag.
     */
    private void hideFragments(FragmentTransaction tran) {
        if (homeFragment == null)
            homeFragment = (HomeFragment) fManager.findFragmentByTag("tab0");
        if (homeFragment != null)
            tran.hide(homeFragment);
        if (orderFragment == null)
            orderFragment = (OrderFragment) fManager.findFragmentByTag("tab1");
        if (orderFragment != null)
            tran.hide(orderFragment);
        if (messageFragment == null)
            messageFragment = (MessageFragment) fManager.findFragmentByTag("tab2");
        if (messageFragment != null)
            tran.hide(messageFragment);
        if (carsourceFragment == null)
            carsourceFragment = (CarsourceFragment) fManager.findFragmentByTag("tab3");
        if (carsourceFragment != null)
            tran.hide(carsourceFragment);
        if (personalFragment == null)
            personalFragment = (PersonalFragment) fManager.findFragmentByTag("tab4");
        if (personalFragment != null)
            tran.hide(personalFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t shows the toast and stores t; a second press at t + 600
            // gives 600, not above 1000, so the activity finishes, while one at t + 1500 only
            // shows the toast again and stores the new time.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 1000) {
                ToastUtils.showToast("再按一次回到桌面", 50);
                firstTime = secondTime;
                return true;
            } else {
                // The pending transition uses activity_ani_enter for the incoming screen and no
                // animation for this one.
                finish();
                overridePendingTransition(R.anim.activity_ani_enter, 0);
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An inner class so onReceive can call setChioceItem on this activity; the switch to tab 1 it
     * makes skips the token check in myClick.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            setChioceItem(1);
        }
    }

}
