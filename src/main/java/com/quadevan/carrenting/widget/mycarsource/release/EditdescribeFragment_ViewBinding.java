/*
 * Binds the description fragment's title bar, two text inputs, image grid and commit button, and
 * sends clicks on the commit button to the fragment's myClick. The layout must contain every
 * listed id, with the stated view type. unbind() clears the fields and the listener, and may be
 * called only once.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;

public class EditdescribeFragment_ViewBinding<T extends EditdescribeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind() can remove the commit button's click listener.
   */
  private View view2131296334;

  @UiThread
  public EditdescribeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etInputRemarks = Utils.findRequiredViewAsType(source, R.id.et_input_remarks, "field 'etInputRemarks'", EditText.class);
    target.etChezuRemarks = Utils.findRequiredViewAsType(source, R.id.et_chezu_remarks, "field 'etChezuRemarks'", EditText.class);
    target.gvOtherImg = Utils.findRequiredViewAsType(source, R.id.gv_other_img, "field 'gvOtherImg'", MyGridView.class);
    // The commit button is looked up once: the same reference becomes the field, the stored view
    // and the click source.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296334 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, then calls myClick with the clicked view.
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
    // Fails on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etInputRemarks = null;
    target.etChezuRemarks = null;
    target.gvOtherImg = null;
    target.btnCommit = null;

    // Detaching the listener keeps the button from holding a reference to the fragment after
    // unbinding.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;

    this.target = null;
  }
}
