/*
 * Binds the views of ReturnvisitActivity from a source view into the activity's fields and sends
 * clicks on the question text and the left title button to the activity's myCilck method. The
 * constructor does all the lookups and wiring at once. unbind reverses it: it nulls the fields and
 * removes both click listeners. It can be called once per binding.
 */
package com.quadevan.carrenting.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyListView;
import com.quadevan.carrenting.R;

/**
 * T lets the binding fill in fields on ReturnvisitActivity or any subclass of it.
 */
public class ReturnvisitActivity_ViewBinding<T extends ReturnvisitActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the question view only so that unbind can detach its click listener later.
   */
  private View view2131296891;

  private View view2131296391;

  @UiThread
  public ReturnvisitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an IllegalStateException that quotes the description
    // string when the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivCarimg = Utils.findRequiredViewAsType(source, R.id.iv_carimg, "field 'ivCarimg'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_carId, "field 'tvCarId'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.lvWithhold = Utils.findRequiredViewAsType(source, R.id.lv_withhold, "field 'lvWithhold'", MyListView.class);
    // tv_question is looked up untyped first because the same view both fills tvQuestion and gets
    // a click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'myCilck'");
    target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", CardView.class);
    // The left title button gets a click handler only and no field, so the local variable is its
    // only reference apart from the stored one.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myCilck'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvOrderNum = null;
    target.ivCarimg = null;
    target.tvCarname = null;
    target.tvCarId = null;
    target.tvRemark = null;
    target.lvWithhold = null;
    target.tvQuestion = null;
    target.car = null;

    // Listeners are removed through the stored views before those references are dropped, so the
    // views no longer hold listeners that capture the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
