/*
 * Fragment page of the car release flow that collects rental terms: a price, three discount values
 * for 3–6, 7–29 and 30-plus day rentals, an area, an address, pickup coordinates, a stop-time
 * range, a mileage limit with a per-mile price, and a switch stored as isjichang. initData borrows
 * the area list from the fragment tagged "tab0" and opens an editor on the "carInfo" preferences.
 * Three child activities, started with request codes 101, 102 and 103, return the time, area and
 * coordinates through onActivityResult. On commit the inputs are checked in a fixed order, saved
 * under eleven preference keys, and the ReleaseActivity is moved to item 2.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditRentingInfoFragement extends BaseFrament {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_zhekou3_6)
    EditText etZhekou36;
    @BindView(R.id.et_zhekou7_29)
    EditText etZhekou729;
    @BindView(R.id.et_zhekou_30)
    EditText etZhekou30;
    @BindView(R.id.tv_mile_buxian)
    CheckedTextView tvMileBuxian;
    @BindView(R.id.et_mile_number)
    TextView etMileNumber;
    @BindView(R.id.et_mile_price)
    EditText etMilePrice;
    @BindView(R.id.tv_mile)
    CheckedTextView tvMile;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_mile)
    RelativeLayout btnMile;
    @BindView(R.id.layout_mile)
    LinearLayout layoutMile;
    @BindView(R.id.switch_open)
    SwitchButton switchOpen;
    @BindView(R.id.gv_car_color)
    MyGridView gvCarColor;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_location)
    CheckedTextView tvLocation;
    @BindView(R.id.btn_cheak_location)
    RelativeLayout btnCheakLocation;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_stop_time)
    RelativeLayout btnStopTime;
    /**
     * Stop-time range from the request-101 result; stays "" until set and is saved under the key
     * tztime.
     */
    private String time = "";

    /**
     * Replaced in initData by the list from the tab0 fragment, then handed to the area picker.
     */
    private List<ConfigEntity.AreasBean> areasList = new ArrayList<>();
    /**
     * Both stay 0 until a request-103 result arrives; commit treats either being exactly 0 as no
     * location chosen.
     */
    private double lng;
    private double lat;
    /**
     * Created once in initData and reused by every commit, so initData must run before any commit
     * click.
     */
    private SharedPreferences.Editor editor;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_editrentinginfo;
    }

    @Override
    public void initData() {
        super.initData();
        // This page hides its own title bar and relabels the commit button as a next-step action.
        titleBar.setVisibility(View.GONE);
        btnCommit.setText("下一步");
        // Relies on a fragment tagged "tab0" already being registered in the same activity's
        // fragment manager.
        EditBaseInfoFragment editBaseInfoFragment= (EditBaseInfoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("tab0");
        // Takes whatever list getAreasList returns and forwards it unchanged to the area picker
        // later.
        areasList=editBaseInfoFragment.getAreasList();
        SharedPreferences sp = getActivity().getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        editor = sp.edit();

    }

    @Override
    public void addListener() {
        super.addListener();
        // Both mileage fields share one focus listener, but only the price field gets the text
        // watcher, so the summary refreshes as the price is typed.
        etMileNumber.setOnFocusChangeListener(focusChangeListener);
        etMilePrice.setOnFocusChangeListener(focusChangeListener);
        etMilePrice.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // An empty price shows as "0"; e.g. number 150 and price 2 give "超过150英里, ￥2/英里".
            String mileMoney = TextUtils.isEmpty(etMilePrice.getText()) ? "0" : "" + etMilePrice.getText();
            tvMile.setText("超过" + etMileNumber.getText() + "英里, ￥" + mileMoney + "/英里");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focusing either field unchecks the "不限" option and turns both borders green; losing
            // focus returns both to black.
            if (hasFocus) {
                tvMileBuxian.setChecked(false);
                etMileNumber.setBackgroundResource(R.drawable.circle_bg_linegreen);
                etMilePrice.setBackgroundResource(R.drawable.circle_bg_linegreen);
            } else {
                etMileNumber.setBackgroundResource(R.drawable.circle_bg_lineblack);
                etMilePrice.setBackgroundResource(R.drawable.circle_bg_lineblack);
            }
        }
    };

    /**
     * One handler for seven ids; the base-info binding routes clicks the same way.
     */
    @OnClick({R.id.btn_commit, R.id.btn_mile, R.id.btn_area, R.id.btn_cheak_location, R.id.btn_stop_time, R.id.et_mile_number, R.id.tv_mile_buxian})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                String lnglat = "";
                String price = "" + etPrice.getText();
                String zhekou36 = "" + etZhekou36.getText();
                String zhekou7_29 = "" + etZhekou729.getText();
                String zhekou_30 = "" + etZhekou30.getText();
                String area = "" + tvArea.getText();
                String address = "" + tvAddress.getText();
                // e.g. lng 116.4 and lat 39.9 give "116.4,39.9"; if either is exactly 0 lnglat
                // stays empty and the location check below fails.
                if (lng != 0 && lat != 0) {
                    lnglat = lng + "," + lat;
                }
                String mile = "" + etMileNumber.getText();
                String mileMoney = "" + etMilePrice.getText();
                String isjichang;
                // The switch state is stored as the string "1" or "0".
                if (switchOpen.isChecked()) {
                    isjichang = "1";
                } else {
                    isjichang = "0";
                }
                // Only the first failing check shows its toast; a lone "." is rejected with the
                // empty values so the float parsing below never sees it.
                if (TextUtils.isEmpty(price) || ".".equals(price)) {
                    ToastUtils.showToast("请输入价格！", 100);
                } else if (TextUtils.isEmpty(zhekou36) || ".".equals(zhekou36)) {
                    ToastUtils.showToast("请输入3-6天折扣", 100);
                } else if (TextUtils.isEmpty(zhekou7_29) || ".".equals(zhekou7_29)) {
                    ToastUtils.showToast("请输入7-29天折扣", 100);
                } else if (TextUtils.isEmpty(zhekou_30) || ".".equals(zhekou_30)) {
                    ToastUtils.showToast("请输入30天以上折扣", 100);
                } else if (Float.parseFloat(zhekou36) > Float.parseFloat(zhekou7_29)) {
                    ToastUtils.showToast("7-29天折扣不能小于3-6天的折扣", 100);
                } else if (Float.parseFloat(zhekou7_29) > Float.parseFloat(zhekou_30)) {
                    ToastUtils.showToast("30天以上折扣不能小于7-29天的折扣", 100);
                } else if (TextUtils.isEmpty(area)) {
                    ToastUtils.showToast("请选择区域", 100);
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("请填写地址", 100);
                } else if (TextUtils.isEmpty(lnglat)) {
                    ToastUtils.showToast("请选择经纬度", 100);
                } else if (TextUtils.isEmpty(mile)) {
                    ToastUtils.showToast("请选择英里数", 100);
                } else if (!"不限".equals(mile) && TextUtils.isEmpty(mileMoney)) {
                    ToastUtils.showToast("请填写英里金额", 100);
                } else {
                    // All eleven values are written only after every check passes, so a failed
                    // commit leaves the stored preferences untouched.
                    editor.putString("price", price);
                    editor.putString("zhekou36", zhekou36);
                    editor.putString("zhekou7_29", zhekou7_29);
                    editor.putString("zhekou_30", zhekou_30);
                    editor.putString("area", area);
                    editor.putString("address", address);
                    editor.putString("lnglat", lnglat);
                    editor.putString("mile", mile);
                    editor.putString("mileMoney", mileMoney);
                    editor.putString("isjichang", isjichang);
                    editor.putString("tztime", time);
                    // commit writes synchronously, so the values are stored before the activity
                    // switches to item 2.
                    editor.commit();
                    ((ReleaseActivity)getActivity()).setChioceItem(2);
                }
                break;
            case R.id.btn_area:
                // The area screen opens only when FastDoubleClick.isFastDoubleClick() returns
                // true; its result returns under request code 102.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // Sent under the key "data"; the cast needs the list's runtime type to be
                    // Serializable.
                    bundle.putSerializable("data", (Serializable) areasList);
                    mystartActivityForResult(SelectionareaActivity.class, bundle, 102);
                }
                break;
            case R.id.btn_cheak_location:
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The current coordinates are passed so the picker can start from them; both
                    // are 0 if nothing was chosen yet.
                    bundle.putDouble("lat", lat);
                    bundle.putDouble("lng", lng);
                    mystartActivityForResult(PickupLocationActivity.class, bundle, 103);
                }
                break;
            case R.id.btn_stop_time:
                if (FastDoubleClick.isFastDoubleClick()) {
                    mystartActivityForResult(StoprentingActivity.class, 101);
                }
                break;
            case R.id.btn_mile:
                // Toggles the mileage panel between shown and gone.
                if (layoutMile.getVisibility() == View.VISIBLE) {
                    layoutMile.setVisibility(View.GONE);
                } else {
                    layoutMile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_mile_buxian:
                // Choosing "不限" clears the price and resets both borders, but unlike the picker
                // path it does not disable the price field.
                tvMileBuxian.setChecked(true);
                etMileNumber.setText("不限");
                etMilePrice.setText("");
                etMileNumber.setBackgroundResource(R.drawable.circle_bg_lineblack);
                etMilePrice.setBackgroundResource(R.drawable.circle_bg_lineblack);
                break;
            case R.id.et_mile_number:
                // Opens a picker over the five mileage options, writing the choice into
                // etMileNumber.
                showPickerView("英里选择", addDatas(), etMileNumber);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs resultCode equal to requestCode; any other result is ignored and
        // earlier values stay.
        if (101 == requestCode && 101 == resultCode) {//停驶区间
            time = data.getStringExtra("time");
            // The label only says a time is set; the actual range lives in time.
            tv_time.setText("已设置");
        } else if (102 == requestCode && 102 == resultCode) {//活动区域
            tvArea.setText(data.getStringExtra("mainAreaName"));

        } else if (103 == requestCode && 103 == resultCode) {//取车地点
            lat = data.getDoubleExtra("lat", 0);
            // A missing extra yields 0, which commit treats as no location.
            lng = data.getDoubleExtra("lng", 0);
            tvLocation.setText("已设置");
        }
    }

    /**
     * 英里数据
     */
    private List<String> addDatas() {
        List<String> datas = new ArrayList<>();
        // Index 0 is "不限", so picker index 0 selects unlimited mileage.
        String[] type = new String[]{"不限", "100", "150", "200", "300"};
        for (int i = 0; i < type.length; i++) {
            datas.add(type[i]);
        }
        return datas;
    }

    /**
     * Builds a new picker each time it is called; lable receives the chosen text.
     */
    private void showPickerView(String title, final List<String> datas, final TextView lable) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Single-level list, so only options1 matters; options2 and options3 are ignored.
                String typeName = datas.get(options1);
                lable.setText(typeName);
                // "不限" disables the price field and shows "不限" as the summary; other values
                // re-enable it and blank the summary until the price watcher rewrites it.
                if ("不限".equals(typeName)) {
                    etMilePrice.setEnabled(false);
                    tvMile.setText("不限");
                } else {
                    etMilePrice.setEnabled(true);
                    tvMile.setText("");
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // The data must be set before show so the wheel has items to display.
        pvOptions.setPicker(datas);
        pvOptions.show();
    }
}
