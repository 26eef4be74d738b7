/*
 * Connects RegActivity's annotated fields to views found under a source view and sends clicks on
 * the register and title-back buttons to the activity's myClick. The constructor does all lookups
 * and listener wiring, and unbind reverses them by nulling the fields, detaching both listeners
 * and dropping the target. After unbind the object cannot be reused.
 */
package com.quadevan.carrenting.widget.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  private View btnRegView;

  private View btnTitleLeftView;

  @UiThread
  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInputEmali = Utils.findRequiredViewAsType(source, R.id.et_input_emali, "field 'etInputEmali'", EditText.class);
    target.etInputPsw = Utils.findRequiredViewAsType(source, R.id.et_input_psw, "field 'etInputPsw'", EditText.class);
    target.etInputPsw2 = Utils.findRequiredViewAsType(source, R.id.et_input_psw2, "field 'etInputPsw2'", EditText.class);
    // Looked up first as a plain View so the same reference can be kept in btnRegView for
    // detaching the listener later, then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'myClick'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    btnRegView = view;
    // ButterKnife's debouncing listener ignores a second click that comes in quick succession, so
    // a double tap cannot start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    // The back button has no field on the activity; only its click is bound, and the view is kept
    // solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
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
    // A null target marks bindings that have already been cleared, so calling unbind a second time
    // fails here instead of acting on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInputEmali = null;
    target.etInputPsw = null;
    target.etInputPsw2 = null;
    target.btnReg = null;
    target.tvLable = null;

    // Detaches the click listeners so they no longer hold the activity through target after
    // unbind.
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
