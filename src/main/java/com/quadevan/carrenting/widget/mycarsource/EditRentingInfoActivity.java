/*
 * Lets the user edit the renting terms of an existing car and submit them to the server. initData
 * fills the form from the CarDetailsEntity passed as "data" and copies the area ids, area names
 * and stop time into the "carInfo" SharedPreferences. It also requests the area config, which
 * backData marks against those stored ids. Child screens for city, pickup location and stop time
 * report back through onActivityResult under request codes 102, 103 and 101. The commit button
 * validates the form, reads the area fields back from the preferences and posts everything through
 * UploadMultiFile, whose listener closes the screen with result 101 on success.
 */
package com.quadevan.carrenting.widget.mycarsource;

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
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarDetailsEntity;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.ReleaseModel;
import com.quadevan.carrenting.widget.mycarsource.release.PickupLocationActivity;
import com.quadevan.carrenting.widget.mycarsource.release.SelectionareaActivity;
import com.quadevan.carrenting.widget.mycarsource.release.StoprentingActivity;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**   
 * 编辑租车信息
 */ 
public class EditRentingInfoActivity extends BaseActivity  implements BaseModel.BackDataLisener<HttpResult<ConfigEntity>>{

    /**
     * Title bar whose layout_title view is passed to setImmerseLayout in initData.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.et_price)//价格
            EditText etPrice;
    @BindView(R.id.et_zhekou3_6)//3-6天折扣
            EditText etZhekou36;
    @BindView(R.id.et_zhekou7_29)//7-29天折扣
            EditText etZhekou729;
    @BindView(R.id.et_zhekou_30)//30天以上折扣
            EditText etZhekou30;

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    EditText tvAddress;

    @BindView(R.id.btn_cheak_location)  //选择定位
    RelativeLayout btnCheakLocation;
    @BindView(R.id.tv_location)
    CheckedTextView tvLocation;                 //定位状态

    @BindView(R.id.tv_mile_buxian)
    CheckedTextView tvMileBuxian;               //里程不限
    @BindView(R.id.btn_mile)
    RelativeLayout btnMile;
    @BindView(R.id.et_mile_number)
    TextView etMileNumber;                   //选择公里
    @BindView(R.id.et_mile_price)
    EditText etMilePrice;                     //超出公里价格

    @BindView(R.id.layout_mile)
    LinearLayout layoutMile;                           //里程布局
    @BindView(R.id.tv_mile)
    CheckedTextView tvMile;                     //里程说明

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_stop_time)
    RelativeLayout btnStopTime;
    /**
     * Stop-rent time string sent as timeStr; it is set from the intent and replaced by the value
     * StoprentingActivity returns.
     */
    private String time = "";

    @BindView(R.id.switch_open)
    SwitchButton switchOpen;

    @BindView(R.id.gv_car_color)
    MyGridView gvCarColor;


