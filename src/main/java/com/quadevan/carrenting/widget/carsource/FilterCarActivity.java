/*
 * Builds a car-search filter screen from a ConfigEntity passed in the launching intent under
 * "data". It shows type, feature, colour and brand grids, plus pickers for airport pickup, seats,
 * gearbox, mileage, price and rental period, and keeps the chosen filter in the "carInfo"
 * SharedPreferences. initData must run before initDataView, because initDataView reads the prefs
 * handle and the three adapters that initData creates. Selection state lives in the check flags of
 * the bean lists, and the getChooise helpers fold those flags into comma-joined strings that are
 * saved on confirm and split again on the next open. Confirm stores everything, sets result 101
 * and closes, while reset clears most keys and reloads the views.
 */
package com.quadevan.carrenting.widget.carsource;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.data.PopDateHelperBirth;
import com.quadevan.carrenting.entity.CarIniBean;
import com.quadevan.carrenting.entity.CarTypeBean;
import com.quadevan.carrenting.entity.ColorTypeBean;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.Constants;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 *   选择条件界面
 */
public class FilterCarActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.sb_mile)
    IndicatorSeekBar sbMile;
    @BindView(R.id.gv_car_type)
    MyGridView gv_car_type;
    @BindView(R.id.gv_car_ini)
    MyGridView gv_car_ini;
    @BindView(R.id.gv_car_color)
    MyGridView gv_car_color;
    @BindView(R.id.btn_rest)
    Button btnRest;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_start)
    RelativeLayout btnStart;
    @BindView(R.id.tv_start_time)
    CheckedTextView tvStartTime;
    @BindView(R.id.btn_end)
    RelativeLayout btnEnd;
    @BindView(R.id.tv_start_end)
    CheckedTextView tvStartEnd;
    @BindView(R.id.tv_isJc)
    CheckedTextView tvIsJc;
    @BindView(R.id.btn_isjichang)
    RelativeLayout btnIsjichang;
    @BindView(R.id.tv_carnum)
    CheckedTextView tvCarnum;
    @BindView(R.id.btn_zuowei)
    RelativeLayout btnZuowei;
    @BindView(R.id.tv_gear_box)
    CheckedTextView tvGearBox;
    @BindView(R.id.btn_bianshu)
    RelativeLayout btnBianshu;
    @BindView(R.id.gv_brand)
    MyGridView gvBrand;
    @BindView(R.id.tv_tese)
    CheckedTextView tvTese;
    @BindView(R.id.tv_color)
    CheckedTextView tvColor;
    @BindView(R.id.et_min_price)
    EditText etMinPrice;
    @BindView(R.id.et_max_price)
    EditText etMaxPrice;
    @BindView(R.id.btn_brand_more)
    TextView btnBrandMore;

    /**
     * Backing lists for the three label grids. Each is created once and afterwards only cleared
     * and refilled, so the adapters built over them keep seeing the current contents.
     */
    private List<CarTypeBean> carTypsList = new ArrayList<>();
    private List<CarIniBean> iniList = new ArrayList<>();
    private List<ColorTypeBean> colorList = new ArrayList<>();
    private CarTypeAdapetr carTypeAdapetr;
    private CarIniAdapetr carIniAdapetr;
    private CarColorAdapetr colorAdapetr;

    /**
     * Set in initData. Every read and write of saved filter values goes through these two, so they
     * are null until initData has run.
     */
    private SharedPreferences sp = null;
    private SharedPreferences.Editor editor = null;

    /**
     * Comma-joined selections rebuilt by the getChooise helpers after each toggle; btn_ok saves
     * them under "carType", "carConfig" and "color".
     */
    private String carType = "";
    private String carConfig = "";  //车的装备
    private String carColors = "";  //车的颜色
    /**
     * Option lists for showPickerView. Index 0 in each is "不限", which btn_ok turns into an empty
     * saved value.
     */
    private List<String> pairport = new ArrayList<>();  //机场
    private List<String> chezuo = new ArrayList<>(); //车座
    private List<String> bianshu = new ArrayList<>();  //变速箱

    /**
     * startTime and endTime hold the full picked string used for comparisons and saving; tvStart
     * and tvEnd hold the same value without its first five characters for display.
     */
    private String startTime = "";  //开始时间完整时间
    private String endTime = "";  //结束时间完整时间
    private String tvStart = "";  //开始时间用于显示
    private String tvEnd = "";  //结束时间用于显示
    /**
     * Brands shown in gvBrand. The list may be trimmed to eight entries, and brand click positions
     * index this list, not configData.getBrands().
     */
    private List<ConfigEntity.BrandsBean> datas = new ArrayList<>();
    private ConfigEntity configData;

    /**
     * Fills the picker lists when the activity is constructed, so they exist before any click.
     * These are the same display strings that btn_ok compares against when it converts labels back
     * to saved codes.
     */
    public FilterCarActivity() {
        pairport.add("不限");
        pairport.add("是");
        pairport.add("否");

        chezuo.add("不限");
        chezuo.add("2座");
        chezuo.add("4座");
        chezuo.add("5座");
        chezuo.add("6座");
        chezuo.add("7座及以上");

        bianshu.add("不限");
        bianshu.add("手动");
        bianshu.add("自动");
    }

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_filtercar;
    }

    /**
     * Opens the prefs, reads the ConfigEntity from the "data" extra, and builds the brand, type,
     * feature and colour adapters from it before calling initDataView, which needs both the prefs
     * and the adapters.
     */
    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("筛选");
        setImmerseLayout(titleBar.layout_title);

        sp = getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Every grid and both brand screens draw from this object.
        configData = (ConfigEntity) getIntent().getExtras().getSerializable("data");
        datas = configData.getBrands();
        // Only eight brands go in the grid. For example, with 12 brands subList(0, 8) keeps
        // indices 0 to 7, and the rest are reached through btn_brand_more, which passes the full
        // list.
        if (datas != null && datas.size() > 8) {
            datas = datas.subList(0, 8);
        }
        CarBrandAdapetr adapetr = new CarBrandAdapetr(this, datas, R.layout.item_layout_brand);
        gvBrand.setAdapter(adapetr);

        // A null section is skipped, which leaves its grid empty instead of failing in the copy
        // loop.
        if(configData.getTypes() != null){
           addCarType(configData.getTypes());
        }
        carTypeAdapetr = new CarTypeAdapetr(this, carTypsList, R.layout.item_layout_lable);
        gv_car_type.setAdapter(carTypeAdapetr);

        if(configData.getFeature() != null){
            addCarIni(configData.getFeature());
        }

        carIniAdapetr = new CarIniAdapetr(this, iniList, R.layout.item_layout_lable);
        gv_car_ini.setAdapter(carIniAdapetr);

        if(configData.getColors() != null){
            addCarColor(configData.getColors());
        }
        colorAdapetr = new CarColorAdapetr(this, colorList, R.layout.item_layout_carcolor);
        gv_car_color.setAdapter(colorAdapetr);

        initDataView();
    }

    /**
     * Restores saved selections into the views. It first rebuilds the three bean lists so every
     * check flag starts false, which is what lets btn_rest reuse this method after clearing the
     * prefs. Saved values are matched by name against the rebuilt lists, and the strings are then
     * regenerated from the flags, so a saved name that is no longer in the config drops out.
     */
    private void initDataView() {
        if(configData.getTypes() != null){
            addCarType(configData.getTypes());
        }
        if(configData.getFeature() != null){
            addCarIni(configData.getFeature());
        }

        if(configData.getColors() != null){
            addCarColor(configData.getColors());
        }


        // These keys mirror the ones btn_ok writes. startTime, endTime, tvStart and tvEnd are not
        // among the keys btn_rest clears, so a reset keeps the last saved period.
        carType = sp.getString("carType", "");
        String mile = sp.getString("mile", "350");
        String minPrice = sp.getString("minPrice", "");
        String maxPrice = sp.getString("maxPrice", "");
        String isAirport = sp.getString("isAirport", "");
        carConfig = sp.getString("carConfig", "");
        String seat = sp.getString("seat", "");
        carColors = sp.getString("color", "");
        String gearbox = sp.getString("gearbox", "");
        startTime = sp.getString("startTime", "");
        endTime = sp.getString("endTime", "");
        tvStart = sp.getString("tvStart", "");
        tvEnd = sp.getString("tvEnd", "");
        // Example: a saved "SUV,MPV" splits into two tokens. Each list entry whose type equals a
        // token is flagged, and the inner break stops at the first match. getChooiseType then
        // rebuilds carType in list order rather than saved order.
        if (!TextUtils.isEmpty(carType)) {
            String[] types = carType.split(",");
            for (int i = 0; i < carTypsList.size(); i++) {
                for (int j = 0; j < types.length; j++) {
                    if (carTypsList.get(i).getType().equals(types[j])) {
                        carTypsList.get(i).setCheak(true);
                        break;
                    }
                }
            }
            carType = getChooiseType();
        }
        // 350 stands for unlimited mileage. btn_ok saves a slider at 350 as "0", and here "0" or
        // an empty value maps back to 350 so the slider shows its full setting.
        if ("350".equals(mile) || TextUtils.isEmpty(mile) || "0".equals(mile)) {
            mile = "350";
        }
        sbMile.setProgress(Float.parseFloat(mile));
        etMinPrice.setText(minPrice);
        etMaxPrice.setText(maxPrice);
        // Turns saved codes back into labels. "1" shows 是 and any other non-empty code shows 否,
        // matching btn_ok, which stores 1 for 是 and 0 for 否.
        if (TextUtils.isEmpty(isAirport)) {
            tvIsJc.setText("");
        } else
            tvIsJc.setText("1".equals(isAirport) ? "是" : "否");

        if(TextUtils.isEmpty(carConfig)){
            tvTese.setText("");
        }else {
            String[] config = carConfig.split(",");
            for (int i = 0; i < iniList.size(); i++) {
                for (int j = 0; j < config.length; j++) {
                    if (iniList.get(i).getType().equals(config[j])) {
                        iniList.get(i).setCheak(true);
                        break;
                    }
                }
            }
            carConfig = getChooiseConfig();
            tvTese.setText(carConfig);
        }

        // btn_ok saves only the leading digit of the seat label, so "5" redisplays as "5座". A "7"
        // saved from "7座及以上" comes back as "7座".
        if (!TextUtils.isEmpty(seat)) {
            tvCarnum.setText(seat + "座");
        }else tvCarnum.setText("");


        if(TextUtils.isEmpty(carColors)){
            tvColor.setText("");
        }else {
            String[] colors = carColors.split(",");
            for (int i = 0; i < colorList.size(); i++) {
                for (int j = 0; j < colors.length; j++) {
                    // saved colors are the names produced by getChooiseColor()
                    if (colorList.get(i).getName().equals(colors[j])) {
                        colorList.get(i).setCheak(true);
                        break;
                    }
                }
            }
            carColors = getChooiseColor();
            tvColor.setText(carColors);
        }


        // btn_ok stores "auto" for 自动 and "semi" for 手动, so any non-empty value other than "auto"
        // is shown as 手动.
        if (TextUtils.isEmpty(gearbox)) {
            tvGearBox.setText("");
        } else
            tvGearBox.setText("auto".equals(gearbox) ? "自动" : "手动");
        tvStartTime.setText(tvStart);
        tvStartEnd.setText(tvEnd);

        // The check flags were changed directly on the beans, so each grid has to be told to
        // rebind.
        carTypeAdapetr.notifyDataSetChanged();
        carIniAdapetr.notifyDataSetChanged();
        colorAdapetr.notifyDataSetChanged();

    }

    @Override
    public void addListener() {
        // Each grid click toggles the tapped bean's flag, rebinds that grid and recomputes its
        // joined string, so the fields always match the visible checks.
        super.addListener();
        gv_car_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CarTypeBean data = carTypsList.get(i);
                data.setCheak(!data.isCheak());
                carTypeAdapetr.notifyDataSetChanged();
                carType = getChooiseType();
            }
        });

        gv_car_ini.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CarIniBean data = iniList.get(i);
                data.setCheak(!data.isCheak());
                carIniAdapetr.notifyDataSetChanged();
                carConfig = getChooiseConfig();
                tvTese.setText(carConfig);
            }
        });

        gv_car_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ColorTypeBean data = colorList.get(i);
                data.setCheak(!data.isCheak());
                colorAdapetr.notifyDataSetChanged();
                carColors = getChooiseColor();
                tvColor.setText(carColors);
            }
        });

        // Opens CarSystemActivity with the incoming extras plus the tapped brand under "brand", so
        // the next screen also receives the "data" config.
        gvBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ConfigEntity.BrandsBean data = datas.get(i);
                Bundle bundle = getIntent().getExtras();
                bundle.putSerializable("brand", data);
                mystartActivity(CarSystemActivity.class, bundle);
            }
        });
    }

    /**
     * Joins the type of each checked entry with commas, in list order, adding a comma only before
     * entries after the first. It returns "" when nothing is checked. For example, checking A and
     * C of A,B,C gives "A,C".
     */
    private String getChooiseType() {
        String str = "";
        for (int i = 0; i < carTypsList.size(); i++) {
            if (carTypsList.get(i).isCheak()) {
                if (TextUtils.isEmpty(str)) {
                    str += carTypsList.get(i).getType();
                } else {
                    str += "," + carTypsList.get(i).getType();
                }
            }
        }
        return str;
    }

    /**
     * Same joining as getChooiseType, over the type values of the feature list.
     */
    private String getChooiseConfig() {
        String str = "";
        for (int i = 0; i < iniList.size(); i++) {
            if (iniList.get(i).isCheak()) {
                if (TextUtils.isEmpty(str)) {
                    str += iniList.get(i).getType();
                } else {
                    str += "," + iniList.get(i).getType();
                }
            }
        }
        return str;
    }

    /**
     * Same joining over colour names, not hex values; restoring colours in initDataView depends on
     * names being stored.
     */
    private String getChooiseColor() {
        String str = "";
        for (int i = 0; i < colorList.size(); i++) {
            if (colorList.get(i).isCheak()) {
                if (TextUtils.isEmpty(str)) {
                    str += colorList.get(i).getName();
                } else {
                    str += "," + colorList.get(i).getName();
                }
            }
        }
        return str;
    }

    /**
     * Single handler for the title back button, the brand "more" link, the five picker rows,
     * reset, confirm, and the show/hide toggles for the feature and colour grids.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_start, R.id.btn_end, R.id.btn_isjichang, R.id.btn_zuowei, R.id.btn_bianshu, R.id.btn_rest, R.id.btn_ok, R.id.btn_cheak_carini, R.id.btn_cheak_color, R.id.btn_brand_more})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_brand_more:
                Bundle bundle = new Bundle();
                bundle.putString("form", "筛选车辆");
                // The full, untrimmed brand list goes to BrandActivity together with the "form"
                // tag. The cast requires the list returned by getBrands to be Serializable at
                // runtime.
                bundle.putSerializable("carList", (Serializable) configData.getBrands());
                mystartActivity(BrandActivity.class, bundle);
                break;
            case R.id.btn_start:
                showStartData(tvStartTime);
                break;
            case R.id.btn_end:
                showEndData(tvStartEnd);

                break;
            case R.id.btn_isjichang:
                showPickerView("机场取车", pairport, tvIsJc);
                break;
            case R.id.btn_zuowei:
                showPickerView("车座", chezuo, tvCarnum);
                break;
            case R.id.btn_bianshu:
                showPickerView("变速箱", bianshu, tvGearBox);
                break;
            // Clears the brand, series and model ids and every filter key, and puts "350" back for
            // mile. commit writes synchronously, so the following initDataView reads the cleared
            // values.
            case R.id.btn_rest:
                editor.putString("brandId", "");
                editor.putString("seriesId", "");
                editor.putString("modelId", "");
                editor.putString("carType", "");
                editor.putString("mile", "350");
                editor.putString("minPrice", "");
                editor.putString("maxPrice", "");
                editor.putString("isAirport", "");
                editor.putString("carConfig", "");
                editor.putString("seat", "");
                editor.putString("color", "");
                editor.putString("gearbox", "");
                editor.commit();
                initDataView();
                ToastUtils.showToast("条件重置成功！", 100);
                break;
            case R.id.btn_ok:
                // For the picker rows the values are read from the labels on screen, not from
                // fields, and are converted below into the codes stored in prefs.
                String mile = sbMile.getProgress() + "";
                String minPrice = etMinPrice.getText() + "";
                String maxPrice = etMaxPrice.getText() + "";
                String isAirport = tvIsJc.getText() + "";
                String seat = tvCarnum.getText() + "";
                String gearbox = tvGearBox.getText() + "";

                if (TextUtils.isEmpty(isAirport) || "不限".equals(isAirport)) {
                    isAirport = "";
                } else if ("是".equals(isAirport)) {
                    isAirport = "1";
                } else if ("否".equals(isAirport)) {
                    isAirport = "0";
                }

                if (TextUtils.isEmpty(seat) || "不限".equals(seat)) {
                    seat = "";
                } else {
                    // Keeps only the first character: "4座" gives "4" and "7座及以上" gives "7".
                    seat = seat.substring(0, 1);
                }
                if (TextUtils.isEmpty(gearbox) || "不限".equals(gearbox)) {
                    gearbox = "";
                } else {
                    if ("自动".equals(gearbox)) {
                        gearbox = "auto";
                    } else {
                        // Any label other than "自动", which here can only be "手动", is stored as
                        // "semi".
                        gearbox = "semi";
                    }
                }
                // Price is optional, but if either bound is given both must be, and the minimum
                // must not exceed the maximum. For example, 300 and 200 is rejected while 200 and
                // 200 passes. Each failure returns before anything is saved.
                if (!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
                    if (TextUtils.isEmpty(minPrice)) {
                        ToastUtils.showToast("请输入最低价", 100);
                        return;
                    } else if (TextUtils.isEmpty(maxPrice)) {
                        ToastUtils.showToast("请输入最高价", 100);
                        return;
                    } else if (Float.parseFloat(minPrice) > Float.parseFloat(maxPrice)) {
                        ToastUtils.showToast("最低价不能大于最高价", 100);
                        return;
                    }
                }
                // A rental period is required. Both fields are only set by the pickers after their
                // own checks pass, so a non-empty pair has already been validated.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("请选择开始时间和结束时间", 100);
                    return;
                }
                editor.putString("carType", carType);
                // Stores the slider's 350 setting as "0"; initDataView reverses this when it
                // loads.
                editor.putString("mile", "350".equals(mile) ? "0" : mile);
                editor.putString("minPrice", minPrice);
                editor.putString("maxPrice", maxPrice);
                editor.putString("isAirport", isAirport);
                editor.putString("carConfig", carConfig);
                editor.putString("seat", seat);
                editor.putString("color", carColors);
                editor.putString("gearbox", gearbox);
                editor.putString("startTime", startTime);
                editor.putString("endTime", endTime);
                editor.putString("tvStart", tvStart);
                editor.putString("tvEnd", tvEnd);
                editor.commit();
                // Result code 101 is set only on this path, after the commit, so a caller can tell
                // a confirmed filter from a plain back press.
                setResult(101);
                onBackPressed();
                break;
            case R.id.btn_cheak_carini:
                if (gv_car_ini.getVisibility() == View.VISIBLE) {
                    gv_car_ini.setVisibility(View.GONE);
                } else {
                    gv_car_ini.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_cheak_color:
                if (gv_car_color.getVisibility() == View.VISIBLE) {
                    gv_car_color.setVisibility(View.GONE);
                } else {
                    gv_car_color.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Opens the date popup anchored at the given view. A picked value is accepted only when
     * DateUtils.compareDate(now, picked) returns true, with both in yyyy-MM-dd HH:mm. Otherwise a
     * toast says the start must be later than now, and the previous start stays.
     */
    private void showStartData(TextView tvStartTime) {
        PopDateHelperBirth popData = new PopDateHelperBirth(this, 0);
        popData.setOnClickOkListener(new PopDateHelperBirth.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String currentTime = format.format(System.currentTimeMillis());
                if (DateUtils.compareDate(currentTime, birthday, "yyyy-MM-dd HH:mm")) {
                    startTime = birthday;
                    // Dropping the first five characters of a yyyy-MM-dd HH:mm value removes the
                    // year and its dash, leaving MM-dd HH:mm for the label.
                    tvStart = birthday.substring(5);
                    tvStartTime.setText(tvStart);
                } else {
                    ToastUtils.showToast("开始时间不能小于等于当前时间", 100);
                }
            }
        });
        popData.show(tvStartTime);
    }

    /**
     * An end time needs a start time first. A picked end is accepted only when
     * compareDate(startTime, picked) returns true; otherwise a toast reports the ordering error
     * and the previous end stays.
     */
    private void showEndData(TextView tvEndtime) {
        PopDateHelperBirth popData = new PopDateHelperBirth(this, 0);
        popData.setOnClickOkListener(new PopDateHelperBirth.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请选择开始时间!", 100);
                    return;
                }
                if (DateUtils.compareDate(startTime, birthday, "yyyy-MM-dd HH:mm")) {
                    endTime = birthday;
                    tvEnd = birthday.substring(5);
                    tvEndtime.setText(tvEnd);
                } else {
                    ToastUtils.showToast("开始时间不能大于等于结束时间", 100);
                }

            }
        });
        popData.show(tvEndtime);
    }

    /**
     * Rebuilds carTypsList in place from the config types, with every flag false. Clearing instead
     * of reassigning keeps the adapter's reference to the list valid, and calling this twice
     * leaves one copy rather than duplicates.
     */
    private void addCarType(List<ConfigEntity.TypesBean> types) {
        carTypsList.clear();
        for (int i = 0; i < types.size(); i++) {
            CarTypeBean data = new CarTypeBean();
            data.setType(types.get(i).getCarType());
            carTypsList.add(data);
        }
    }

    /**
     * Same in-place rebuild for features. The feature name serves both as the label and as the key
     * matched on restore.
     */
    private void addCarIni(List<ConfigEntity.FeatureBean> configs) {
        iniList.clear();
        for (int i = 0; i < configs.size(); i++) {
            CarIniBean data = new CarIniBean();
            data.setType(configs.get(i).getFeatureName());
            iniList.add(data);
        }
    }

    /**
     * Same in-place rebuild for colours. The hex string is kept for the swatch and must be in a
     * form Color.parseColor accepts, since it throws on input it cannot parse.
     */
    private void addCarColor(List<ConfigEntity.ColorsBean> colors) {
        colorList.clear();
        for (int i = 0; i < colors.size(); i++) {
            ColorTypeBean colorTypeBean = new ColorTypeBean();
            colorTypeBean.setName(colors.get(i).getColor());
            colorTypeBean.setColor(colors.get(i).getHex());
            colorList.add(colorTypeBean);
        }
    }


    /***
     * 时间选择器
     */
    private void showTime(CheckedTextView lable) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = format.format(System.currentTimeMillis());
                String chooesTime = format.format(date);
                lable.setText(chooesTime);

            }
        }).build();
        pvTime.setTitleText("选择时间");
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Shows a single-column options picker under the given title. The selected row index options1
     * is looked up in the same list passed to setPicker, and that label is written to the target
     * view, where btn_ok later reads it.
     */
    private void showPickerView(final String title, final List<String> datas, final CheckedTextView lable) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = datas.get(options1);
                lable.setText(content);
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(datas);
        pvOptions.show();
    }

    /***
     * 筛选车型adapter
     */
    private class CarTypeAdapetr extends CommonAdapter<CarTypeBean> {
        public CarTypeAdapetr(Context context, List<CarTypeBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        /**
         * Binds the label text and the checked state from the bean, so toggling a flag and calling
         * notifyDataSetChanged is enough to redraw.
         */
        @Override
        public void convert(ViewHolder holder, CarTypeBean bean) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = bean.getType();
            tv_lable.setText(types);
            tv_lable.setChecked(bean.isCheak());
        }
    }

    /***
     *  特色配置
     */
    private class CarIniAdapetr extends CommonAdapter<CarIniBean> {
        public CarIniAdapetr(Context context, List<CarIniBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        /**
         * Same binding as the type grid, for feature beans.
         */
        @Override
        public void convert(ViewHolder holder, CarIniBean bean) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = bean.getType();
            tv_lable.setText(types);
            tv_lable.setChecked(bean.isCheak());
        }
    }

    /***
     * 颜色 adapter
     */
    private class CarColorAdapetr extends CommonAdapter<ColorTypeBean> {
        public CarColorAdapetr(Context context, List<ColorTypeBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        /**
         * Paints the swatch from the bean's hex string and swaps the ring background between the
         * green and black drawables to show whether the colour is selected.
         */
        @Override
        public void convert(ViewHolder holder, ColorTypeBean bean) {
            LinearLayout layout_bg = holder.getView(R.id.layout_bg);
            ImageView ivColor = holder.getView(R.id.iv_color);
            holder.setText(R.id.tv_colorname, bean.getName());
            ivColor.setBackgroundColor(Color.parseColor(bean.getColor()));
            if (bean.isCheak()) {
                layout_bg.setBackgroundResource(R.drawable.circle_bg_linegreen);
            } else {
                layout_bg.setBackgroundResource(R.drawable.circle_bg_lineblack);
            }
        }
    }

    /***
     * 品牌数据
     */
    private class CarBrandAdapetr extends CommonAdapter<ConfigEntity.BrandsBean> {
        public CarBrandAdapetr(Context context, List<ConfigEntity.BrandsBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * The brand icon URL is Constants.SERVERIP followed by the icon path from the config,
         * loaded through the holder.
         */
        @Override
        public void convert(ViewHolder holder, ConfigEntity.BrandsBean data) {
            holder.setImageByUrl(R.id.iv_brand, Constants.SERVERIP + data.getIcon());
            holder.setText(R.id.tv_brandName, data.getBrandName());
        }
    }
}
