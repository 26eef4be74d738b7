/*
 * Binds MyCollectionActivity's title bar, list, refresh layout and empty-state layout into its
 * fields, and sends clicks on the title bar's left button to myClick. unbind clears the four
 * fields, detaches that listener and sets target to null, so it may be called only once.
 */
package com.quadevan.carrenting.widget.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quadevan.carrenting.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
    protected T target;

    private View btnTitleLeftView;

    @UiThread
    public MyCollectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes these lookups throw IllegalStateException naming
        // the field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
        // The left button is looked up only as a click source, so no field receives it; the View
        // is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        btnTitleLeftView = view;
        // The debouncing listener drops clicks that arrive in quick succession before it calls
        // myClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.list = null;
        target.refreshLayout = null;
        target.layout_nodata = null;

        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;

        this.target = null;
    }
}
