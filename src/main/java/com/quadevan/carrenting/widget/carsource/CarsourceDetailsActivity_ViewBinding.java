/*
 * Binds the views of a CarsourceDetailsActivity to its fields and routes clicks on seven views to
 * its myClick method, then undoes all of it in unbind. The constructor looks up each view in the
 * given source by resource id, casts it to the field's type and assigns it. For each clickable
 * view it also keeps the view in a private field, so that unbind can detach the listener later.
 * The constructor must run before unbind, and unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.quadevan.carrenting.widget.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.view.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

public class CarsourceDetailsActivity_ViewBinding<T extends CarsourceDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and cleared at the end of
   * unbind, so null marks a binding that was already released.
   */
  protected T target;

  /**
   * Holds the collection button so unbind can remove its click listener; each of the following
   * view fields plays the same role for one other clickable view.
   */
  private View view2131296332;

  private View view2131296783;

  private View view2131296784;

  private View view2131296352;

  private View view2131296369;

  private View view2131296333;

  private View view2131296391;

  @UiThread
  public CarsourceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, then cast into the
    // activity's field, kept in its own field and given a listener.
    View view;
    // A required lookup raises an error when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'tvCarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'myClick'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", CheckedTextView.class);
    view2131296332 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a fast
    // double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler here forwards to the same myClick, so the activity must tell the
        // views apart by their id.
        target.myClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvQc = Utils.findRequiredViewAsType(source, R.id.tv_qc, "field 'tvQc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'myClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_airport_name, "field 'tvAirportName' and method 'myClick'");
    target.tvAirportName = Utils.castView(view, R.id.tv_airport_name, "field 'tvAirportName'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'btnLink' and method 'myClick'");
    target.btnLink = Utils.castView(view, R.id.btn_link, "field 'btnLink'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'myClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'viewpager'", MZBannerView.class);
    target.tvIsAirport = Utils.findRequiredViewAsType(source, R.id.tv_isAirport, "field 'tvIsAirport'", TextView.class);
    target.tvCommentnum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentnum'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvIntroLabel = Utils.findRequiredViewAsType(source, R.id.tv_introLabel, "field 'tvIntroLabel'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btn_comment' and method 'myClick'");
    target.btn_comment = Utils.castView(view, R.id.btn_comment, "field 'btn_comment'", RelativeLayout.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The back button is bound only for its click; it has no field on the activity, so unbind only
    // removes its listener.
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
    // A null target means unbind already ran, or the constructor never finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the activity from holding on to its views after it is
    // unbound.
    target.titleBar = null;
    target.tvCarTitle = null;
    target.btnCollection = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.rbScore = null;
    target.tvQc = null;
    target.tvAddress = null;
    target.tvAirportName = null;
    target.tvCarSeat = null;
    target.tvCarDoor = null;
    target.tvCarColor = null;
    target.tvCarPower = null;
    target.tvOilWear = null;
    target.tvGearBox = null;
    target.gvBrand = null;
    target.btnLink = null;
    target.btnOrder = null;
    target.viewpager = null;
    target.tvIsAirport = null;
    target.tvCommentnum = null;
    target.tvRemark = null;
    target.tvIntroLabel = null;
    target.tvIntro = null;
    target.refreshLayout = null;
    target.btn_comment = null;

    // Each listener is detached before its field is nulled, because afterwards the view can no
    // longer be reached from here.
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    // Cleared last, so that any later call to unbind hits the guard above.
    this.target = null;
  }
}
