/*
 * Connects ContactusActivity's four annotated text fields to views under the given root, and
 * attaches a debouncing click listener to each of four buttons: title-left, call, email and QR.
 * Each listener forwards the clicked view to myClick. The buttons are kept only so unbind can
 * detach their listeners. unbind nulls the fields and listeners and works once only.
 */
package com.quadevan.carrenting.widget.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class ContactusActivity_ViewBinding<T extends ContactusActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and a later unbind call then throws.
   */
  protected T target;

  /**
   * Holds the title-left button so its listener can be removed in unbind.
   */
  private View view2131296391;

  /**
   * Holds the call button so its listener can be removed in unbind.
   */
  private View view2131296323;

  /**
   * Holds the email button so its listener can be removed in unbind.
   */
  private View view2131296344;

  /**
   * Holds the QR button so its listener can be removed in unbind.
   */
  private View view2131296398;

  @UiThread
  public ContactusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all four.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tvMailbox'", TextView.class);
    target.tvWxqcode = Utils.findRequiredViewAsType(source, R.id.tv_wxqcode, "field 'tvWxqcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296391 = view;
    // Debouncing drops a click that arrives before an earlier click's handling has been reposted
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'myClick'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Clicks on this button also reach myClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_email, "method 'myClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wxqcode, "method 'myClick'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvTel = null;
    target.tvMailbox = null;
    target.tvWxqcode = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity, and
    // nulling each field lets the views be collected.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;

    this.target = null;
  }
}
