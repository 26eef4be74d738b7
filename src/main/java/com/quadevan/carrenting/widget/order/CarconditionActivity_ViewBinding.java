/*
 * Connects CarconditionActivity to its inflated layout. The constructor finds each required view
 * in source, stores it in the matching activity field, and routes clicks on the five photo slots,
 * the back button and the commit button to myClick. The seven clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind then clears every
 * activity field and the target, and a second call throws.
 */
package com.quadevan.carrenting.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;

public class CarconditionActivity_ViewBinding<T extends CarconditionActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners. The back and
   * commit buttons have no activity field, so these fields are their only references in this
   * class.
   */
  private View view2131296582;

  private View view2131296583;

  private View view2131296569;

  private View view2131296586;

  private View view2131296594;

  private View view2131296391;

  private View view2131296334;

  @UiThread
  public CarconditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the view is absent or of another type, and the
    // quoted field name appears in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInputRemarks = Utils.findRequiredViewAsType(source, R.id.et_input_remarks, "field 'etInputRemarks'", EditText.class);
    target.ivDashboard = Utils.findRequiredViewAsType(source, R.id.iv_dashboard, "field 'ivDashboard'", ImageView.class);
    // Each slot is first looked up as a plain View, so the same object can be cast into the
    // FrameLayout field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.layout_dashboard, "field 'layoutDashboard' and method 'myClick'");
    target.layoutDashboard = Utils.castView(view, R.id.layout_dashboard, "field 'layoutDashboard'", FrameLayout.class);
    view2131296582 = view;
    // Each listener only forwards to myClick, which switches on the view id, so all seven clicks
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_front, "field 'layoutFront' and method 'myClick'");
    target.layoutFront = Utils.castView(view, R.id.layout_front, "field 'layoutFront'", FrameLayout.class);
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivAfter = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'ivAfter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_after, "field 'layoutAfter' and method 'myClick'");
    target.layoutAfter = Utils.castView(view, R.id.layout_after, "field 'layoutAfter'", FrameLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft' and method 'myClick'");
    target.layoutLeft = Utils.castView(view, R.id.layout_left, "field 'layoutLeft'", FrameLayout.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'myClick'");
    target.layoutRight = Utils.castView(view, R.id.layout_right, "field 'layoutRight'", FrameLayout.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.gvOtherImg = Utils.findRequiredViewAsType(source, R.id.gv_other_img, "field 'gvOtherImg'", MyGridView.class);
    // The back button has no activity field and is bound for its click alone.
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
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views once the binding is
    // released.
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

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;

    // Cleared last, because this null is what the guard at the top checks.
    this.target = null;
  }
}
