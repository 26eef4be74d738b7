/*
 * Links MymailboxActivity's title bar, commit button and email field to views in the source view
 * and routes commit and back-button clicks to myClick through debouncing listeners. unbind nulls
 * the fields, removes both listeners and clears the target. A second call to unbind throws because
 * the target is already null.
 */
package com.quadevan.carrenting.widget.personal;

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

public class MymailboxActivity_ViewBinding<T extends MymailboxActivity> implements Unbinder {
  protected T target;

  private View view2131296334;

  private View view2131296391;

  @UiThread
  public MymailboxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    View view;
    // The commit button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.et_input_emali = Utils.findRequiredViewAsType(source, R.id.et_input_emali, "field 'et_input_emali'", EditText.class);
    // The back button is bound for clicks only and gets no field.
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
    // Guards against a second unbind after the references are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.btnCommit = null;
    target.et_input_emali = null;

    // Listeners are removed before the view references are dropped, so a later click cannot reach
    // the released activity.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
