/*
 * Lets the user edit the basic details of an existing car listing and save them to the server. The
 * screen is first filled from a CarDetailsEntity passed in the intent under "data". It then
 * fetches the option lists (brands, types, colors, features) through ReleaseModel, and backData
 * feeds them to the pickers and the feature grid. The brand, series and model are passed around
 * through the "carInfo" SharedPreferences file: initData seeds it, onResume and the submit branch
 * read it back, and onDestroy clears it. On submit, every field is checked for emptiness,
 * converted to the server's format and uploaded with UploadMultiFile, whose callbacks end the
 * loading state.
 */
package com.quadevan.carrenting.widget.mycarsource;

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
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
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
import com.quadevan.carrenting.entity.CarIniBean;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.ReleaseModel;
import com.quadevan.carrenting.widget.carsource.BrandActivity;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*编辑车源信息
* */
public class EditBaseInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<ConfigEntity>> {

    @BindView(R.id.et_carName)
    EditText etCarName;
    @BindView(R.id.et_carId)
    EditText etCarId;//车牌
    @BindView(R.id.et_carchejianum)
    EditText etCarchejianum;//车架号
    @BindView(R.id.tv_cartype)
    CheckedTextView tvCartype;
    @BindView(R.id.tv_color)
    CheckedTextView tvColor;
    @BindView(R.id.tv_carnum)
    CheckedTextView tvCarnum;
    @BindView(R.id.tv_cardoor)
    CheckedTextView tvCardoor;
    @BindView(R.id.tv_dongli)
    CheckedTextView tvDongli;
    @BindView(R.id.et_youhao)
    EditText etYouhao;
    @BindView(R.id.tv_gear_box)
    CheckedTextView tvGearBox;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_brand)
    RelativeLayout btnBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.btn_carType)
    RelativeLayout btnCarType;
    @BindView(R.id.btn_cheak_color)
    RelativeLayout btnCheakColor;
    @BindView(R.id.btn_chemen)
    RelativeLayout btnChemen;
    @BindView(R.id.btn_zuowei)
    RelativeLayout btnZuowei;
    @BindView(R.id.btn_bianshu)
    RelativeLayout btnBianshu;
    @BindView(R.id.btn_dongli)
    RelativeLayout btnDongli;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_tese)
    CheckedTextView tvTese;
    @BindView(R.id.btn_cheak_carini)
    RelativeLayout btnCheakCarini;
    @BindView(R.id.gv_car_ini)
    MyGridView gvCarIni;
    @BindView(R.id.gv_car_color)
    MyGridView gvCarColor;
    /**
     * Hidden and shown together with the enabled state of the fuel-consumption field when the
     * power type is picked.
     */
    @BindView(R.id.tv_youhao_unit)
    TextView tv_youhao_unit;//油耗单位


    /**
     * Loads the option lists; its answer comes back through backData once addListener has
     * registered this activity as listener.
     */
    private ReleaseModel releaseModel;
    /**
     * Empty until the config response arrives; it is then replaced wholesale and handed to
     * BrandActivity.
     */
    private List<ConfigEntity.BrandsBean> brands = new ArrayList<>();//品牌系列
    /**
     * Backing list of the feature grid adapter; grid taps flip the check flags here in place.
     */
    private List<CarIniBean> iniList = new ArrayList<>();//配置
    private List<ConfigEntity.AreasBean> areasList = new ArrayList<>();//开放区域数据
    private List<String> types = new ArrayList<>();//车类型
    private List<String> colors = new ArrayList<>();//颜色
    private List<String> chezuo = new ArrayList<>();//座位
    private List<String> chemen;//车门
    {
        // On submit only the first character of the chosen seat text is sent, so "5座" becomes "5"
        // and "7座及以上" becomes "7".
        chezuo.add("2座");
        chezuo.add("4座");
        chezuo.add("5座");
        chezuo.add("6座");
        chezuo.add("7座及以上");
        // On submit "门" is stripped from the chosen door text, so "4门" is sent as "4".
        chemen = new ArrayList<>();
        chemen.add("2门");
        chemen.add("4门");
        chemen.add("5门");
        chemen.add("6门");
    }
    private List<String> dongli;//动力
    {
        dongli = new ArrayList<>();
        // Picking "电动" in the power picker forces the fuel consumption to "0" and locks that
        // field.
        dongli.add("汽油");
        dongli.add("电动");
        dongli.add("柴油");
        dongli.add("油电混合");
    }
    private List<String> bianshu ;//变速箱
    {
        bianshu = new ArrayList<>();
        // Sent as "semi" unless "自动" is chosen, which is sent as "auto"; loading maps "auto" back
        // to "自动" and any other value to "手动".
        bianshu.add("手动");
        bianshu.add("自动");
    }
    private CarIniAdapetr carIniAdapetr;

    /**
     * Id of the car being edited, taken from the intent and sent as "id" so the server updates
     * this record.
     */
    private String cid="";
    /**
     * Comma-joined feature ids; seeded from the intent and rebuilt from the grid by getCheakIni on
     * every tap.
     */
    private String ids="";
    /**
     * These brand fields are overwritten from the preferences at submit time, so the preference
     * values decide what is sent.
     */
    private String brandId="";
    private String seriesId="";
    private String modelId="";
    private String brandName="";
    private String seriesName="";
    private UploadMultiFile uploadMultiFile;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Comma-separated feature names from the intent; addCarIni pre-checks each feature whose name
     * matches one of them exactly.
     */
    private String peizhi="";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_editbaseinfo;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        btnCommit.setText("保存");
        titleBar.setTitle("基本信息");
        setImmerseLayout(titleBar.layout_title);
        releaseModel = new ReleaseModel(this);
        uploadMultiFile = new UploadMultiFile(this);
        carIniAdapetr = new CarIniAdapetr(this, iniList, R.layout.item_layout_lable);
        gvCarIni.setAdapter(carIniAdapetr);

        sp = getSharedPreferences("carInfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The caller must supply the entity under "data"; the reads below use it with no null
        // check.
        CarDetailsEntity data = (CarDetailsEntity) getIntent().getSerializableExtra("data");
        cid=data.getId();
        brandId = data.getBrandId();
        seriesId =data.getSeriesId();
        modelId = data.getModelId();
        brandName = data.getBrandName();
        seriesName = data.getSeriesName();
        tvBrand.setText(data.getBrandName()+data.getSeriesName()+data.getModelName());
        etCarName.setText(data.getCarName());
        etCarId.setText(data.getCarNo());
        etCarchejianum.setText(data.getVinNo());
        tvCartype.setText(data.getCarType());
        tvColor.setText(data.getColor());
        peizhi = data.getFeatureName();
        ids = data.getFeatureIds();
        tvTese.setText(peizhi);
        // Seat and door counts get their unit appended for display; the submit branch strips it
        // off again.
        tvCarnum.setText(data.getSeat()+"座");
        tvCardoor.setText(data.getDoor()+"门");
        tvDongli.setText(data.getPower());
        etYouhao.setText(data.getKmpl());
        tvGearBox.setText("auto".equals(data.getGearBoc())?"自动":"手动");
        // Seeding the preferences means submit and onResume see the current brand even when the
        // user never opens the brand screen.
        editor.putString("brandId", brandId);
        editor.putString("brandName", brandName);
        editor.putString("seriesId", seriesId);
        editor.putString("seriesName", seriesName);
        editor.putString("modelId", modelId);
        // onResume rebuilds the brand text from these values, including the model name
        editor.putString("modelName", data.getModelName());
        editor.commit();
        //获取配置
        HashMap<String, String> parms = new HashMap<>();
        // The request is sent right away; the grid adapter is already attached, so features added
        // later only need a notify.
        parms.put("getType", "add");
        releaseModel.sendgetNetwork(ReleaseModel.CONFIG_INFO, InterfaceData.GET_URL_CONFIG, parms);


    }

    @Override
    public void onResume() {
        super.onResume();
        String brandName = sp.getString("brandName", "");
        String seriesName = sp.getString("seriesName", "");
        String modelName = sp.getString("modelName", "");
        tvBrand.setText(brandName + seriesName + modelName);
    }

    @Override
    public void addListener() {
        super.addListener();

        releaseModel.setBackDataLisener(this);

        gvCarIni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flip the tapped feature, redraw the grid, then rebuild both the shown names and
                // ids so they stay in step with the grid.
                iniList.get(position).setCheak(!iniList.get(position).isCheak());
                carIniAdapetr.notifyDataSetChanged();
                tvTese.setText(getCheakIni());
            }
        });
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                // Loading is stopped before parsing; an empty result ends here with no message.
                stopLoading();
                if (!TextUtils.isEmpty(result)) {
                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
                    // A state of "1" means the save worked: result code 101 is set before leaving
                    // so the calling screen can tell the edit succeeded.
                    if ("1".equals(data.getState())) {
                        ToastUtils.showToast("修改成功!", 100);
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void UoloadFail(IOException exception) {
                // Network failure: end loading and show the generic no-network text.
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    //获取选中项目
    private String getCheakIni() {
        String getType = "";
        ids="";//每次获取id这里都要先清空
        for (int i = 0; i < iniList.size(); i++) {
            if (iniList.get(i).isCheak()) {
                if (TextUtils.isEmpty(getType)) {
                    getType = getType + iniList.get(i).getType();
                    ids = ids + iniList.get(i).getId();
                } else {
                    getType = getType + "," + iniList.get(i).getType();
                    ids = ids + "," + iniList.get(i).getId();
                }
            }
        }
        return getType;
    }

    @OnClick({R.id.btn_brand, R.id.btn_carType, R.id.btn_cheak_color, R.id.btn_cheak_carini, R.id.btn_chemen, R.id.btn_zuowei, R.id.btn_bianshu, R.id.btn_dongli, R.id.btn_commit,R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_brand://选择品牌
                // The brand screen opens only when FastDoubleClick.isFastDoubleClick() returns
                // true.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "添加车辆");
                    // Holds only the initial empty list if the config response has not arrived
                    // yet.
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
                // The feature grid is shown or hidden in turn on each tap; its check state is kept
                // either way.
                if (gvCarIni.getVisibility() == View.VISIBLE) {
                    gvCarIni.setVisibility(View.GONE);
                } else {
                    gvCarIni.setVisibility(View.VISIBLE);
                }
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
            case R.id.btn_commit://提交
                // Reread here because the preferences, not the intent values, hold the brand that
                // is current at submit time.
                brandId=sp.getString("brandId", "");
                brandName = sp.getString("brandName", "");
                seriesId=sp.getString("seriesId", "");
                seriesName = sp.getString("seriesName", "");
                modelId=sp.getString("modelId", "");
                // Prefixing with "" turns each CharSequence into a String so emptiness can be
                // tested and the value sent.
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

                // Checks run in a fixed order; the first empty field shows its toast and nothing
                // is uploaded.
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
                    ToastUtils.showToast("请填写油耗!", 100);
                } else if (TextUtils.isEmpty(gearbox)) {
                    ToastUtils.showToast("请选择变速箱!", 100);
                }else{
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("id", cid);//车辆id
                    parms.put("brandId", brandId);//品牌id
                    parms.put("brandName", brandName);//品牌名称
                    parms.put("seriesId", seriesId);//系列ID
                    parms.put("seriesName", seriesName);//系列名称
                    parms.put("modelId", modelId);//车款ID
                    parms.put("carName", carName);//汽车名称
                    parms.put("carNo", carId);//汽车牌号
                    parms.put("vinNo", chejiahao);//车架号
                    parms.put("carType", cartype);//汽车类型
                    parms.put("color", color);//颜色
                    parms.put("featureIds", ids);//配置ids
                    parms.put("featureName", peizhi);//配置名称
                    // Example: "6座" gives "6"; this relies on the seat text starting with its
                    // digit.
                    parms.put("seat", carnum.substring(0, 1));//座位
                    parms.put("door", door.replaceAll("门", ""));//车门
                    parms.put("power", dongli);//动力
                    parms.put("kmpl", youhao);//油耗
                    parms.put("gearBoc", "自动".equals(gearbox) ? "auto" : "semi");//变速箱

                    // Both upload callbacks call stopLoading; null is passed as the third
                    // argument, so no files go with the form fields.
                    startLoading();
                    uploadMultiFile.MultiFileKeyUploadFile(InterfaceData.SEND_URL_RELEASE, parms, null);
                }
                break;
        }
    }
    /**
     * Cleared first so a repeated config response replaces the type list instead of appending to
     * it.
     */
    private void addCarType(List<ConfigEntity.TypesBean> datas) {
        types.clear();
        for (int i = 0; i < datas.size(); i++) {
            types.add(datas.get(i).getCarType());
        }
    }
    /**
     * Builds one CarIniBean per server feature and checks it when its name appears in peizhi; e.g.
     * peizhi "X,Y" checks the features named "X" and "Y" only.
     */
    private void addCarIni(List<ConfigEntity.FeatureBean> datas) {
        String[] pz = peizhi.split(",");
        for (int i = 0; i < datas.size(); i++) {
            CarIniBean iniBean = new CarIniBean();
            iniBean.setId(datas.get(i).getId());
            iniBean.setType(datas.get(i).getFeatureName());
            for (int j = 0; j < pz.length; j++) {
                if(iniBean.getType().equals(pz[j])){
                    iniBean.setCheak(true);
                    break;
                }
            }
            iniList.add(iniBean);
        }
        // Redraw the grid the adapter already shows, since iniList is the adapter's own list.
        carIniAdapetr.notifyDataSetChanged();
    }
    /**
     * Cleared first for the same reason as the type list.
     */
    private void addCarColor(List<ConfigEntity.ColorsBean> datas) {
        colors.clear();
        for (int i = 0; i < datas.size(); i++) {
            colors.add(datas.get(i).getColor());
        }
    }

    /**
     * Draws each feature as a CheckedTextView whose checked state mirrors the bean's flag, so
     * toggling the bean and notifying is enough to update the grid.
     */
    private class CarIniAdapetr extends CommonAdapter<CarIniBean> {

        public CarIniAdapetr(Context mContext, List<CarIniBean> mDatas, int layoutId) {
            super(mContext, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CarIniBean item) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = item.getType();
            tv_lable.setText(types);
            tv_lable.setChecked(item.isCheak());
        }
    }
    //请求回调
    @Override
    public void backData(HttpResult<ConfigEntity> data, int tag) {
        if ("1".equals(data.getState())) {
            brands = data.getData().getBrands();
            List<ConfigEntity.TypesBean> typesData = data.getData().getTypes();
            List<ConfigEntity.ColorsBean> colorsData = data.getData().getColors();
            List<ConfigEntity.FeatureBean> featureData = data.getData().getFeature();
            areasList = data.getData().getAreas();
            addCarType(typesData);
            addCarColor(colorsData);
            addCarIni(featureData);
        } else {
            ToastUtils.showToast(data.getMsg(), 100);
        }
    }

    @Override
    public void backFail(IOException exception, int tag) {
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    //显示选择器
    private void showPickerView(final String title, final List<String> datas, final CheckedTextView lable) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditBaseInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String content = datas.get(options1);
                lable.setText(content);
                // Any power choice other than "电动" empties the fuel field and unlocks it, so the
                // user must enter it again even when switching between fuel types.
                if ("动力".equals(title)) {
                    if ("电动".equals(content)) {
                        etYouhao.setText("0");
                        etYouhao.setEnabled(false);
                        tv_youhao_unit.setVisibility(View.GONE);
                    } else {
                        etYouhao.setText("");
                        etYouhao.setEnabled(true);
                        tv_youhao_unit.setVisibility(View.VISIBLE);
                    }
                }
            }
        })
                .setTitleText(title)//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .build();
        // Only a first-level list is set, which is why only options1 is read in the callback.
        pvOptions.setPicker(datas);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the whole "carInfo" file so a brand chosen here does not carry over into the next
        // use of that file.
        super.onDestroy();
        SharedPreferences sp=getSharedPreferences("carInfo",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Same name as the preference file used throughout this screen.
     */
    public static final String info = "carInfo";
}
