/*
 * Connects ReleaseActivity to its layout: each bound field is filled from the source view by id,
 * and clicks on the four tab buttons and on the back button are routed to myClick through
 * DebouncingOnClickListener. Each clicked view is also kept in a field of its own, so unbind can
 * remove its listener later. unbind nulls the activity's fields, detaches all five listeners and
 * clears target, after which a second call throws.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quadevan.carrenting.R;

public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clicked view, kept only so unbind can remove its listener.
   */
  private View view2131296318;

  private View view2131296378;

  private View view2131296336;

  private View view2131296315;

  private View view2131296316;

  /**
   * Each required lookup throws if the id is missing or the view has another type, and the quoted
   * text names the field or method in that error.
   */
  @UiThread
  public ReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    // The view is fetched once and then cast, because the same button fills a field and also gets
    // the click handler.
    view = Utils.findRequiredView(source, R.id.btn_baseinfo, "field 'btnBaseinfo' and method 'myClick'");
    target.btnBaseinfo = Utils.castView(view, R.id.btn_baseinfo, "field 'btnBaseinfo'", CheckedTextView.class);
    view2131296318 = view;
    // The anonymous listener keeps a reference to target until unbind replaces it with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renting_info, "field 'btnRentingInfo' and method 'myClick'");
    target.btnRentingInfo = Utils.castView(view, R.id.btn_renting_info, "field 'btnRentingInfo'", CheckedTextView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_describe, "field 'btnDescribe' and method 'myClick'");
    target.btnDescribe = Utils.castView(view, R.id.btn_describe, "field 'btnDescribe'", CheckedTextView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'btnAuthentication' and method 'myClick'");
    target.btnAuthentication = Utils.castView(view, R.id.btn_authentication, "field 'btnAuthentication'", CheckedTextView.class);
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The back button is looked up only for its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'myClick'");
    view2131296316 = view;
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
    // A second unbind fails fast instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after the binding is released.
    target.ivHead = null;
    target.btnBaseinfo = null;
    target.btnRentingInfo = null;
    target.btnDescribe = null;
    target.btnAuthentication = null;
    target.layoutContent = null;
    target.layoutRoot = null;
    target.scrollView = null;

    // Removing each listener drops the listener objects' hold on target before the view references
    // are cleared.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
