/*
 * Connects SearchareaActivity's bound fields and its cancel-button click to the views found under
 * a given root view, and undoes this in unbind. The constructor looks up each id as required and
 * cast to the field's type. It routes the cancel button's clicks through a
 * DebouncingOnClickListener to myClick. unbind nulls every field, detaches that listener and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.quadevan.carrenting.widget.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.FlowLayout;
import com.quadevan.carrenting.R;

public class SearchareaActivity_ViewBinding<T extends SearchareaActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel button so unbind can remove its click listener.
   */
  private View view2131296325;

  @UiThread
  public SearchareaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The cancel button is looked up once as a plain view, then cast for the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'myClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FrameLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.flowLayouteare = Utils.findRequiredViewAsType(source, R.id.flowLayout_eare, "field 'flowLayouteare'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.btnCancel = null;
    target.title = null;
    target.flowLayout = null;
    target.flowLayouteare = null;

    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
