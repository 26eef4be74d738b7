/*
 * Binds the fragment's list, refresh layout and empty-data layout to the views with those ids
 * under a source view, and sets those fields back to null on unbind. Build it on the UI thread
 * after the layout has been inflated.
 */
package com.quadevan.carrenting.widget.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

public class PresentRecordFragment_ViewBinding<T extends PresentRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PresentRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.list = null;
    target.refreshLayout = null;
    target.layout_nodata = null;

    this.target = null;
  }
}
