/*
 * Binds the views of EditRentingInfoActivity's layout into that activity's fields and sends clicks
 * on eight of those views to its single myClick method. The constructor looks up each id inside
 * the given root view, filling the typed activity fields as it goes. It keeps each clickable view
 * in a private field of its own so that unbind can detach the listeners later. unbind then clears
 * both the activity's fields and those private fields, and it may run only once per binding.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.suke.widget.SwitchButton;

public class EditRentingInfoActivity_ViewBinding<T extends EditRentingInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each private View field like this one keeps a clickable view only so unbind can remove its
   * listener; the activity holds its own typed reference separately.
   */
  private View btnCheakLocationView;

  private View btnStopTimeView;

  private View btnCommitView;

  private View btnMileView;

  private View tvMileBuxianView;

  private View etMileNumberView;

  /**
   * The title-left and area views have no field on the activity, so these two private fields are
   * the only references the binding keeps to them.
   */
  private View btnTitleLeftView;

  private View btnAreaView;

  @UiThread
  public EditRentingInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etZhekou36 = Utils.findRequiredViewAsType(source, R.id.et_zhekou3_6, "field 'etZhekou36'", EditText.class);
    target.etZhekou729 = Utils.findRequiredViewAsType(source, R.id.et_zhekou7_29, "field 'etZhekou729'", EditText.class);
    target.etZhekou30 = Utils.findRequiredViewAsType(source, R.id.et_zhekou_30, "field 'etZhekou30'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.gvCarColor = Utils.findRequiredViewAsType(source, R.id.gv_car_color, "field 'gvCarColor'", MyGridView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", CheckedTextView.class);
    // The untyped view from findRequiredView goes into the listener field, and castView gives the
    // same view typed for the activity field, so both name one object.
    view = Utils.findRequiredView(source, R.id.btn_cheak_location, "field 'btnCheakLocation' and method 'myClick'");
    target.btnCheakLocation = Utils.castView(view, R.id.btn_cheak_location, "field 'btnCheakLocation'", RelativeLayout.class);
    btnCheakLocationView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same myClick, which has to tell the views apart by the id
        // of the view it receives.
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_time, "field 'btnStopTime' and method 'myClick'");
    target.btnStopTime = Utils.castView(view, R.id.btn_stop_time, "field 'btnStopTime'", RelativeLayout.class);
    btnStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mile, "field 'btnMile' and method 'myClick'");
    target.btnMile = Utils.castView(view, R.id.btn_mile, "field 'btnMile'", RelativeLayout.class);
    btnMileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mile_buxian, "field 'tvMileBuxian' and method 'myClick'");
    target.tvMileBuxian = Utils.castView(view, R.id.tv_mile_buxian, "field 'tvMileBuxian'", CheckedTextView.class);
    tvMileBuxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The et_mile_number view is cast to TextView, not EditText, and is clickable like the buttons
    // above it.
    view = Utils.findRequiredView(source, R.id.et_mile_number, "field 'etMileNumber' and method 'myClick'");
    target.etMileNumber = Utils.castView(view, R.id.et_mile_number, "field 'etMileNumber'", TextView.class);
    etMileNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etMilePrice = Utils.findRequiredViewAsType(source, R.id.et_mile_price, "field 'etMilePrice'", EditText.class);
    target.layoutMile = Utils.findRequiredViewAsType(source, R.id.layout_mile, "field 'layoutMile'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The description names only the method, because no field receives this view; the layout must
    // still contain the id, or binding fails.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area, "method 'myClick'");
    btnAreaView = view;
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
    // A second call finds target already null and throws instead of touching views that may be
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the activity's fields means no later call can reach this activity
    // through this binding.
    this.target = null;

    // After these assignments, any activity code that reads one of these fields gets null, so it
    // must not run after unbind.
    target.titleBar = null;
    target.etPrice = null;
    target.etZhekou36 = null;
    target.etZhekou729 = null;
    target.etZhekou30 = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.gvCarColor = null;
    target.tvLocation = null;
    target.btnCheakLocation = null;
    target.btnStopTime = null;
    target.switchOpen = null;
    target.btnCommit = null;
    target.tvMile = null;
    target.btnMile = null;
    target.tvMileBuxian = null;
    target.etMileNumber = null;
    target.etMilePrice = null;
    target.layoutMile = null;
    target.tv_time = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    btnCheakLocationView.setOnClickListener(null);
    btnCheakLocationView = null;
    btnStopTimeView.setOnClickListener(null);
    btnStopTimeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnMileView.setOnClickListener(null);
    btnMileView = null;
    tvMileBuxianView.setOnClickListener(null);
    tvMileBuxianView = null;
    etMileNumberView.setOnClickListener(null);
    etMileNumberView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnAreaView.setOnClickListener(null);
    btnAreaView = null;
  }
}
