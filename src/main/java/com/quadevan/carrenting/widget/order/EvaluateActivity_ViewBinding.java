/*
 * Connects EvaluateActivity to its inflated layout. The constructor finds each annotated view,
 * casts it and stores it on the activity. It points the expand, back and commit buttons at
 * myClick, with btnUpdown serving as both a field and a click target. unbind clears all of these
 * in reverse and throws if it is called again.
 */
package com.quadevan.carrenting.widget.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * The three views are kept so unbind can remove the listeners it set on them.
   */
  private View btnUpdownView;

  private View btnTitleLeftView;

  private View btnCommitView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.gvComment = Utils.findRequiredViewAsType(source, R.id.gv_comment, "field 'gvComment'", MyGridView.class);
    View view;
    // Looked up once, this view serves as both the btnUpdown field and a click target. castView
    // then checks that it really is a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.btn_updown, "field 'btnUpdown' and method 'myClick'");
    target.btnUpdown = Utils.castView(view, R.id.btn_updown, "field 'btnUpdown'", CheckedTextView.class);
    btnUpdownView = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap on commit is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etContent'", EditText.class);
    // The back and commit buttons have no fields, so only the local reference and the listener are
    // kept.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'myClick'");
    btnCommitView = view;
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
    // A null target means unbind has already run, and a second call throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.rbScore = null;
    target.gvComment = null;
    target.btnUpdown = null;
    target.etContent = null;

    // Each listener is detached before its reference is dropped so the buttons no longer hold on
    // to the activity.
    btnUpdownView.setOnClickListener(null);
    btnUpdownView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
