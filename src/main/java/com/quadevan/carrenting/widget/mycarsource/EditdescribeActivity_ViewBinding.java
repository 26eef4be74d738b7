/*
 * Connects EditdescribeActivity's layout to its fields and sends taps on the commit and title-left
 * views to its myClick method. The constructor fills five fields and keeps the two clickable
 * views. unbind clears them again and may run only once.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;

public class EditdescribeActivity_ViewBinding<T extends EditdescribeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  protected T target;

  private View btnCommitView;

  private View btnTitleLeftView;

  @UiThread
  public EditdescribeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInputRemarks = Utils.findRequiredViewAsType(source, R.id.et_input_remarks, "field 'etInputRemarks'", EditText.class);
    target.etChezuRemarks = Utils.findRequiredViewAsType(source, R.id.et_chezu_remarks, "field 'etChezuRemarks'", EditText.class);
    target.gvOtherImg = Utils.findRequiredViewAsType(source, R.id.gv_other_img, "field 'gvOtherImg'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // This view fills no activity field; it is looked up only to receive the click listener.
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
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInputRemarks = null;
    target.etChezuRemarks = null;
    target.gvOtherImg = null;
    target.btnCommit = null;

    // Removing the listeners drops their captured reference to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
  }
}
