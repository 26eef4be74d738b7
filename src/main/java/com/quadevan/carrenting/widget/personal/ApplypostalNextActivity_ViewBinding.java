/*
 * Connects ApplypostalNextActivity's annotated fields to views found under the given root, and
 * routes clicks on the commit and title-left buttons to myClick. The constructor looks up each id
 * with findRequired*, which throws if an id is missing or has the wrong type. The two clickable
 * views are kept so unbind can detach their listeners. unbind nulls every bound field and can
 * succeed only once.
 */
package com.quadevan.carrenting.widget.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class ApplypostalNextActivity_ViewBinding<T extends ApplypostalNextActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the commit button so unbind can remove its click listener.
   */
  private View view2131296334;

  /**
   * Holds the title-left button, which has no field in the activity, only the click handler.
   */
  private View view2131296391;

  @UiThread
  public ApplypostalNextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvPostalType = Utils.findRequiredViewAsType(source, R.id.tv_postal_type, "field 'tvPostalType'", TextView.class);
    target.etInputKaihuhang = Utils.findRequiredViewAsType(source, R.id.et_input_kaihuhang, "field 'etInputKaihuhang'", EditText.class);
    target.etInputBankcode = Utils.findRequiredViewAsType(source, R.id.et_input_bankcode, "field 'etInputBankcode'", EditText.class);
    target.etInputBankcode2 = Utils.findRequiredViewAsType(source, R.id.et_input_bankcode2, "field 'etInputBankcode2'", EditText.class);
    target.etInputAccount = Utils.findRequiredViewAsType(source, R.id.et_input_account, "field 'etInputAccount'", EditText.class);
    target.etInputAccount2 = Utils.findRequiredViewAsType(source, R.id.et_input_account2, "field 'etInputAccount2'", EditText.class);
    target.etInputUsrename = Utils.findRequiredViewAsType(source, R.id.et_input_usrename, "field 'etInputUsrename'", EditText.class);
    // The commit button is both a field and a click target, so it is found once as a plain View,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296334 = view;
    // The debouncing listener drops a click that arrives before an earlier click's handling has
    // been reposted on the main thread, so a quick double tap does not call myClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layoutKaihuhang = Utils.findRequiredViewAsType(source, R.id.layout_kaihuhang, "field 'layoutKaihuhang'", LinearLayout.class);
    target.layoutBankCode = Utils.findRequiredViewAsType(source, R.id.layout_bankCode, "field 'layoutBankCode'", LinearLayout.class);
    target.layoutBankCode2 = Utils.findRequiredViewAsType(source, R.id.layout_bankCode2, "field 'layoutBankCode2'", LinearLayout.class);
    target.layout_bank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layout_bank'", LinearLayout.class);
    // Looked up only to attach the handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvPostalType = null;
    target.etInputKaihuhang = null;
    target.etInputBankcode = null;
    target.etInputBankcode2 = null;
    target.etInputAccount = null;
    target.etInputAccount2 = null;
    target.etInputUsrename = null;
    target.btnCommit = null;
    target.layoutKaihuhang = null;
    target.layoutBankCode = null;
    target.layoutBankCode2 = null;
    target.layout_bank = null;

    // Removing the listeners drops the anonymous listeners' references to target, so the activity
    // is no longer reachable through these views.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    this.target = null;
  }
}
