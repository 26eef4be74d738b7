/*
 * Connects PersonalFragment's views to its fields and sends clicks on nine views (eight TextView
 * buttons and the info card) to its single myCilck method. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps a private reference and attaches a debouncing click listener. unbind undoes this:
 * it clears the target's fields, removes each listener, drops its own references and nulls target,
 * so it can run only once per binding.
 */
package com.quadevan.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quadevan.carrenting.R;

/**
 * T extends PersonalFragment, so the same binding can fill the fields of the fragment or of any
 * subclass.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; a later unbind call sees the null and throws.
   */
  protected T target;

  /**
   * Keeps the btn_myuser view apart from the target's field, so unbind can still reach it after
   * that field is cleared; each of the next view fields does the same for one clickable view.
   */
  private View view2131296364;

  private View view2131296332;

  private View view2131296355;

  private View view2131296353;

  private View view2131296347;

  private View view2131296387;

  private View view2131296385;

  private View view2131296346;

  private View view2131296584;

  /**
   * Must run on the UI thread. The source must contain every id used here; if an id is missing or
   * its view has the wrong class, the Utils lookup fails with an exception naming the quoted field
   * and method.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // These three views only get field assignments and no click listener.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.givHead = Utils.findRequiredViewAsType(source, R.id.giv_head, "field 'givHead'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    // One local is reused for each clickable view in turn.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_myuser, "field 'btnMyuser' and method 'myCilck'");
    // The view is looked up untyped first so the same object can be cast for the field, saved in
    // the private field and given a listener.
    target.btnMyuser = Utils.castView(view, R.id.btn_myuser, "field 'btnMyuser'", TextView.class);
    view2131296364 = view;
    // DebouncingOnClickListener ignores a click that arrives straight after another, so a rapid
    // double tap reaches myCilck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same myCilck with the clicked view, so that method must tell
        // them apart from the view it receives.
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'myCilck'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mail, "field 'btnMail' and method 'myCilck'");
    target.btnMail = Utils.castView(view, R.id.btn_mail, "field 'btnMail'", TextView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linkwe, "field 'btnLinkwe' and method 'myCilck'");
    target.btnLinkwe = Utils.castView(view, R.id.btn_linkwe, "field 'btnLinkwe'", TextView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'myCilck'");
    target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", TextView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_softinfo, "field 'btnSoftinfo' and method 'myCilck'");
    target.btnSoftinfo = Utils.castView(view, R.id.btn_softinfo, "field 'btnSoftinfo'", TextView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shiyong, "field 'btnShiyong' and method 'myCilck'");
    target.btnShiyong = Utils.castView(view, R.id.btn_shiyong, "field 'btnShiyong'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'myCilck'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    // layout_info is a CardView rather than a TextView but shares the same handler.
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layout_info' and method 'myCilck'");
    target.layout_info = Utils.castView(view, R.id.layout_info, "field 'layout_info'", CardView.class);
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the views and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the fragment no longer holds views from the bound layout.
    target.titleBar = null;
    target.givHead = null;
    target.tvUserName = null;
    target.btnMyuser = null;
    target.btnCollection = null;
    target.btnMail = null;
    target.btnLinkwe = null;
    target.btnFeedback = null;
    target.btnSoftinfo = null;
    target.btnShiyong = null;
    target.btnExit = null;
    target.layout_info = null;

    // Listeners are removed through the saved references, because the matching target fields were
    // already set to null above.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;

    // This runs last, so the null check at the top only passes while every step above still has
    // work to do.
    this.target = null;
  }
}
