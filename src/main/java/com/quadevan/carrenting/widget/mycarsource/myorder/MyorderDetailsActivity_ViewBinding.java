/*
 * Binds MyorderDetailsActivity's annotated fields to views in its layout and routes four views'
 * clicks to myClick. The constructor looks up each view by id, casts it to the field's type, and
 * keeps the clickable views so unbind can detach their listeners. unbind clears every bound field
 * and then the target, so it may run only once per binding. Each lookup uses findRequiredView, so
 * a layout missing any of these ids fails when the binding is built, not later on first use.
 */
package com.quadevan.carrenting.widget.mycarsource.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

/**
 * Provides unbinding from butterknife.
 */
public class MyorderDetailsActivity_ViewBinding<T extends MyorderDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View btnLinkView;

  private View btnAction1View;

  private View btnAction2View;

  private View btnTitleLeftView;

  @UiThread
  public MyorderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type; the quoted text names the
    // field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvOrdState = Utils.findRequiredViewAsType(source, R.id.tv_ord_state, "field 'tvOrdState'", TextView.class);
    target.tvCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'tvCarTitle'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_carId, "field 'tvCarId'", TextView.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", LinearLayout.class);
    target.tvQc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tvQc'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Buttons that are both fields and click targets are found once, then cast and stored, so one
    // view serves both roles.
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'btnLink' and method 'myClick'");
    target.btnLink = Utils.castView(view, R.id.btn_link, "field 'btnLink'", Button.class);
    btnLinkView = view;
    // The debouncing listener passes the click to myClick, which tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_1, "field 'btnAction1' and method 'myClick'");
    target.btnAction1 = Utils.castView(view, R.id.btn_action_1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_2, "field 'btnAction2' and method 'myClick'");
    target.btnAction2 = Utils.castView(view, R.id.btn_action_2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvOverrunMoney = Utils.findRequiredViewAsType(source, R.id.tv_overrun_money, "field 'tvOverrunMoney'", TextView.class);
    target.tvTripMoney = Utils.findRequiredViewAsType(source, R.id.tv_trip_money, "field 'tvTripMoney'", TextView.class);
    target.tvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_week, "field 'tvStartWeek'", TextView.class);
    target.tvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_week, "field 'tvEndWeek'", TextView.class);
    target.layout_overrun_money = Utils.findRequiredViewAsType(source, R.id.layout_overrun_money, "field 'layout_overrun_money'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The title bar's back button has no field and is bound only for its click.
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
    // Guards against a second call after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvOrdState = null;
    target.tvCarTitle = null;
    target.tvCarId = null;
    target.tvDateStart = null;
    target.btnStart = null;
    target.tvDay = null;
    target.tvDateEnd = null;
    target.btnEnd = null;
    target.tvQc = null;
    target.tvAddress = null;
    target.btnLink = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.tvOrderNo = null;
    target.ivCarImg = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvMile = null;
    target.tvOverrunMoney = null;
    target.tvTripMoney = null;
    target.tvStartWeek = null;
    target.tvEndWeek = null;
    target.layout_overrun_money = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    btnLinkView.setOnClickListener(null);
    btnLinkView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
