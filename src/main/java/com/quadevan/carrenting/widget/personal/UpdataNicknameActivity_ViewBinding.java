/*
 * Binds an UpdataNicknameActivity's title bar and input field, and sends clicks on the title-left
 * and commit buttons to its myCilck method. unbind reverses this. Neither button has a field on
 * the target, so this class keeps their views in order to clear the listeners later.
 */
package com.quadevan.carrenting.widget.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class UpdataNicknameActivity_ViewBinding<T extends UpdataNicknameActivity> implements Unbinder {
    protected T target;

    private View btnTitleLeftView;
    private View btnCommitView;

    @UiThread
    public UpdataNicknameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // The description string is used in the error raised if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myCilck'");
        btnTitleLeftView = view;
        // Debounced so a rapid second tap is dropped and the nickname is not posted twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myCilck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'myCilck'");
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myCilck(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etInput = null;

        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;

        // Clearing target last marks this binding as spent, so any later unbind hits the check
        // above.
        this.target = null;
    }
}
