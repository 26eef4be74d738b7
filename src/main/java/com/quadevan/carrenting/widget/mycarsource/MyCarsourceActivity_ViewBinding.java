/*
 * Connects the fields of a MyCarsourceActivity to views found in the given source view, and sends
 * clicks on the pass button, the audit button and the left title button to target.myClick through
 * ButterKnife's debouncing listeners. The constructor does all the binding at once, so any
 * required view missing from the layout fails there. unbind reverses it by clearing the bound
 * fields and removing the three click listeners, and it may run only once per binding.
 */
package com.quadevan.carrenting.widget.mycarsource;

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

public class MyCarsourceActivity_ViewBinding<T extends MyCarsourceActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three view fields is kept only so that unbind can remove the click listener set
   * on it.
   */
  private View view2131296371;

  private View view2131296314;

  private View view2131296391;

  @UiThread
  public MyCarsourceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, carrying the quoted description, when
    // the id is absent or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'myClick'");
    target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", CheckedTextView.class);
    view2131296371 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one it has passed on,
    // so myClick is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audit, "field 'btnAudit' and method 'myClick'");
    target.btnAudit = Utils.castView(view, R.id.btn_audit, "field 'btnAudit'", CheckedTextView.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.vpager = Utils.findRequiredViewAsType(source, R.id.vpager, "field 'vpager'", ViewPagerCompat.class);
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
    // A second unbind call finds target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.btnPass = null;
    target.btnAudit = null;
    target.vpager = null;

    // The listeners are removed because each anonymous listener holds the target activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
