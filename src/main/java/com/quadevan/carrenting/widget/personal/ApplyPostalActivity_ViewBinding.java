/*
 * Binds ApplyPostalActivity's views from a source view into its fields and routes clicks on nine
 * views to the activity's myClick. Eight of those nine also fill a field; the left title button
 * only gets a click handler. The edit field, the balance and dollar labels, the currency row and
 * the title bar are bound without listeners. unbind nulls every field, detaches the nine listeners
 * and then clears the target, after which any further call fails.
 */
package com.quadevan.carrenting.widget.personal;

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
import com.quadevan.carrenting.R;

/**
 * T allows the same binding to fill fields on any subclass of ApplyPostalActivity.
 */
public class ApplyPostalActivity_ViewBinding<T extends ApplyPostalActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; null means the binding has already
   * been cleared.
   */
  protected T target;

  /**
   * This field and the eight below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131296312;

  private View view2131296397;

  private View view2131296317;

  private View view2131296373;

  private View view2131296380;

  private View view2131296338;

  private View view2131296334;

  private View view2131296562;

  private View view2131296391;

  @UiThread
  public ApplyPostalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type throws an IllegalStateException whose message uses the
    // description string.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    // Each clickable view follows the same steps: find it untyped, cast it into the field, store
    // it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay' and method 'myClick'");
    target.btnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'btnAlipay'", CheckedTextView.class);
    view2131296312 = view;
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to doClick. All nine forward to the same myClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wxpay, "field 'btnWxpay' and method 'myClick'");
    target.btnWxpay = Utils.castView(view, R.id.btn_wxpay, "field 'btnWxpay'", CheckedTextView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bank, "field 'btnBank' and method 'myClick'");
    target.btnBank = Utils.castView(view, R.id.btn_bank, "field 'btnBank'", CheckedTextView.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The input field gets no click handler; its edits are handled by the TextWatcher that the
    // activity adds in addListener.
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_postal_all, "field 'btnPostalAll' and method 'myClick'");
    target.btnPostalAll = Utils.castView(view, R.id.btn_postal_all, "field 'btnPostalAll'", TextView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rmb, "field 'btnRmb' and method 'myClick'");
    target.btnRmb = Utils.castView(view, R.id.btn_rmb, "field 'btnRmb'", CheckedTextView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dollar, "field 'btnDollar' and method 'myClick'");
    target.btnDollar = Utils.castView(view, R.id.btn_dollar, "field 'btnDollar'", CheckedTextView.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // tvDollar is a CheckedTextView that is only displayed and updated by the activity, so no
    // listener is attached.
    target.tvDollar = Utils.findRequiredViewAsType(source, R.id.tv_dollar, "field 'tvDollar'", CheckedTextView.class);
    target.layoutBizhong = Utils.findRequiredViewAsType(source, R.id.layout_bizhong, "field 'layoutBizhong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'myClick'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // This view has no field of its own; myClick maps its id to onBackPressed.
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
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released with the layout; any later use of them in the
    // activity sees null.
    target.titleBar = null;
    target.btnAlipay = null;
    target.btnWxpay = null;
    target.btnBank = null;
    target.etInputMoney = null;
    target.tvTotalMoney = null;
    target.btnPostalAll = null;
    target.btnRmb = null;
    target.btnDollar = null;
    target.tvDollar = null;
    target.layoutBizhong = null;
    target.btnCommit = null;
    target.ivQuestion = null;

    // Each listener is detached through the stored reference before that reference is dropped;
    // reversing the two steps would throw a NullPointerException.
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    // Clearing target last marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
