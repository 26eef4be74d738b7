/*
 * Links MyaccountActivity's annotated fields to views found in the given source view and sends
 * clicks from four views to myClick. Each click goes through a DebouncingOnClickListener, which
 * drops repeat clicks that arrive in quick succession. The constructor fills the fields and keeps
 * references to the four clickable views. unbind then nulls the fields, detaches the listeners and
 * clears the target, so it can run only once per binding.
 */
package com.quadevan.carrenting.widget.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carrenting.R;

public class MyaccountActivity_ViewBinding<T extends MyaccountActivity> implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the binding as already released.
   */
  protected T target;

  /**
   * This field and the three below hold the clickable views so unbind can remove their listeners.
   */
  private View view2131296370;

  private View view2131296374;

  private View view2131296391;

  private View view2131296393;

  @UiThread
  public MyaccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup throw, so the layout must
    // contain every bound id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    // One lookup serves both the field and the click handler; the description string is only used
    // in the error message.
    view = Utils.findRequiredView(source, R.id.btn_order_record, "field 'btnOrderRecord' and method 'myClick'");
    target.btnOrderRecord = Utils.castView(view, R.id.btn_order_record, "field 'btnOrderRecord'", CheckedTextView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_present_record, "field 'btnPresentRecord' and method 'myClick'");
    target.btnPresentRecord = Utils.castView(view, R.id.btn_present_record, "field 'btnPresentRecord'", CheckedTextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPagerCompat.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The title-bar buttons are bound for clicks only and are given no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view2131296393 = view;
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
    // A second unbind call throws here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.btnOrderRecord = null;
    target.btnPresentRecord = null;
    target.vpager = null;
    target.tvMoney = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;

    this.target = null;
  }
}
