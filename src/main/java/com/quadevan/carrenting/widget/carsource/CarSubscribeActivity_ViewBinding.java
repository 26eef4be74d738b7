/*
 * Connects CarSubscribeActivity's fields to views in its layout and sends clicks on its booking
 * controls to the activity's myClick method. The constructor looks up each view by id and casts it
 * to the field's type. For clickable views it also installs a debouncing listener and keeps the
 * view in a private field, so unbind can detach that listener later. unbind may be called only
 * once: it clears the activity's view fields, removes every installed listener and drops the
 * target, and a second call throws.
 */
package com.quadevan.carrenting.widget.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.quadevan.carrenting.R;

public class CarSubscribeActivity_ViewBinding<T extends CarSubscribeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is what the
   * double-unbind check tests.
   */
  protected T target;

  /**
   * The viewXxx fields keep each view that got a click listener, including the title-left and tips
   * buttons that have no field on the target, so unbind can remove the listeners.
   */
  private View viewBtnStart;

  private View viewBtnEnd;

  private View viewTvAddress;

  private View viewTvAirportName;

  private View viewIvJiazhao;

  private View viewIvHuzhao;

  private View viewBtnAlipay;

  private View viewBtnWxpay;

  private View viewBtnLink;

  private View viewBtnOrder;

  private View viewBtnTitleLeft;

  private View viewBtnTips;

  /**
   * Must run on the UI thread, with source as the activity's root view. Any id missing from the
   * layout makes findRequiredView throw with the quoted field description, and a view of the wrong
   * class makes the cast throw.
   */
  @UiThread
  public CarSubscribeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Plain fields use findRequiredViewAsType, which looks up and casts in one step.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    // Reused holder for views that need both a field and a listener: each is found once, cast into
    // the field, then kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'myClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", LinearLayout.class);
    viewBtnStart = view;
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until a
    // re-enable posted to the main thread runs, so a double tap does not call myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards the actual clicked view, the same object stored in viewBtnStart.
        target.myClick(clickedView);
      }
    });
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndtime'", TextView.class);
    // The end date button is bound the same way as the start button: field, kept view, and
    // debounced myClick.
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'myClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", LinearLayout.class);
    viewBtnEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    target.tvCountnum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountnum'", TextView.class);
    target.tvQc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tvQc'", TextView.class);
    // tv_address and tv_airport_name are text views that are also clickable, so they follow the
    // button pattern rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'myClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_airport_name, "field 'tvAirportName' and method 'myClick'");
    target.tvAirportName = Utils.castView(view, R.id.tv_airport_name, "field 'tvAirportName'", TextView.class);
    viewTvAirportName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    target.tvCarOldprice = Utils.findRequiredViewAsType(source, R.id.tv_car_oldprice, "field 'tvCarOldprice'", TextView.class);
    target.tvCarNewprice = Utils.findRequiredViewAsType(source, R.id.tv_car_newprice, "field 'tvCarNewprice'", TextView.class);
    target.tvCarDeposit = Utils.findRequiredViewAsType(source, R.id.tv_car_deposit, "field 'tvCarDeposit'", TextView.class);
    target.tvCarMile = Utils.findRequiredViewAsType(source, R.id.tv_car_mile, "field 'tvCarMile'", TextView.class);
    // The banner is bound only as a field; no listener is set here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'viewpager'", MZBannerView.class);
    // The two image views get click handling as well as a field.
    view = Utils.findRequiredView(source, R.id.iv_jiazhao, "field 'ivJiazhao' and method 'myClick'");
    target.ivJiazhao = Utils.castView(view, R.id.iv_jiazhao, "field 'ivJiazhao'", ImageView.class);
    viewIvJiazhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huzhao, "field 'ivHuzhao' and method 'myClick'");
    target.ivHuzhao = Utils.castView(view, R.id.iv_huzhao, "field 'ivHuzhao'", ImageView.class);
    viewIvHuzhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    // The contact and request inputs are bound as EditText, with no listener.
    target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tvLinkman'", EditText.class);
    target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tvMailbox'", EditText.class);
    target.tvLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_linkPhone, "field 'tvLinkPhone'", EditText.class);
    target.tvFlightNumber = Utils.findRequiredViewAsType(source, R.id.tv_flightNumber, "field 'tvFlightNumber'", EditText.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", EditText.class);
    // Both payment options are bound as CheckedTextView, each with its own debounced myClick
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay' and method 'myClick'");
    target.btnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'btnAlipay'", CheckedTextView.class);
    viewBtnAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wxpay, "field 'btnWxpay' and method 'myClick'");
    target.btnWxpay = Utils.castView(view, R.id.btn_wxpay, "field 'btnWxpay'", CheckedTextView.class);
    viewBtnWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'btnLink' and method 'myClick'");
    target.btnLink = Utils.castView(view, R.id.btn_link, "field 'btnLink'", Button.class);
    viewBtnLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'myClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    // The tips and notice texts are field-only bindings.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    // btn_title_left has no field on the target, only a listener, so the stored view is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
    // btn_tips is bound in the same listener-only way.
    view = Utils.findRequiredView(source, R.id.btn_tips, "method 'myClick'");
    viewBtnTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.myClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, so the check and the clearing below work on one value.
    T target = this.target;
    // A second unbind call finds target null and throws, instead of dereferencing the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views from the activity; activity code that touches these
    // fields after unbind will get null.
    target.titleBar = null;
    target.tvDateStart = null;
    target.tvStartTime = null;
    target.btnStart = null;
    target.tvDateEnd = null;
    target.tvEndtime = null;
    target.btnEnd = null;
    target.tvCountnum = null;
    target.tvQc = null;
    target.tvAddress = null;
    target.tvAirportName = null;
    target.tvCarOldprice = null;
    target.tvCarNewprice = null;
    target.tvCarDeposit = null;
    target.tvCarMile = null;
    target.viewpager = null;
    target.ivJiazhao = null;
    target.ivHuzhao = null;
    target.tvLinkman = null;
    target.tvMailbox = null;
    target.tvLinkPhone = null;
    target.tvFlightNumber = null;
    target.tvNeed = null;
    target.btnAlipay = null;
    target.btnWxpay = null;
    target.btnLink = null;
    target.tvTotalPrice = null;
    target.btnOrder = null;
    target.tvTips = null;
    target.tvKnow = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would keep the activity reachable from the view.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewBtnEnd.setOnClickListener(null);
    viewBtnEnd = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvAirportName.setOnClickListener(null);
    viewTvAirportName = null;
    viewIvJiazhao.setOnClickListener(null);
    viewIvJiazhao = null;
    viewIvHuzhao.setOnClickListener(null);
    viewIvHuzhao = null;
    viewBtnAlipay.setOnClickListener(null);
    viewBtnAlipay = null;
    viewBtnWxpay.setOnClickListener(null);
    viewBtnWxpay = null;
    viewBtnLink.setOnClickListener(null);
    viewBtnLink = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;
    viewBtnTips.setOnClickListener(null);
    viewBtnTips = null;

    // Cleared last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
