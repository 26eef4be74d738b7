/*
 * Connects ForgetPasswordActivity's annotated fields and its click method to the inflated views.
 * The constructor looks up each required view in source and assigns it to the target. It also
 * wires the submit button and the title-back button to myClick through a debouncing listener.
 * unbind reverses every step and may be called only once.
 */
package com.quadevan.carrenting.widget.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners; the back button
     * has no field on the target at all.
     */
    private View view2131296391;
    private View view2131296348;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.etInputEmali = Utils.findRequiredViewAsType(source, R.id.et_input_emali, "field 'etInputEmali'", EditText.class);
        View view;
        // One lookup feeds both the btnForgetpsw field and the click wiring, so the field and the
        // listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_forgetpsw, "field 'btnForgetpsw' and method 'myClick'");
        target.btnForgetpsw = Utils.castView(view, R.id.btn_forgetpsw, "field 'btnForgetpsw'", Button.class);
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
        view2131296391 = view;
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
        // A null target means unbind already ran, so a second call throws instead of touching the
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etInputEmali = null;
        target.btnForgetpsw = null;

        view2131296391.setOnClickListener(null);
        view2131296391 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;

        this.target = null;
    }
}
