/*
 * Connects OrderFragment's annotated views and click method to its layout. The constructor looks
 * up the title bar, pager and three tab buttons in the source view, stores them in the target's
 * fields, and gives each tab a debounced listener that forwards to myCilck. The tab views are also
 * kept in this object's own fields so unbind can detach their listeners. unbind clears all of this
 * and may run only once.
 */
package com.quadevan.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carrenting.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
    protected T target;

    private View view2131296396;

    private View view2131296337;

    private View view2131296345;

    @UiThread
    public OrderFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPagerCompat.class);
        View view;
        // The description string appears in the error raised when the view is missing from the
        // source; the view is kept both as a typed field and as a plain View for unbind.
        view = Utils.findRequiredView(source, R.id.btn_weikais, "field 'btnWeikais' and method 'myCilck'");
        target.btnWeikais = Utils.castView(view, R.id.btn_weikais, "field 'btnWeikais'", CheckedTextView.class);
        view2131296396 = view;
        // DebouncingOnClickListener forwards clicks to doClick while filtering repeated rapid
        // clicks, so myCilck is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myCilck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_doing, "field 'btnDoing' and method 'myCilck'");
        target.btnDoing = Utils.castView(view, R.id.btn_doing, "field 'btnDoing'", CheckedTextView.class);
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myCilck(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'myCilck'");
        target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", CheckedTextView.class);
        view2131296345 = view;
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
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.vpager = null;
        target.btnWeikais = null;
        target.btnDoing = null;
        target.btnEnd = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the fragment.
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;

        this.target = null;
    }
}
