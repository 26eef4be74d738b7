/*
 * Fills CarsourceActivity's back button, title, title bar, drop-down menu and time views from a
 * root view, and clears them again on unbind. Each lookup throws at once when its id is missing or
 * the view has another type. unbind may run only once, because it nulls target and a second call
 * throws.
 */
package com.quadevan.carrenting.widget.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qlh.dropdownmenu.DropDownMenu;

import com.quadevan.carrenting.R;

public class CarsourceActivity_ViewBinding<T extends CarsourceActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CarsourceActivity_ViewBinding(final T target, View source) {
        // target is kept until unbind so that unbind can reach the same fields again.
        this.target = target;

        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", FrameLayout.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btn_back = null;
        target.tvTitle = null;
        target.layout_title = null;
        target.dropDownMenu = null;
        target.tvTime = null;

        // Nulling target marks the binding as spent, which is what the check at the top of unbind
        // tests.
        this.target = null;
    }
}
