/*
 * Connects a CarsourceFragment to its layout through Butter Knife. The constructor looks up three
 * buttons by id, stores each in the fragment's field and routes clicks on all three to the single
 * myClick method. unbind reverses this by clearing the fragment's fields and the listeners, and it
 * may run only once per binding. It must be called before the fragment's view is discarded so the
 * views are not kept reachable from the fragment.
 */
package com.quadevan.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadevan.carrenting.R;

public class CarsourceFragment_ViewBinding<T extends CarsourceFragment> implements Unbinder {
  protected T target;

  /**
   * Each button's view is kept here as well as in the fragment's field so that unbind can detach
   * its listener after the fragment's field has been cleared.
   */
  private View btnMyorderView;

  private View btnMysourceView;

  private View btnReleaseView;

  @UiThread
  public CarsourceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout change that drops a button stops binding instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_myorder, "field 'btnMyorder' and method 'myClick'");
    target.btnMyorder = Utils.castView(view, R.id.btn_myorder, "field 'btnMyorder'", Button.class);
    btnMyorderView = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession. All three
    // buttons call the same myClick, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mysource, "field 'btnMysource' and method 'myClick'");
    target.btnMysource = Utils.castView(view, R.id.btn_mysource, "field 'btnMysource'", Button.class);
    btnMysourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'myClick'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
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
    // Guards against a second unbind. After the first one, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMyorder = null;
    target.btnMysource = null;
    target.btnRelease = null;

    // Listeners are cleared before the view references are dropped, since the anonymous listeners
    // hold the fragment and would keep it reachable from the views.
    btnMyorderView.setOnClickListener(null);
    btnMyorderView = null;
    btnMysourceView.setOnClickListener(null);
    btnMysourceView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;

    this.target = null;
  }
}
