/*
 * Butter Knife binding for HomeFragment. The constructor finds each annotated view in the inflated
 * layout, assigns it to the fragment's field, and sends the four clickable views to myClick
 * through DebouncingOnClickListener. unbind reverses this: it nulls the fields and detaches the
 * listeners. The click views are kept in fields so that unbind can reach them.
 */
package com.quadevan.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and checks it to reject a second call.
   */
  protected T target;

  /**
   * This and the next three fields are kept only so unbind can remove their listeners.
   */
  private View btnSearchClickView;

  private View btnNewMoreClickView;

  private View layoutReleaseCarClickView;

  private View btnReleaseCarClickView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'myClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'viewpager'", MZBannerView.class);
    target.vp_mude = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp_mude'", ViewPagerCompat.class);
    target.layout_point = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'layout_point'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CoordinatorLayout.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CollapsingToolbarLayout.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.recyHotCar = Utils.findRequiredViewAsType(source, R.id.recy_hot_car, "field 'recyHotCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_more, "field 'btnNewMore' and method 'myClick'");
    target.btnNewMore = Utils.castView(view, R.id.btn_new_more, "field 'btnNewMore'", TextView.class);
    btnNewMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.recyNewCar = Utils.findRequiredViewAsType(source, R.id.recy_new_car, "field 'recyNewCar'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // layout_release_car and btn_release_car have no field in HomeFragment, so only their click
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.layout_release_car, "method 'myClick'");
    layoutReleaseCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_car, "method 'myClick'");
    btnReleaseCarClickView = view;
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
    // A second unbind throws IllegalStateException rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSearch = null;
    target.viewpager = null;
    target.vp_mude = null;
    target.layout_point = null;
    target.title = null;
    target.ctb = null;
    target.layoutAppbar = null;
    target.recyHotCar = null;
    target.btnNewMore = null;
    target.recyNewCar = null;
    target.nestedScrollView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    btnNewMoreClickView.setOnClickListener(null);
    btnNewMoreClickView = null;
    layoutReleaseCarClickView.setOnClickListener(null);
    layoutReleaseCarClickView = null;
    btnReleaseCarClickView.setOnClickListener(null);
    btnReleaseCarClickView = null;

    // Clearing target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
