/*
 * Binds the fragment's rental form views (price, discount, address, colour grid, mileage and
 * switch controls) from an inflated layout onto the fragment's fields, and routes clicks on seven
 * views to the fragment's single myClick handler. The constructor does all the lookups and wiring
 * at once, so the layout must contain every listed id, and each view must have the stated type.
 * unbind() is the counterpart: it clears the same fields and detaches every listener it attached.
 * After unbind() the binding cannot be used again.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.suke.widget.SwitchButton;

/**
 * Binds the fragment's view fields and sends clicks on six controls plus the area button to
 * target.myClick. unbind() reverses all of it.
 */
public class EditRentingInfoFragement_ViewBinding<T extends EditRentingInfoFragement> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings were already
   * released, which unbind() checks before doing anything else.
   */
  protected T target;

  /**
   * Each of these View fields keeps a view that was given a click listener, so that unbind() can
   * remove that listener later. None of them is read anywhere else.
   */
  private View view2131296329;

  private View view2131296389;

  private View view2131296334;

  private View view2131296361;

  private View view2131296465;

  private View view2131296466;

  private View view2131296313;

  @UiThread
  public EditRentingInfoFragement_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type. The quoted description only feeds that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etZhekou36 = Utils.findRequiredViewAsType(source, R.id.et_zhekou3_6, "field 'etZhekou36'", EditText.class);
    target.etZhekou729 = Utils.findRequiredViewAsType(source, R.id.et_zhekou7_29, "field 'etZhekou729'", EditText.class);
    target.etZhekou30 = Utils.findRequiredViewAsType(source, R.id.et_zhekou_30, "field 'etZhekou30'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.gvCarColor = Utils.findRequiredViewAsType(source, R.id.gv_car_color, "field 'gvCarColor'", MyGridView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", CheckedTextView.class);
    // Views that are both a field and a click source are looked up once as plain Views: the same
    // reference is cast into the field, stored for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_cheak_location, "field 'btnCheakLocation' and method 'myClick'");
    target.btnCheakLocation = Utils.castView(view, R.id.btn_cheak_location, "field 'btnCheakLocation'", RelativeLayout.class);
    view2131296329 = view;
    // Every listener in this constructor forwards to the same target.myClick, so the fragment must
    // tell the sources apart by view id. The debouncing base class drops a further click that
    // arrives before the previous one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_time, "field 'btnStopTime' and method 'myClick'");
    target.btnStopTime = Utils.castView(view, R.id.btn_stop_time, "field 'btnStopTime'", RelativeLayout.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mile, "field 'btnMile' and method 'myClick'");
    target.btnMile = Utils.castView(view, R.id.btn_mile, "field 'btnMile'", RelativeLayout.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mile_buxian, "field 'tvMileBuxian' and method 'myClick'");
    target.tvMileBuxian = Utils.castView(view, R.id.tv_mile_buxian, "field 'tvMileBuxian'", CheckedTextView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // et_mile_number is bound here as a clickable TextView, not as an EditText. Code that treats
    // it as an editable field would fail the cast check.
    view = Utils.findRequiredView(source, R.id.et_mile_number, "field 'etMileNumber' and method 'myClick'");
    target.etMileNumber = Utils.castView(view, R.id.et_mile_number, "field 'etMileNumber'", TextView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etMilePrice = Utils.findRequiredViewAsType(source, R.id.et_mile_price, "field 'etMilePrice'", EditText.class);
    target.layoutMile = Utils.findRequiredViewAsType(source, R.id.layout_mile, "field 'layoutMile'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // btn_area gets a click listener but no field, so the fragment never holds a reference to this
    // view.
    view = Utils.findRequiredView(source, R.id.btn_area, "method 'myClick'");
    view2131296313 = view;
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
    // A second unbind() call ends here with an exception, so the caller must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding views after its layout is torn down.
    target.titleBar = null;
    target.etPrice = null;
    target.etZhekou36 = null;
    target.etZhekou729 = null;
    target.etZhekou30 = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.gvCarColor = null;
    target.tvLocation = null;
    target.btnCheakLocation = null;
    target.btnStopTime = null;
    target.switchOpen = null;
    target.btnCommit = null;
    target.tvMile = null;
    target.btnMile = null;
    target.tvMileBuxian = null;
    target.etMileNumber = null;
    target.etMilePrice = null;
    target.layoutMile = null;
    target.tv_time = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which in
    // turn holds the target. Without this step a view that outlives the binding would keep the
    // fragment reachable.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;

    // Clearing target last arms the guard at the top of this method for any later call.
    this.target = null;
  }
}
