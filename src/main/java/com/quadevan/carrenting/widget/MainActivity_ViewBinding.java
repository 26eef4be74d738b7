/*
 * Connects MainActivity's five tab buttons and toolbar to views found in a source view, and
 * detaches them again. The constructor looks up each required view, casts it into the target's
 * field, keeps it in one of its own view fields and installs a click listener that forwards to
 * target.myClick. unbind clears the target's fields, removes those listeners and drops the target,
 * and can succeed only once per binding.
 */
package com.quadevan.carrenting.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadevan.carrenting.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * One field per tab button, holding the exact view whose listener unbind must remove, since
     * the target's own fields are cleared before that happens.
     */
    private View view2131296356;

    private View view2131296357;

    private View view2131296358;

    private View view2131296359;

    private View view2131296360;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, so the layout
        // must contain every button; castView likewise fails if the view is not a CheckedTextView.
        view = Utils.findRequiredView(source, R.id.btn_main_index_1, "field 'btnMainIndex1' and method 'myClick'");
        target.btnMainIndex1 = Utils.castView(view, R.id.btn_main_index_1, "field 'btnMainIndex1'", CheckedTextView.class);
        view2131296356 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so quick repeated taps reach myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_main_index_2, "field 'btnMainIndex2' and method 'myClick'");
        target.btnMainIndex2 = Utils.castView(view, R.id.btn_main_index_2, "field 'btnMainIndex2'", CheckedTextView.class);
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_main_index_3, "field 'btnMainIndex3' and method 'myClick'");
        target.btnMainIndex3 = Utils.castView(view, R.id.btn_main_index_3, "field 'btnMainIndex3'", CheckedTextView.class);
        view2131296358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_main_index_4, "field 'btnMainIndex4' and method 'myClick'");
        target.btnMainIndex4 = Utils.castView(view, R.id.btn_main_index_4, "field 'btnMainIndex4'", CheckedTextView.class);
        view2131296359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_main_index_5, "field 'btnMainIndex5' and method 'myClick'");
        target.btnMainIndex5 = Utils.castView(view, R.id.btn_main_index_5, "field 'btnMainIndex5'", CheckedTextView.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The toolbar has no click handler, so only its field is set and nothing is kept here for
        // unbind.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A non-null target marks a live binding; a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnMainIndex1 = null;
        target.btnMainIndex2 = null;
        target.btnMainIndex3 = null;
        target.btnMainIndex4 = null;
        target.btnMainIndex5 = null;
        target.toolbar = null;

        // Listeners are removed through the stored views because the target's fields above are
        // already null.
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;

        this.target = null;
    }
}
