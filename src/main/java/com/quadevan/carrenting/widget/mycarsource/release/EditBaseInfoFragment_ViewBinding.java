/*
 * Binds the views of an EditBaseInfoFragment to its fields by id, looking each one up under a
 * single root view, and sends clicks from nine of those views to the fragment's myClick. The
 * constructor fills every field in one pass and attaches a debouncing listener to each clickable
 * view. It keeps those nine views in private fields so that unbind can detach their listeners
 * later. A lookup fails with an exception quoting the field description if an id is absent or the
 * view has the wrong type. unbind nulls every bound field, the listeners and the target, so a
 * second call throws IllegalStateException.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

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

/**
 * Generic in T so that a subclass of EditBaseInfoFragment can be bound by the same code; the
 * target's package-visible fields are written directly.
 */
public class EditBaseInfoFragment_ViewBinding<T extends EditBaseInfoFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; null is the marker unbind checks to
     * reject a second call.
     */
    protected T target;

    /**
     * Each of the nine view fields holds a clickable view so unbind can remove its listener; they
     * stay null-free from construction until unbind.
     */
    private View view2131296321;

    private View view2131296327;

    private View view2131296326;

    private View view2131296328;

    private View view2131296399;

    private View view2131296330;

    private View view2131296339;

    private View view2131296319;

    private View view2131296334;

    /**
     * source must be the inflated root containing every id used below; any missing required id
     * aborts the whole binding with an exception.
     */
    @UiThread
    public EditBaseInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BaseTitleBar.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        // The view is first fetched untyped and kept for the listener, then cast for the field;
        // the description names both field and method so a lookup failure mentions both uses.
        view2131296321 = Utils.findRequiredView(source, R.id.btn_brand, "field 'btnBrand' and method 'myClick'");
        target.btnBrand = Utils.castView(view2131296321, R.id.btn_brand, "field 'btnBrand'", RelativeLayout.class);
        // DebouncingOnClickListener is shared behaviour across the bound listeners, so a rapid
        // second tap on any of these views is dropped until the first has been handled.
        view2131296321.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view funnels into the same myClick, which has to branch on the
                // clicked view's id to tell them apart.
                target.myClick(p0);
            }
        });
        target.etCarName = Utils.findRequiredViewAsType(source, R.id.et_carName, "field 'etCarName'", EditText.class);
        target.etCarId = Utils.findRequiredViewAsType(source, R.id.et_carId, "field 'etCarId'", EditText.class);
        target.etCarchejianum = Utils.findRequiredViewAsType(source, R.id.et_carchejianum, "field 'etCarchejianum'", EditText.class);
        // Bound as CheckedTextView; if the layout declares a different widget type here, the typed
        // lookup fails instead of returning a wrong cast.
        target.tvCartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tvCartype'", CheckedTextView.class);
        view2131296326 = Utils.findRequiredView(source, R.id.btn_carType, "field 'btnCarType' and method 'myClick'");
        target.btnCarType = Utils.castView(view2131296326, R.id.btn_carType, "field 'btnCarType'", RelativeLayout.class);
        view2131296326.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", CheckedTextView.class);
        view2131296328 = Utils.findRequiredView(source, R.id.btn_cheak_color, "field 'btnCheakColor' and method 'myClick'");
        target.btnCheakColor = Utils.castView(view2131296328, R.id.btn_cheak_color, "field 'btnCheakColor'", RelativeLayout.class);
        view2131296328.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The grid views are bound for the fragment to fill but get no listener here, so they need
        // no entry in the unbind listener cleanup.
        target.gvCarColor = Utils.findRequiredViewAsType(source, R.id.gv_car_color, "field 'gvCarColor'", MyGridView.class);
        target.tvTese = Utils.findRequiredViewAsType(source, R.id.tv_tese, "field 'tvTese'", CheckedTextView.class);
        view2131296327 = Utils.findRequiredView(source, R.id.btn_cheak_carini, "field 'btnCheakCarini' and method 'myClick'");
        target.btnCheakCarini = Utils.castView(view2131296327, R.id.btn_cheak_carini, "field 'btnCheakCarini'", RelativeLayout.class);
        view2131296327.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.gvCarIni = Utils.findRequiredViewAsType(source, R.id.gv_car_ini, "field 'gvCarIni'", MyGridView.class);
        target.tvCarnum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'tvCarnum'", CheckedTextView.class);
        view2131296399 = Utils.findRequiredView(source, R.id.btn_zuowei, "field 'btnZuowei' and method 'myClick'");
        target.btnZuowei = Utils.castView(view2131296399, R.id.btn_zuowei, "field 'btnZuowei'", RelativeLayout.class);
        view2131296399.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvCardoor = Utils.findRequiredViewAsType(source, R.id.tv_cardoor, "field 'tvCardoor'", CheckedTextView.class);
        view2131296330 = Utils.findRequiredView(source, R.id.btn_chemen, "field 'btnChemen' and method 'myClick'");
        target.btnChemen = Utils.castView(view2131296330, R.id.btn_chemen, "field 'btnChemen'", RelativeLayout.class);
        view2131296330.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tvDongli = Utils.findRequiredViewAsType(source, R.id.tv_dongli, "field 'tvDongli'", CheckedTextView.class);
        view2131296339 = Utils.findRequiredView(source, R.id.btn_dongli, "field 'btnDongli' and method 'myClick'");
        target.btnDongli = Utils.castView(view2131296339, R.id.btn_dongli, "field 'btnDongli'", RelativeLayout.class);
        view2131296339.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.etYouhao = Utils.findRequiredViewAsType(source, R.id.et_youhao, "field 'etYouhao'", EditText.class);
        target.tvGearBox = Utils.findRequiredViewAsType(source, R.id.tv_gear_box, "field 'tvGearBox'", CheckedTextView.class);
        view2131296319 = Utils.findRequiredView(source, R.id.btn_bianshu, "field 'btnBianshu' and method 'myClick'");
        target.btnBianshu = Utils.castView(view2131296319, R.id.btn_bianshu, "field 'btnBianshu'", RelativeLayout.class);
        view2131296319.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // The commit view is cast to Button, unlike the other clickable views, which are
        // RelativeLayout rows.
        view2131296334 = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'myClick'");
        target.btnCommit = Utils.castView(view2131296334, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131296334.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // Last binding; the field name is used as it stands in the fragment.
        target.tv_youhao_unit = Utils.findRequiredViewAsType(source, R.id.tv_youhao_unit, "field 'tv_youhao_unit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the null check and all the clears work on one reference.
        T target = this.target;
        // Guards against a double unbind, which would otherwise hit null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's fields drops its references to the views so they are not reached
        // after the view hierarchy goes away.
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

        // The listener is removed before the reference is dropped, because each anonymous listener
        // captures target and would keep the fragment reachable from the view.
        view2131296321.setOnClickListener(null);
        view2131296321 = null;
        view2131296326.setOnClickListener(null);
        view2131296326 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296319.setOnClickListener(null);
        view2131296319 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;

        // Cleared last, after all work that needs target, so a later unbind sees null and throws.
        this.target = null;
    }
}
