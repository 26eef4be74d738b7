/*
 * Binds SearchActivity's annotated view fields by looking up each id in the given source view.
 * Utils.findRequiredView and findRequiredViewAsType throw when a required view is absent or has
 * the wrong type. A click on the cancel button is routed to the activity's myClick. unbind clears
 * every bound field and the click listener, and throws if the bindings have already been cleared.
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

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel button so unbind can remove its click listener after the activity fields have
   * been cleared.
   */
  private View view2131296325;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'myClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131296325 = view;
    // DebouncingOnClickListener ignores repeated clicks that come in before the previous one has
    // been handled, and then forwards the view to myClick.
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
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.btnCancel = null;
    target.title = null;
    target.flowLayout = null;
    target.flowLayouteare = null;

    // Removing the listener drops the listener's reference to the activity, and the button
    // reference is then cleared.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
