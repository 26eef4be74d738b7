/*
 * Connects CarconditionSeeActivity to its inflated layout. The constructor looks up each annotated
 * view by id, casts it to the field's type and stores it on the activity. It also wires the back
 * button to myClick. unbind reverses this: it clears the fields and the listener, and calling it a
 * second time throws.
 */
package com.quadevan.carrenting.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;

public class CarconditionSeeActivity_ViewBinding<T extends CarconditionSeeActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which marks these bindings as used up.
   */
  protected T target;

  /**
   * Kept only so unbind can detach its click listener later.
   */
  private View btnTitleLeftView;

  @UiThread
  public CarconditionSeeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails if the layout has no view with that id or the view is of another type. The
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInputRemarks = Utils.findRequiredViewAsType(source, R.id.et_input_remarks, "field 'etInputRemarks'", EditText.class);
    target.ivDashboard = Utils.findRequiredViewAsType(source, R.id.iv_dashboard, "field 'ivDashboard'", ImageView.class);
    target.layoutDashboard = Utils.findRequiredViewAsType(source, R.id.layout_dashboard, "field 'layoutDashboard'", FrameLayout.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.layoutFront = Utils.findRequiredViewAsType(source, R.id.layout_front, "field 'layoutFront'", FrameLayout.class);
    target.ivAfter = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'ivAfter'", ImageView.class);
    target.layoutAfter = Utils.findRequiredViewAsType(source, R.id.layout_after, "field 'layoutAfter'", FrameLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", FrameLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    target.gvOtherImg = Utils.findRequiredViewAsType(source, R.id.gv_other_img, "field 'gvOtherImg'", MyGridView.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    View view;
    // The back button has no field on the activity, so only the local reference and the listener
    // are kept.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // The debouncing listener drops clicks that follow each other too quickly and passes the rest
    // to myClick.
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
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInputRemarks = null;
    target.ivDashboard = null;
    target.layoutDashboard = null;
    target.ivFront = null;
    target.layoutFront = null;
    target.ivAfter = null;
    target.layoutAfter = null;
    target.ivLeft = null;
    target.layoutLeft = null;
    target.ivRight = null;
    target.layoutRight = null;
    target.gvOtherImg = null;
    target.btn_commit = null;

    // Removing the listener drops the inner class's reference to the activity held by the button.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
