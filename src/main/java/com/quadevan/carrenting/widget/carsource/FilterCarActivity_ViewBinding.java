/*
 * Connects FilterCarActivity's view fields and its one click handler, myClick, to the views of an
 * inflated layout, and later disconnects them. The constructor looks up each id under source,
 * casts the view, and writes it into the matching target field. For each clickable id it also
 * attaches a debouncing listener that forwards the clicked View to target.myClick, so myClick has
 * to tell views apart by id. The clicked views are also kept in this object's own fields, because
 * unbind needs them to detach the listeners after the target's fields are cleared. unbind works
 * once per binding.
 */
package com.quadevan.carrenting.widget.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Generic over T so that a subclass of FilterCarActivity can be bound by the same code; every
 * target field written here must be accessible from this package.
 */
public class FilterCarActivity_ViewBinding<T extends FilterCarActivity> implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each of these View fields holds a view that got a click listener, kept only so unbind can
   * remove that listener and then drop the reference.
   */
  private View brandMoreView;

  private View restView;

  private View okView;

  private View isjichangView;

  private View zuoweiView;

  private View bianshuView;

  private View startView;

  private View endView;

  private View titleLeftView;

  private View cheakColorView;

  private View cheakCariniView;

  /**
   * Must run on the main thread after a layout containing every id below has been inflated into
   * source. findRequiredView throws IllegalStateException naming the quoted field or method when
   * an id is missing, and castView throws when the view is of another class, so dropping or
   * retyping a view in the layout fails here at bind time.
   */
  @UiThread
  public FilterCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.gvBrand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gvBrand'", MyGridView.class);
    // A click-bearing view is found once as a plain View and then cast for the field, so the same
    // instance both fills the field and receives the listener.
    View view = Utils.findRequiredView(source, R.id.btn_brand_more, "field 'btnBrandMore' and method 'myClick'");
    target.btnBrandMore = Utils.castView(view, R.id.btn_brand_more, "field 'btnBrandMore'", TextView.class);
    brandMoreView = view;
    // The debouncing listener filters a repeat click that arrives before the previous one has been
    // handled, then calls doClick. Every listener here forwards to the same myClick, so the target
    // tells buttons apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etMinPrice = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'etMinPrice'", EditText.class);
    target.etMaxPrice = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'etMaxPrice'", EditText.class);
    target.tvIsJc = Utils.findRequiredViewAsType(source, R.id.tv_isJc, "field 'tvIsJc'", CheckedTextView.class);
    target.tvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'tvTese'", CheckedTextView.class);
    target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", CheckedTextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", CheckedTextView.class);
    target.tvGearBox = Utils.findRequiredViewAsType(source, R.id.tv_gear_box, "field 'tvGearBox'", CheckedTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", CheckedTextView.class);
    target.tvStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'tvStartEnd'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rest, "field 'btnRest' and method 'myClick'");
    target.btnRest = Utils.castView(view, R.id.btn_rest, "field 'btnRest'", Button.class);
    restView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'myClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These three grids are bound under their snake_case field names, exactly as the target
    // declares them.
    target.gv_car_type = Utils.findRequiredViewAsType(source, R.id.gv_car_type, "field 'gv_car_type'", MyGridView.class);
    target.gv_car_ini = Utils.findRequiredViewAsType(source, R.id.gv_car_ini, "field 'gv_car_ini'", MyGridView.class);
    target.gv_car_color = Utils.findRequiredViewAsType(source, R.id.gv_car_color, "field 'gv_car_color'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_isjichang, "field 'btnIsjichang' and method 'myClick'");
    target.btnIsjichang = Utils.castView(view, R.id.btn_isjichang, "field 'btnIsjichang'", RelativeLayout.class);
    isjichangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zuowei, "field 'btnZuowei' and method 'myClick'");
    target.btnZuowei = Utils.castView(view, R.id.btn_zuowei, "field 'btnZuowei'", RelativeLayout.class);
    zuoweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bianshu, "field 'btnBianshu' and method 'myClick'");
    target.btnBianshu = Utils.castView(view, R.id.btn_bianshu, "field 'btnBianshu'", RelativeLayout.class);
    bianshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'myClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", RelativeLayout.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'myClick'");
    target.btnEnd = Utils.castView(view, R.id.btn_end, "field 'btnEnd'", RelativeLayout.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The seek bar is only assigned to its field and gets no listener here.
    target.sbMile = Utils.findRequiredViewAsType(source, R.id.sb_mile, "field 'sbMile'", IndicatorSeekBar.class);
    // The next three ids have a click handler but no target field, so only this binding's own
    // field holds each view.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cheak_color, "method 'myClick'");
    cheakColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cheak_carini, "method 'myClick'");
    cheakCariniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  /**
   * Call at most once per binding; a second call throws because target is cleared at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first, so the activity no longer holds views from the torn-down
    // layout.
    target.titleBar = null;
    target.gvBrand = null;
    target.btnBrandMore = null;
    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.tvIsJc = null;
    target.tvTese = null;
    target.tvCarnum = null;
    target.tvColor = null;
    target.tvGearBox = null;
    target.tvStartTime = null;
    target.tvStartEnd = null;
    target.btnRest = null;
    target.btnOk = null;
    target.gv_car_type = null;
    target.gv_car_ini = null;
    target.gv_car_color = null;
    target.btnIsjichang = null;
    target.btnZuowei = null;
    target.btnBianshu = null;
    target.btnStart = null;
    target.btnEnd = null;
    target.sbMile = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep the
    // anonymous listener, and the target it captures, reachable.
    brandMoreView.setOnClickListener(null);
    brandMoreView = null;
    restView.setOnClickListener(null);
    restView = null;
    okView.setOnClickListener(null);
    okView = null;
    isjichangView.setOnClickListener(null);
    isjichangView = null;
    zuoweiView.setOnClickListener(null);
    zuoweiView = null;
    bianshuView.setOnClickListener(null);
    bianshuView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    cheakColorView.setOnClickListener(null);
    cheakColorView = null;
    cheakCariniView.setOnClickListener(null);
    cheakCariniView = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
