/*
 * Connects LoginActivity's annotated fields and its myClick method to the inflated layout. The
 * constructor finds each required view in source and stores it on the target. For the six
 * clickable views it installs a debouncing listener that forwards to myClick. unbind clears the
 * target fields, detaches those listeners and drops the target; any later call throws.
 */
package com.quadevan.carrenting.widget.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is held here so unbind can detach its listener; btn_title_left,
     * btn_forgetpsw and btn_reg exist only here, with no field on the target.
     */
    private View view2131296354;
    private View view2131296945;
    private View view2131296289;
    private View view2131296348;
    private View view2131296375;
    private View view2131296391;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong class, so the layout
        // must contain every id named here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
        target.etInputPsw = Utils.findRequiredViewAsType(source, R.id.et_input_psw, "field 'etInputPsw'", EditText.class);
        View view;
        // For a view that is both a field and a click target, one lookup is cast for the field and
        // reused for the listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'myClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view2131296354 = view;
        // The debouncing listener drops clicks that come right after one it has just handled, so a
        // fast double tap sends one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'myClick'");
        target.wxLogin = Utils.castView(view, R.id.wx_login, "field 'wxLogin'", ImageView.class);
        view2131296945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipay_login, "field 'alipayLogin' and method 'myClick'");
        target.alipayLogin = Utils.castView(view, R.id.alipay_login, "field 'alipayLogin'", ImageView.class);
        view2131296289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // tvLable gets no click wiring here; its tappable part comes from the span set in
        // initData.
        target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131296391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forgetpsw, "method 'myClick'");
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reg, "method 'myClick'");
        view2131296375 = view;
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
        // A null target means the bindings were already cleared, so unbind cannot be repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etInputAccount = null;
        target.etInputPsw = null;
        target.btnLogin = null;
        target.wxLogin = null;
        target.alipayLogin = null;
        target.tvLable = null;

        // Each stored view loses its listener before its reference is dropped, so no listener
        // keeps the target reachable.
        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
        view2131296289.setOnClickListener(null);
        view2131296289 = null;
        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296375.setOnClickListener(null);
        view2131296375 = null;

        this.target = null;
    }
}
