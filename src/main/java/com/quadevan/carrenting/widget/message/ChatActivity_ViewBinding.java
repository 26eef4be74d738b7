/*
 * Binds ChatActivity's views from a source view, wires its click handlers, and undoes both in
 * unbind. The constructor looks up each required id and assigns the view to the activity's field.
 * For btn_add, btn_send and btn_title_left it also keeps the view in a private field and routes
 * its clicks to myClick. unbind may run only once after construction.
 */
package com.quadevan.carrenting.widget.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_add view so unbind can detach its listener; the next two fields do the same for
   * btn_send and btn_title_left.
   */
  private View view2131296311;

  private View view2131296383;

  private View view2131296391;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // findRequiredView throws when the id is absent, so a layout missing any of these ids stops
    // binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'myClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    view2131296311 = view;
    // The debouncing wrapper collapses rapid repeated taps. The clicked view is passed on so
    // myClick can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'myClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etMessage'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    // The title bar's back button gets only a click route, with no field on the activity.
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
    // target is nulled at the end of this method, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.list = null;
    target.btnAdd = null;
    target.btnSend = null;
    target.etMessage = null;
    target.refreshLayout = null;
    target.layout_nodata = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
