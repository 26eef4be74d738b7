/*
 * Binds MyCarsourceFragment's refresh layout, list and empty-data panel from the fragment's root
 * view and clears them on unbind. No click listeners are set here. A lookup throws at once if its
 * id is missing or the view is of another type.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadevan.carrenting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCarsourceFragment_ViewBinding<T extends MyCarsourceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCarsourceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // The layout id is layout_nodata while the fragment field is nodata; the description string
    // only names the field in error messages.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.list = null;
    target.nodata = null;

    this.target = null;
  }
}
