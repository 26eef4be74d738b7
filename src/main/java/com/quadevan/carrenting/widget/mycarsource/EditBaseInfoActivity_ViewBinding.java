/*
 * Connects EditBaseInfoActivity's car-editing form to its fields: text views, edit texts, two
 * grids and the clickable rows. Every clickable row, the commit button and the title's left button
 * share one debounced path into myClick, so myClick must tell them apart by view id. Each
 * clickable view is also kept in a private field so that unbind can detach its listener after
 * nulling the activity fields. Every lookup throws at once if its id is missing or the view is of
 * another type, so the layout must contain each id listed here.
 */
package com.quadevan.carrenting.widget.mycarsource;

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

public class EditBaseInfoActivity_ViewBinding<T extends EditBaseInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These private views exist only for unbind; each one matches a view that received a click
   * listener in the constructor.
   */
  private View btnBrandView;

  private View btnCarTypeView;

  private View btnCheakColorView;

  private View btnCheakCariniView;

  private View btnZuoweiView;

  private View btnChemenView;

  private View btnDongliView;

  private View btnBianshuView;

  private View btnCommitView;

  /**
   * The title's left button has no activity field, so this reference is the only handle unbind has
   * on it.
   */
  private View btnTitleLeftView;

  @UiThread
  public EditBaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    // Fetched once as a plain view, then cast-checked to RelativeLayout, so a layout with another
    // type at this id fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.btn_brand, "field 'btnBrand' and method 'myClick'");
    target.btnBrand = Utils.castView(view, R.id.btn_brand, "field 'btnBrand'", RelativeLayout.class);
    btnBrandView = view;
    // Each row's listener passes the clicked view to the shared myClick, and debouncing drops a
    // second tap that lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These edit texts get no listener here; any input handling belongs to the activity.
    target.etCarName = Utils.findRequiredViewAsType(source, R.id.et_carName, "field 'etCarName'", EditText.class);
    target.etCarId = Utils.findRequiredViewAsType(source, R.id.et_carId, "field 'etCarId'", EditText.class);
    target.etCarchejianum = Utils.findRequiredViewAsType(source, R.id.et_carchejianum, "field 'etCarchejianum'", EditText.class);
    // The value display and its clickable row are separate views, and taps go to the row, not to
    // this text.
    target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_carType, "field 'btnCarType' and method 'myClick'");
    target.btnCarType = Utils.castView(view, R.id.btn_carType, "field 'btnCarType'", RelativeLayout.class);
    btnCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cheak_color, "field 'btnCheakColor' and method 'myClick'");
    target.btnCheakColor = Utils.castView(view, R.id.btn_cheak_color, "field 'btnCheakColor'", RelativeLayout.class);
    btnCheakColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The color grid is bound as a field only, and item taps on it are not routed through myClick
    // here.
    target.gvCarColor = Utils.findRequiredViewAsType(source, R.id.gv_car_color, "field 'gvCarColor'", MyGridView.class);
    target.tvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'tvTese'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cheak_carini, "field 'btnCheakCarini' and method 'myClick'");
    target.btnCheakCarini = Utils.castView(view, R.id.btn_cheak_carini, "field 'btnCheakCarini'", RelativeLayout.class);
    btnCheakCariniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Like the color grid, this grid is bound as a field with no listener set here.
    target.gvCarIni = Utils.findRequiredViewAsType(source, R.id.gv_car_ini, "field 'gvCarIni'", MyGridView.class);
    target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", CheckedTextView.class);
    // From here on the pattern repeats: a display text, then a row that is both a field and a
    // click target, cast-checked to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_zuowei, "field 'btnZuowei' and method 'myClick'");
    target.btnZuowei = Utils.castView(view, R.id.btn_zuowei, "field 'btnZuowei'", RelativeLayout.class);
    btnZuoweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvCardoor = Utils.findRequiredViewAsType(source, R.id.tv_cardoor, "field 'tvCardoor'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chemen, "field 'btnChemen' and method 'myClick'");
    target.btnChemen = Utils.castView(view, R.id.btn_chemen, "field 'btnChemen'", RelativeLayout.class);
    btnChemenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvDongli = Utils.findRequiredViewAsType(source, R.id.tv_dongli, "field 'tvDongli'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dongli, "field 'btnDongli' and method 'myClick'");
    target.btnDongli = Utils.castView(view, R.id.btn_dongli, "field 'btnDongli'", RelativeLayout.class);
    btnDongliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etYouhao = Utils.findRequiredViewAsType(source, R.id.et_youhao, "field 'etYouhao'", EditText.class);
    target.tvGearBox = Utils.findRequiredViewAsType(source, R.id.tv_gear_box, "field 'tvGearBox'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bianshu, "field 'btnBianshu' and method 'myClick'");
    target.btnBianshu = Utils.castView(view, R.id.btn_bianshu, "field 'btnBianshu'", RelativeLayout.class);
    btnBianshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
    // Commit is cast-checked to Button instead of RelativeLayout; it also calls myClick, so the
    // handler must recognise it by its id.
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tv_youhao_unit = Utils.findRequiredViewAsType(source, R.id.tv_youhao_unit, "field 'tv_youhao_unit'", TextView.class);
    // Bound only for the click, with a description that names no field; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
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
    // A null target means unbind already ran once, so a second call throws instead of nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first, so the views can no longer be reached through the
    // activity after unbind.
    target.titleBar = null;
    target.tvBrand = null;
    target.btnBrand = null;
    target.etCarName = null;
    target.etCarId = null;
    target.etCarchejianum = null;
    target.tvCartype = null;
    target.btnCarType = null;
    target.tvColor = null;
    target.btnCheakColor = null;
    target.gvCarColor = null;
    target.tvTese = null;
    target.btnCheakCarini = null;
    target.gvCarIni = null;
    target.tvCarnum = null;
    target.btnZuowei = null;
    target.tvCardoor = null;
    target.btnChemen = null;
    target.tvDongli = null;
    target.btnDongli = null;
    target.etYouhao = null;
    target.tvGearBox = null;
    target.btnBianshu = null;
    target.btnCommit = null;
    target.tv_youhao_unit = null;

    // Each stored view loses its listener, which ends its hold on the anonymous listener capturing
    // target; the view fields are then nulled.
    btnBrandView.setOnClickListener(null);
    btnBrandView = null;
    btnCarTypeView.setOnClickListener(null);
    btnCarTypeView = null;
    btnCheakColorView.setOnClickListener(null);
    btnCheakColorView = null;
    btnCheakCariniView.setOnClickListener(null);
    btnCheakCariniView = null;
    btnZuoweiView.setOnClickListener(null);
    btnZuoweiView = null;
    btnChemenView.setOnClickListener(null);
    btnChemenView = null;
    btnDongliView.setOnClickListener(null);
    btnDongliView = null;
    btnBianshuView.setOnClickListener(null);
    btnBianshuView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    // Nulled last, after every listener is cleared, so the check at the top catches any later
    // call.
    this.target = null;
  }
}
