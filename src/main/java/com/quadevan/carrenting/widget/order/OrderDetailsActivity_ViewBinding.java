/*
 * Connects an order-details screen to its layout: the constructor looks up each required view by
 * id inside a root view and stores it in a field of the target activity. Six clickable views also
 * get a debounced click listener that forwards the clicked view to the target's single myClick
 * handler. The binding keeps those six views in its own fields so that unbind can later detach
 * their listeners, clear every target field and drop the target. unbind must follow construction
 * and may run only once.
 */
package com.quadevan.carrenting.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

/**
 * Binds a target that is an OrderDetailsActivity or a subclass, whose fields and myClick method
 * are written directly, so they must be reachable from this package.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on it being null afterwards to reject a
   * second call.
   */
  protected T target;

  /**
   * This and the next five fields keep the views that carry click listeners, so unbind can clear
   * those listeners even after the target's own fields are nulled.
   */
  private View tvAddressView;

  private View btnLinkView;

  private View btnAction1View;

  private View btnAction2View;

  private View btnAction3View;

  /**
   * Unlike the other five, this view has no matching field on the target; the binding holds the
   * only reference to it.
   */
  private View btnTitleLeftView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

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
    // A view that needs both a field and a listener is looked up once, then cast, so the stored
    // field and the listener share the same instance.
    View view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'myClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // The debouncing listener collapses rapid repeat clicks, so myClick does not fire twice for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed in, so the one shared handler can tell which of the six views
        // fired.
        target.myClick(p0);
      }
    });
    target.tvCarSeat = Utils.findRequiredViewAsType(source, R.id.tv_car_seat, "field 'tvCarSeat'", TextView.class);
    target.tvCarDoor = Utils.findRequiredViewAsType(source, R.id.tv_car_door, "field 'tvCarDoor'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarPower = Utils.findRequiredViewAsType(source, R.id.tv_car_power, "field 'tvCarPower'", TextView.class);
    target.tvOilWear = Utils.findRequiredViewAsType(source, R.id.tv_oil_wear, "field 'tvOilWear'", TextView.class);
    target.tvGearBox = Utils.findRequiredViewAsType(source, R.id.tv_gear_box, "field 'tvGearBox'", TextView.class);
    target.gvBrand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gvBrand'", MyGridView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvTripMoney = Utils.findRequiredViewAsType(source, R.id.tv_trip_money, "field 'tvTripMoney'", TextView.class);
    // The local view variable is reused for each clickable lookup; its value is copied to a
    // binding field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'btnLink' and method 'myClick'");
    target.btnLink = Utils.castView(view, R.id.btn_link, "field 'btnLink'", Button.class);
    btnLinkView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_action_3, "field 'btnAction3' and method 'myClick'");
    target.btnAction3 = Utils.castView(view, R.id.btn_action_3, "field 'btnAction3'", Button.class);
    btnAction3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.ivCarImg = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'ivCarImg'", ImageView.class);
    target.tvStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_start_week, "field 'tvStartWeek'", TextView.class);
    target.tvEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_end_week, "field 'tvEndWeek'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only a listener is wired here, which is why the description mentions just the method and not
    // a field.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Subclass overrides must call super, since this method is what releases the views and the
   * target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was cleared, ends here with an exception rather
    // than a null dereference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer points at views from the released
    // layout.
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
    target.tvCarSeat = null;
    target.tvCarDoor = null;
    target.tvCarColor = null;
    target.tvCarPower = null;
    target.tvOilWear = null;
    target.tvGearBox = null;
    target.gvBrand = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.tvDeposit = null;
    target.tvMile = null;
    target.tvPayMoney = null;
    target.tvTripMoney = null;
    target.btnLink = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.btnAction3 = null;
    target.tvOrderNo = null;
    target.ivCarImg = null;
    target.tvStartWeek = null;
    target.tvEndWeek = null;
    target.refreshLayout = null;

    // Each anonymous listener captures target, so clearing it from its view stops the view from
    // keeping the activity reachable.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnLinkView.setOnClickListener(null);
    btnLinkView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    btnAction3View.setOnClickListener(null);
    btnAction3View = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    // Cleared last, so a later unbind call reaches the guard above.
    this.target = null;
  }
}