    /**
     * Loads the area config; its results arrive in backData and backFail once addListener
     * registers this activity as listener.
     */
    private ReleaseModel releaseModel;
    /**
     * Posts the edited fields on commit; its listener reports success or failure back to this
     * screen.
     */
    private UploadMultiFile uploadMultiFile;
    /**
     * Shared "carInfo" store that initData fills, backData and the commit branch read, and
     * onDestroy clears.
     */
    private SharedPreferences sp;
    /**
     * Sent as the "id" parameter so the server knows which car is being updated.
     */
    private String carId="";  //车辆id
    /**
     * Starts empty and is replaced by the server's area list in backData. It is passed to
     * SelectionareaActivity as is, so a tap before the config returns sends an empty list.
     */
    private List<ConfigEntity.AreasBean> areasList = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        // Layout this screen inflates; the @BindView ids above must exist in it.
        return R.layout.activity_layout_editrentinginfo;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);

        titleBar.setTitle("租车信息");
        setImmerseLayout(titleBar.layout_title);

        // Both helpers are created here, before addListener attaches their callbacks.
        releaseModel = new ReleaseModel(this);
        uploadMultiFile = new UploadMultiFile(this);
        sp = getSharedPreferences("carInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The caller must put a CarDetailsEntity under "data"; without it the next line throws a
        // NullPointerException.
        CarDetailsEntity data = (CarDetailsEntity) getIntent().getSerializableExtra("data");
        carId = data.getId();
        etPrice.setText(data.getPrice());//价格
        etZhekou36.setText(data.getFirstDiscount());//3-6天折扣
        etZhekou729.setText(data.getSecondDiscount());//7-29天折扣
        etZhekou30.setText(data.getThirdDiscount());//30天以上折扣

        tvArea.setText(data.getAreaName());               //城市
        tvAddress.setText(data.getAddress());             //区域地址
        // An empty coordinate becomes 0, and 0 is the "not set" marker checked on the next lines
        // and again on commit.
        lng = Double.parseDouble(TextUtils.isEmpty(data.getLon())?"0":data.getLon());
        lat = Double.parseDouble(TextUtils.isEmpty(data.getLat())?"0":data.getLat());
        // The location shows as set only if both coordinates are non-zero, matching the commit
        // check.
        tvLocation.setText((lng==0 || lat==0)?"未获取":"已设置");

        time = data.getTimeStr();                          //停租时间
        tv_time.setText(TextUtils.isEmpty(time) ? "未设置" : "已设置");
        // A limit of "0" means unlimited mileage, so the extra-mile price is cleared and locked.
        if ("0".equals(data.getLimitMiles())){
            etMileNumber.setText("不限");               //公里数
            etMilePrice.setText("");                   //超出公里价格
            etMilePrice.setEnabled(false);
        }else {
            etMileNumber.setText(data.getLimitMiles());               //公里数
            etMilePrice.setText(data.getMilePrice());                   //超出公里价格
            etMilePrice.setEnabled(true);
            // Builds the summary line, e.g. limit 150 and price 2 gives "超过150英里, ￥2/英里".
            tvMile.setText("超过" + etMileNumber.getText() + "英里, ￥" + data.getMilePrice() + "/英里");
        }
        switchOpen.setChecked("1".equals(data.getIsAirport()));
        // The area ids and names go into preferences because backData and the commit branch read
        // them from there rather than from the views.
        editor.putString("mainAreaId", data.getMainAreaId());
        editor.putString("mainAreaName", data.getMainAreaName());
        editor.putString("areaIds", data.getAreaIds());
        editor.putString("areaName", data.getAreaName());
        editor.putString("time", data.getTimeStr());
        // commit() writes synchronously, so the values are in place before the config response is
        // handled.
        editor.commit();

        HashMap<String, String> parms=new HashMap<>();
        parms.put("getType", "add");
        // Asks for the config with getType "add"; the reply comes back in backData with tag
        // CONFIG_INFO.
        releaseModel.sendgetNetwork(ReleaseModel.CONFIG_INFO, InterfaceData.GET_URL_CONFIG, parms);
    }

    @Override
    public void addListener() {
        super.addListener();

        releaseModel.setBackDataLisener(this);

        // Keeps the mileage summary in step with the extra-mile price as the user types.
        etMilePrice.addTextChangedListener(textWatcher);
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                // An empty response only stops the spinner; no message is shown.
                if (!TextUtils.isEmpty(result)) {
                    Type  type = new TypeToken<HttpResult<String>>(){}.getType();
                    HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
                    // State "1" means success. Result code 101 tells the opening screen the car
                    // was updated before this one closes.
                    if ("1".equals(data.getState())) {
                        ToastUtils.showToast("修改成功!",100);
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg(),100);
                    }
                }
            }

            @Override
            public void UoloadFail(IOException exception) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
    }
    @OnClick({R.id.btn_title_left, R.id.btn_area, R.id.btn_cheak_location, R.id.btn_commit,
            R.id.btn_mile, R.id.btn_stop_time, R.id.tv_mile_buxian, R.id.et_mile_number})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:                    //返回
                onBackPressed();
                break;

            case R.id.btn_area:                          //选择城市
                // Each child screen opens only when isFastDoubleClick returns true, which guards
                // against repeated taps.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) areasList);
                    mystartActivityForResult(SelectionareaActivity.class, bundle, 102);
                }
                break;

            case R.id.btn_cheak_location:                 //打开定位
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", lat);
                    bundle.putDouble("lng", lng);
                    mystartActivityForResult(PickupLocationActivity.class, bundle, 103);
                }
                break;

            case R.id.btn_mile:                         //里程
                // Shows or hides the mileage section each time it is tapped.
                if (layoutMile.getVisibility() == View.VISIBLE) {
                    layoutMile.setVisibility(View.GONE);
                } else {
                    layoutMile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_mile_buxian:                    //里程不限
                tvMileBuxian.setChecked(true);
                etMileNumber.setText("不限");
                // Clearing the price makes the commit send limitMiles "0" with an empty milePrice.
                // Unlike the picker path, the field stays enabled.
                etMilePrice.setText("");

                etMileNumber.setBackgroundResource(R.drawable.circle_bg_lineblack);
                etMilePrice.setBackgroundResource(R.drawable.circle_bg_lineblack);
                break;

            case R.id.et_mile_number:
                showPickerView("英里选择", addDatas(), etMileNumber);             //选择英里数量
                break;

            case R.id.btn_stop_time:                //设置停租时间
                if (FastDoubleClick.isFastDoubleClick()) {
                    mystartActivityForResult(StoprentingActivity.class, 101);
                }
                break;

            case R.id.btn_commit:                       //提交修改
                // This stays empty unless both coordinates are non-zero, which triggers the
                // "select coordinates" message below.
                String lnglat = "";
                String price = etPrice.getText()+"";
                String zhekou36 = etZhekou36.getText()+"";
                String zhekou7_29 = etZhekou729.getText()+"";
                String zhekou_30 = etZhekou30.getText()+"";

                String area = tvArea.getText()+"";            //城市
                String address = tvAddress.getText()+"";      //区域地址

                if (lng != 0 && lat != 0) {
                    lnglat = lng + "," + lat;
                }
                String mile = etMileNumber.getText()+""; //里程
                String mileMoney = etMilePrice.getText()+"";                        //超出公里费用
                String isjichang;
                if (switchOpen.isChecked()) {                                       //是否机场
                    isjichang = "1";
                } else {
                    isjichang = "0";
                }
                // The area values sent come from preferences, not from tvArea, which only shows
                // the chosen name.
                String mainAreaId = sp.getString("mainAreaId", "");
                String mainAreaName = sp.getString("mainAreaName", "");
                String areaIds = sp.getString("areaIds", "");
                String areaName = sp.getString("areaName", "");

                // A lone "." counts as empty, so Float.parseFloat below never sees it.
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
                    // The lng comes first, so "116.4,39.9" splits into lon "116.4" and lat "39.9".
                    String[] lngLat = lnglat.split(",");
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("id", carId);                             //车辆id
                    parms.put("price", price);                             //价格
                    parms.put("firstDiscount", zhekou36);                             //3-6天折扣
                    parms.put("secondDiscount", zhekou7_29);                             //7-29天折扣
                    parms.put("thirdDiscount", zhekou_30);                             //30天以上折扣
                    parms.put("mainAreaId", mainAreaId);                   //主站点id
                    parms.put("mainAreaName", mainAreaName);                 //主站点名称
                    parms.put("areaIds", areaIds);                         //站点列表
                    parms.put("areaName", areaName);                       //站点名称
                    parms.put("address", address);                             //详细地址
                    parms.put("lon", lngLat[0]);                             //取车经度
                    parms.put("lat", lngLat[1]);                             //取车纬度
                    parms.put("timeStr", time);                             //停租时间
                    // Turns the display text "不限" back into "0", the reverse of the mapping in
                    // initData.
                    parms.put("limitMiles", "不限".equals(mile) ? "0" : mile);                            //公里数
                    parms.put("milePrice", mileMoney);                             //超出公里价格
                    parms.put("isAirport", isjichang);                             //是否机场取车
                    startLoading();
                    // No files are attached; only the key/value fields are posted.
                    uploadMultiFile.MultiFileKeyUploadFile(InterfaceData.UPDATA_CATINFO, parms, null);
                }
                break;
        }
    }

    @Override
    public void backData(HttpResult<ConfigEntity> data, int tag) {
        // On success, this keeps the area list and pre-checks the current main area and its
        // sub-areas so SelectionareaActivity opens with them selected.
        if ("1".equals(data.getState())) {
            areasList = data.getData().getAreas();

            String mainAreaId = sp.getString("mainAreaId", "");
            String areaIds = sp.getString("areaIds", "");

            // areaIds is a comma list, e.g. "3,5" checks the children with ids 3 and 5.
            String[] areaIds1 = areaIds .split(",");
            for (int i = 0; i < areasList.size(); i++) {
                if (mainAreaId.equals(areasList.get(i).getMainAreaId())) {
                    areasList.get(i).setCheack(true);                           //选中主站点
                    List<ConfigEntity.AreasBean.ChildrenBean> children = areasList.get(i).getChildren();

                    for (int j = 0; j < children.size(); j++) {
                        for (int k = 0; k < areaIds1.length; k++) {
                            if (areaIds1[k].equals(children.get(j).getAreaId())) {
                                children.get(j).setCheack(true);
                            }
                        }
                    }

                    // Only the first main area whose id matches is marked.
                    break;
                }
            }
        } else {
            // On a non-"1" state the list stays as it was and the server message is shown.
            ToastUtils.showToast(data.getMsg(),100);
        }
    }

    @Override
    public void backFail(IOException exception, int tag) {
        // A failed config request only shows the no-network message; areasList stays as it was.
        ToastUtils.showToast(getResources().getString(R.string.nonet),100);
    }

    /**
     * Pickup coordinates, where 0 means not set. They are filled in initData and replaced by the
     * PickupLocationActivity result.
     */
    private double lat, lng;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each child screen is expected to return the same code as its request code; other pairs
        // are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        //停租时间
        if (101 == requestCode && 101 == resultCode) {
            time = data.getStringExtra("time");
            tv_time.setText("已设置");
        }
        //选择主站点
        else if (102 == requestCode && 102 == resultCode) {                //获取地址
            // Only the displayed name changes here; the ids used on commit still come from
            // preferences.
            tvArea.setText(data.getStringExtra("mainAreaName"));
        }
        //接车定位
        else if (103 == requestCode && 103 == resultCode) {                //经纬度
            // A missing extra falls back to 0.0, which the commit check treats as unset even
            // though the label says set.
            lat = data.getDoubleExtra("lat", 0.0);
            lng = data.getDoubleExtra("lng", 0.0);
            tvLocation.setText("已设置");
        }
    }


    /**
     * Only onTextChanged does work; it rewrites the summary from the current mileage and price.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty price shows as 0, e.g. mileage 150 with no price gives "超过150英里, ￥0/英里".
            String s2 = TextUtils.isEmpty(etMilePrice.getText()) ? "0" : (etMilePrice.getText()) + "";
            tvMile.setText("超过" + etMileNumber.getText() + "英里, ￥" + s2 + "/英里");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 选择里程
     */
    private List<String> addDatas() {
        // The first entry is the unlimited option that the picker and commit code compare against.
        List<String> datas = new ArrayList<>();
        String[] type = {"不限","100","150","200","300"};
        for (int i = 0; i < type.length; i++) {
            datas.add(type[i]);
        }
        return datas;
    }

    /**
     * 滚轮显示
     */
    private void showPickerView(String title,final  List<String> datas, final TextView lable) {// 弹出选择器
        // Writes the chosen entry into the label and sets the price field to match.
        OptionsPickerView   pvOptions =
                new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String content = datas.get(options1);
                        lable.setText(content);
                        if ("不限".equals(content)){
                            etMilePrice.setEnabled(false);
                            // setText("") fires textWatcher, which writes a "超过…" summary. The
                            // next line must come after it to leave "不限" shown.
                            etMilePrice.setText("");
                            tvMile.setText("不限");
                        }else {
                            etMilePrice.setEnabled(true);
                            // The summary is cleared and textWatcher fills it again once a price
                            // is typed.
                            tvMile.setText("");
                        }
                    }
                })
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // A single-level picker indexed by options1 into datas.
        pvOptions.setPicker(datas); //一级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all "carInfo" values means the next open rebuilds them from the intent, not
        // from this session's leftovers.
        SharedPreferences sp = getSharedPreferences("carInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
