/*
 * Connects StoprentingActivity's layout to its fields and click handler. The constructor looks up
 * the title bar and calendar into the activity and routes taps on the back and commit buttons to
 * myClick through debounced listeners, so rapid repeat taps do not all reach it. unbind undoes all
 * of this.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.ptrstovka.calendarview2.CalendarView2;
import com.quadevan.carrenting.R;

public class StoprentingActivity_ViewBinding<T extends StoprentingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener; view2131296334 does the same for the
   * commit button.
   */
  private View view2131296391;

  private View view2131296334;

  @UiThread
  public StoprentingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name if the view is missing or has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.calendarView2 = Utils.findRequiredViewAsType(source, R.id.calendarView2, "field 'calendarView2'", CalendarView2.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'myClick'");
    view2131296334 = view;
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
    // A second unbind call is rejected because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.calendarView2 = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;

    this.target = null;
  }
}
