/*
 * Fills SelectionareaActivity's title bar, grid and list fields from the source view, and each
 * required lookup throws if an id is missing or has the wrong type. No click handlers are bound
 * here, because the activity sets its listeners in addListener. unbind nulls the three fields and
 * target.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.common.myapplibrary.view.MyListView;
import com.quadevan.carrenting.R;

public class SelectionareaActivity_ViewBinding<T extends SelectionareaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectionareaActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", MyGridView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gvList = null;
    target.lvList = null;

    this.target = null;
  }
}
