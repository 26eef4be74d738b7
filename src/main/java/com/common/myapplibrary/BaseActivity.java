/*
 * Base for screens. onCreate registers the activity with ActivityCollector, sets the layout from
 * findViewByLayout and binds ButterKnife. It then runs initView, initData and addListener in that
 * order, so subclasses can use bound views in all three hooks. onDestroy undoes this in reverse:
 * it closes any loading dialog, unbinds and unregisters before the framework teardown. One Wating
 * instance per activity backs startLoading and stopLoading, and the mystart helpers build the
 * Intent with optional extras.
 */
package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.ImmerseUtils;
import com.common.myapplibrary.utils.Wating;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity的基类：设置布局(findViewByLayout返回0时由子类自己设置)，绑定ButterKnife，
 * 然后依次调用initView、initData、addListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * Per-activity loading dialog shared by startLoading, stopLoading and onDestroy.
     */
    private Wating wating = new Wating();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        int layout = findViewByLayout();
        // A layout of 0 means the subclass sets its own content view, and ButterKnife still binds
        // right after, so that content must already be in place by then.
        if (layout != 0) {
            setContentView(layout);
        }
        // Binding comes after the content view and before the hooks, so bound fields are ready in
        // initView.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        addListener();
    }

    public abstract int findViewByLayout();

    public void initView() {
    }

    public void initData() {
    }

    public void addListener() {
    }

    @Override
    protected void onDestroy() {
        // The dialog was shown with this activity as its context, so it is closed before the
        // activity goes away.
        wating.stopProgressDialog();
        unbinder.unbind();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 没有侧滑返回，调用者关掉它时无需处理
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    /**
     * @param isDark true时状态栏文字为深色
     */
    public void setStateColor(boolean isDark) {
        ImmerseUtils.setStateColor(getWindow(), isDark);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public void setImmerseLayout() {
        ImmerseUtils.setImmerseLayout(getWindow());
    }

    /**
     * 透明状态栏，并给view加上状态栏高度的顶部内边距
     */
    public void setImmerseLayout(View view) {
        ImmerseUtils.setImmerseLayout(getWindow(), view);
    }

    public void startLoading() {
        wating.startProgressDialog(this);
    }

    public void stopLoading() {
        wating.stopProgressDialog();
    }

    public void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    public void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    public void mystartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // Same as mystartActivity, but the result returns to onActivityResult with requestCode.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
