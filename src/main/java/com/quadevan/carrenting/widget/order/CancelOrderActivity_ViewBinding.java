/*
 * Connects CancelOrderActivity's layout to its fields and click handler. The constructor looks up
 * the title bar, label grid, toggle button, commit button and reason box into the activity. It
 * routes taps on the toggle, commit and back buttons to myClick through debounced listeners, so
 * quick repeat taps do not all get through. unbind clears the fields, detaches those listeners and
 * drops the target.
 */
package com.quadevan.carrenting.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;

public class CancelOrderActivity_ViewBinding<T extends CancelOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the toggle button's listener; view2131296334 and view2131296391
   * do the same for the commit and back buttons.
   */
  private View view2131296395;

  private View view2131296334;

  private View view2131296391;

  @UiThread
  public CancelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.gvComment = Utils.findRequiredViewAsType(source, R.id.gv_comment, "field 'gvComment'", MyGridView.class);
    // The toggle is both a field and a click source, so it is found once, and castView checks its
    // type before the listener is attached.
    view = Utils.findRequiredView(source, R.id.btn_updown, "field 'btnUpdown' and method 'myClick'");
    target.btnUpdown = Utils.castView(view, R.id.btn_updown, "field 'btnUpdown'", CheckedTextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The reason box is only read as a field, so it gets no listener.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_input_reason, "field 'etReason'", EditText.class);
    // The back button is only a click source and is never stored on the activity.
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
    // Calling unbind twice is rejected because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gvComment = null;
    target.btnUpdown = null;
    target.btnCommit = null;
    target.etReason = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
