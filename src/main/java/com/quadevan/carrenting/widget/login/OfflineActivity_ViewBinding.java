/*
 * Binds OfflineActivity's dialog views: the title and message texts and the ok and cancel buttons.
 * Only the ok button gets a debounced click, which calls myClick. The cancel button is bound as a
 * field only, with no listener set here. unbind clears the four fields and the ok listener, and
 * throws if it runs twice.
 */
package com.quadevan.carrenting.widget.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadevan.carrenting.R;

public class OfflineActivity_ViewBinding<T extends OfflineActivity> implements Unbinder {
    protected T target;

    private View btnOkView;

    @UiThread
    public OfflineActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvDialogContext = Utils.findRequiredViewAsType(source, R.id.tv_dialog_context, "field 'tvDialogContext'", TextView.class);
        // The same view serves as the btnOk field and as the click target, so it is fetched once
        // and then cast-checked to Button.
        View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'myClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDialogTitle = null;
        target.tvDialogContext = null;
        target.btnOk = null;
        target.btnCancel = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;

        this.target = null;
    }
}
