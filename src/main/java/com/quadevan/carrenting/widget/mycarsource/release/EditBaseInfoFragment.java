/*
 * Collects the first step of publishing a car: brand, name, plate, frame number, category, color,
 * features, seats, doors, power, fuel use and gearbox. initData asks the server for the option
 * lists. backData then refills the category, color, feature and area lists in place and swaps in
 * the brand list, so pickers opened later show the server's choices. The Next button checks the
 * fields in a fixed order, writes them to the private "carInfo" preferences and switches the host
 * ReleaseActivity to item 1. onResume reads the chosen brand back from the same preferences.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarIniBean;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.ReleaseModel;
import com.quadevan.carrenting.widget.carsource.BrandActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*发布车源：基本信息
 * */
public class EditBaseInfoFragment extends BaseFrament implements BaseModel.BackDataLisener<HttpResult<ConfigEntity>> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.btn_brand)
    RelativeLayout btnBrand;
    @BindView(R.id.et_carName)
    EditText etCarName;
    @BindView(R.id.et_carId)
    EditText etCarId;//车牌
    @BindView(R.id.et_carchejianum)
    EditText etCarchejianum;//车架号
    @BindView(R.id.tv_cartype)
    CheckedTextView tvCartype;
    @BindView(R.id.btn_carType)
    RelativeLayout btnCarType;
    @BindView(R.id.tv_color)
    CheckedTextView tvColor;
    @BindView(R.id.btn_cheak_color)
    RelativeLayout btnCheakColor;
    @BindView(R.id.gv_car_color)
    MyGridView gvCarColor;
    @BindView(R.id.tv_tese)
    CheckedTextView tvTese;
    @BindView(R.id.btn_cheak_carini)
    RelativeLayout btnCheakCarini;
    @BindView(R.id.gv_car_ini)
    MyGridView gvCarIni;
    @BindView(R.id.tv_carnum)
    CheckedTextView tvCarnum;
    @BindView(R.id.btn_zuowei)
    RelativeLayout btnZuowei;
    @BindView(R.id.tv_cardoor)
    CheckedTextView tvCardoor;
    @BindView(R.id.btn_chemen)
    RelativeLayout btnChemen;
    @BindView(R.id.tv_dongli)
    CheckedTextView tvDongli;
    @BindView(R.id.btn_dongli)
    RelativeLayout btnDongli;
    @BindView(R.id.et_youhao)
    EditText etYouhao;
    @BindView(R.id.tv_gear_box)
    CheckedTextView tvGearBox;
    @BindView(R.id.btn_bianshu)
    RelativeLayout btnBianshu;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_youhao_unit)
    TextView tv_youhao_unit;//油耗单位

    /**
     * Created in initData; addListener then registers this fragment on it, so addListener needs
     * initData to have run first.
     */
    private ReleaseModel releaseModel;
    /**
     * backData replaces this list by reference instead of filling it in place. Until the config
     * arrives, BrandActivity receives this empty list.
     */
    private List<ConfigEntity.BrandsBean> brands = new ArrayList<>();//品牌系列
    /**
     * The same instance backs carIniAdapetr, so backData must clear and refill it rather than
     * assign a new list, or the grid would keep showing the old one.
     */
    private List<CarIniBean> iniList = new ArrayList<>();//配置
    /**
     * Filled in place when the config arrives, so the renting step keeps a live reference even when
     * it opens first.
     */
    private List<ConfigEntity.AreasBean> areasList = new ArrayList<>();//开放区域数据
    /**
     * Cleared and refilled from the config; a picker opened before the response gets whatever the
     * list holds at that moment.
     */
    private List<String> types = new ArrayList<>();//车类型
    private List<String> colors = new ArrayList<>();//颜色
    private List<String> chezuo = Arrays.asList("2座", "4座", "5座", "6座", "7座及以上");//座位
    private List<String> chemen = Arrays.asList("2门", "4门", "5门", "6门");//车门
    private List<String> dongli = Arrays.asList("汽油", "电动", "柴油", "油电混合");//动力
    private List<String> bianshu = Arrays.asList("手动", "自动");//变速箱
    private CarIniAdapetr carIniAdapetr;
    /**
     * Comma-joined ids of the checked features, in list order. Only getCheakIni rebuilds it, and
     * it is saved under "pzid".
     */
    private String ids = "";
    /**
     * Opened in initData; onResume dereferences it, so it relies on initData having run before the
     * first onResume.
     */
    private SharedPreferences sp;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_editbaseinfo;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setVisibility(View.GONE);
        btnCommit.setText("下一步");
        releaseModel = new ReleaseModel(getActivity());
        // The adapter holds iniList itself, which is empty until backData fills it.
        carIniAdapetr = new CarIniAdapetr(getActivity(), iniList, R.layout.item_layout_lable);
        gvCarIni.setAdapter(carIniAdapetr);
        sp = getActivity().getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        //获取配置
        HashMap<String, String> parms = new HashMap<>();
        // The only parameter is getType=add. The reply comes back through backData or backFail
        // once addListener has registered this fragment.
        parms.put("getType", "add");
        releaseModel.sendgetNetwork(ReleaseModel.CONFIG_INFO, InterfaceData.GET_URL_CONFIG, parms);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The brand chain started from btn_brand stores its pick in carInfo
        tvBrand.setText(sp.getString("brandName", "") + sp.getString("seriesName", "") + sp.getString("modelName", ""));
    }

    @Override
    public void addListener() {
        super.addListener();
        releaseModel.setBackDataLisener(this);
        gvCarIni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling edits the CarIniBean itself; the adapter draws its check state from the
                // bean, so notifying is enough to redraw.
                iniList.get(position).setCheak(!iniList.get(position).isCheak());
                carIniAdapetr.notifyDataSetChanged();
                // getCheakIni also rebuilds ids, so the label and the ids to be saved stay in step
                // with every toggle.
                tvTese.setText(getCheakIni());
            }
        });
    }

    /**
     * Returns the live list, not a copy, so a caller sees the areas once backData has filled it.
     */
    public List<ConfigEntity.AreasBean> getAreasList() {
        return areasList;
    }

    //获取选中项目
    private String getCheakIni() {
        // Walks iniList in list order, not click order. With features A (id 3), B (id 7) and C (id
        // 9), and A and C checked, it returns "A,C" and sets ids to "3,9". With none checked both
        // are empty, which the feature check on Next rejects.
        String getType = "";
        ids = "";
        for (CarIniBean bean : iniList) {
            if (bean.isCheak()) {
                getType = TextUtils.isEmpty(getType) ? bean.getType() : getType + "," + bean.getType();
                ids = TextUtils.isEmpty(ids) ? bean.getId() : ids + "," + bean.getId();
            }
        }
        return getType;
    }

    @OnClick({R.id.btn_brand, R.id.btn_carType, R.id.btn_cheak_color, R.id.btn_cheak_carini, R.id.btn_chemen, R.id.btn_zuowei, R.id.btn_bianshu, R.id.btn_dongli, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_brand://选择品牌
                // BrandActivity opens only when FastDoubleClick.isFastDoubleClick() returns true.
                // The whole brand list is passed as a Serializable extra, and "form" tells the
                // activity which screen opened it.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "添加车辆");
                    bundle.putSerializable("carList", (Serializable) brands);
                    mystartActivity(BrandActivity.class, bundle);
                }
                break;
            case R.id.btn_carType://车辆类别
                showPickerView("类别", types, tvCartype);
                break;
            case R.id.btn_cheak_color:
                showPickerView("颜色", colors, tvColor);
                break;
            case R.id.btn_cheak_carini:
                // Features are multi-select, so they use the inline grid instead of a
                // single-choice picker; this only toggles the grid's visibility.
                gvCarIni.setVisibility(gvCarIni.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_chemen:
                showPickerView("车门", chemen, tvCardoor);
                break;
            case R.id.btn_zuowei:
                showPickerView("座位", chezuo, tvCarnum);
                break;
            case R.id.btn_dongli:
                showPickerView("动力", dongli, tvDongli);
                break;
            case R.id.btn_bianshu:
                showPickerView("变速箱", bianshu, tvGearBox);
                break;
            case R.id.btn_commit://下一步
                String brand = "" + tvBrand.getText();
                String carName = etCarName.getText() + "";
                String carId = "" + etCarId.getText();
                String chejiahao = "" + etCarchejianum.getText();
                String cartype = "" + tvCartype.getText();
                String color = "" + tvColor.getText();
                String peizhi = "" + tvTese.getText();
                String carnum = "" + tvCarnum.getText();
                String door = "" + tvCardoor.getText();
                String dongli = "" + tvDongli.getText();
                String youhao = "" + etYouhao.getText();
                String gearbox = "" + tvGearBox.getText();//变速箱
                // Checks run in this order and stop at the first empty value, so only one toast
                // shows per tap. When all pass, the values are written with commit(), which
                // finishes the write before ReleaseActivity is switched to item 1. The cast
                // requires the host activity to be ReleaseActivity.
                if (TextUtils.isEmpty(brand)) {
                    ToastUtils.showToast("请选择汽车品牌!", 100);
                } else if (TextUtils.isEmpty(carName)) {
                    ToastUtils.showToast("请输入汽车名字!", 100);
                } else if (TextUtils.isEmpty(carId)) {
                    ToastUtils.showToast("请输入车牌号!", 100);
                } else if (TextUtils.isEmpty(chejiahao)) {
                    ToastUtils.showToast("请输入车架号!", 100);
                } else if (TextUtils.isEmpty(cartype)) {
                    ToastUtils.showToast("请选择类型!", 100);
                } else if (TextUtils.isEmpty(color)) {
                    ToastUtils.showToast("请选择颜色!", 100);
                } else if (TextUtils.isEmpty(peizhi)) {
                    ToastUtils.showToast("请选择配置!", 100);
                } else if (TextUtils.isEmpty(carnum)) {
                    ToastUtils.showToast("请选择车座!", 100);
                } else if (TextUtils.isEmpty(door)) {
                    ToastUtils.showToast("请选择车门!", 100);
                } else if (TextUtils.isEmpty(dongli)) {
                    ToastUtils.showToast("请选择动力!", 100);
                } else if (TextUtils.isEmpty(youhao)) {
                    // Picking 电动 has already put "0" here, so this check passes for electric cars.
                    ToastUtils.showToast("请填写油耗!", 100);
                } else if (TextUtils.isEmpty(gearbox)) {
                    ToastUtils.showToast("请选择变速箱!", 100);
                } else {
                    // The keys EditAuthenticationFragement reads when it publishes
                    sp.edit().putString("carName", carName)
                            .putString("carId", carId)
                            .putString("chejiahao", chejiahao)
                            .putString("cartype", cartype)
                            .putString("color", color)
                            .putString("peizhi", peizhi)
                            .putString("pzid", ids)
                            .putString("carnum", carnum)
                            .putString("door", door)
                            .putString("dongli", dongli)
                            .putString("youhao", youhao)
                            .putString("gearbox", gearbox)
                            .commit();
                    ((ReleaseActivity) getActivity()).setChioceItem(1);
                }
                break;
        }
    }

    /**
     * Draws each feature as a checkable label; the check state lives in the CarIniBean, not in the
     * view.
     */
    private class CarIniAdapetr extends CommonAdapter<CarIniBean> {

        public CarIniAdapetr(Context mContext, List<CarIniBean> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CarIniBean item) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            tv_lable.setText(item.getType());
            tv_lable.setChecked(item.isCheak());
        }
    }

    //请求回调
    @Override
    public void backData(HttpResult<ConfigEntity> data, int tag) {
        // State "1" means success; any other state shows the server's message and keeps the
        // current lists. tag is not checked, because CONFIG_INFO is the only request this fragment
        // sends.
        if ("1".equals(data.getState())) {
            brands = data.getData().getBrands();
            // Clearing first keeps a repeated response from doubling the entries.
            types.clear();
            for (ConfigEntity.TypesBean bean : data.getData().getTypes()) {
                types.add(bean.getCarType());
            }
            colors.clear();
            for (ConfigEntity.ColorsBean bean : data.getData().getColors()) {
                colors.add(bean.getColor());
            }
            iniList.clear();
            // Fresh CarIniBean objects replace the old ones, so check marks set on the old objects
            // are not carried over.
            for (ConfigEntity.FeatureBean bean : data.getData().getFeature()) {
                CarIniBean iniBean = new CarIniBean();
                iniBean.setId(bean.getId());
                iniBean.setType(bean.getFeatureName());
                iniList.add(iniBean);
            }
            carIniAdapetr.notifyDataSetChanged();
            areasList.clear();
            areasList.addAll(data.getData().getAreas());
        } else {
            ToastUtils.showToast(data.getMsg(), 100);
        }
    }

    @Override
    public void backFail(IOException exception, int tag) {
        // Every failure shows the same no-network text; the exception is not inspected.
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    //显示选择器
    private void showPickerView(final String title, final List<String> datas, final CheckedTextView lable) {
        // A new picker is built on each call. The single list set below fills only the first
        // column, so options1 indexes datas and the pick becomes the label's text.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String content = datas.get(options1);
                lable.setText(content);
                // Power is the only picker with a side effect. 电动 sets fuel use to "0", locks the
                // field and hides the unit. Any other power clears the field and unlocks it, so
                // going from 汽油 to 柴油 also erases a typed value.
                if ("动力".equals(title)) {
                    // 电动车没有油耗
                    boolean electric = "电动".equals(content);
                    etYouhao.setText(electric ? "0" : "");
                    etYouhao.setEnabled(!electric);
                    tv_youhao_unit.setVisibility(electric ? View.GONE : View.VISIBLE);
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(datas);
        pvOptions.show();
    }
}
