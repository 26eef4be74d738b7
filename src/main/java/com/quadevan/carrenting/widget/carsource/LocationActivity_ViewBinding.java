/*
 * Binds LocationActivity's title bar, location text, navigation button and map view from the
 * inflated layout. Debouncing listeners send clicks on the navigation and back buttons to myClick.
 * Both clicked views are also kept here so unbind can remove their listeners. unbind clears the
 * target's fields, detaches both listeners and then clears target, and it throws if run a second
 * time.
 */
package com.quadevan.carrenting.widget.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  private View navigationView;

  private View titleLeftView;

  @UiThread
  public LocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The navigation button is found once as a View and then cast for its field, so the same view
    // gets the listener.
    View view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation' and method 'myClick'");
    target.btnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'btnNavigation'", TextView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    // The back button has no field in the activity, so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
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
    // target becomes null at the end of unbind, so this check stops a second call from touching
    // listener views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvLocation = null;
    target.btnNavigation = null;
    target.mapview = null;

    navigationView.setOnClickListener(null);
    navigationView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    this.target = null;
  }
}
