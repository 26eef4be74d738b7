/*
 * Final step of a car listing form: it reads the car details saved earlier in the "carInfo" shared
 * preferences, adds the owner's contact fields and four document photos, checks that nothing
 * required is missing, then compresses the photos and uploads everything in one multipart request.
 * Tapping one of the four image views sets tag and opens GalleryPick, and the shared callBack
 * stores the chosen path in the matching list and shows a preview. On commit, myClick validates
 * and builds the parameter map, then compressImg runs Luban. Once every file is compressed, it
 * calls uploadMultiFile, whose result listener (registered in addListener) handles the server
 * reply.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditAuthenticationFragement extends BaseFrament {

    /**
     * Views injected by ButterKnife from the layout returned by findViewByLayout; they are only
     * usable after binding, so initData and the click handler rely on the base fragment having
     * bound them first.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_jiazhaonum)
    EditText etJiazhaonum;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_mailbox)
    EditText etMailbox;
    @BindView(R.id.iv_jiazhao_zhenmian)
    ImageView ivJiazhaoZhenmian;
    @BindView(R.id.iv_jiazhao_fanmian)
    ImageView ivJiazhaoFanmian;
    @BindView(R.id.iv_xingshizheng)
    ImageView ivXingshizheng;
    @BindView(R.id.iv_baoxian)
    ImageView ivBaoxian;
    @BindView(R.id.btn_commit)
    Button btnCommit;


    /**
     * Passed to the gallery picker for every slot, so each pick yields at most one path, and
     * onSuccess only ever previews index 0.
     */
    private static final int MAXNUM = 1;//最大选择图片数
    /**
     * One list per photo slot, in the order the commit check and upload use them: driving licence
     * front, licence back, vehicle registration, insurance card (as named by the validation
     * toasts); an empty list means that photo is still missing.
     */
    private List<String> paths = new ArrayList<>();
    private List<String> paths2 = new ArrayList<>();
    private List<String> paths3 = new ArrayList<>();
    private List<String> paths4 = new ArrayList<>();


    /**
     * Created in initData and given its result listener in addListener, so initData must run
     * before addListener or the listener registration dereferences null.
     */
    private UploadMultiFile uploadMultiFile;

    @Override
    public int findViewByLayout(){
        return R.layout.activity_layout_editauthentication;
    }
    @Override
    public void initData() {
        super.initData();

        titleBar.setVisibility(View.GONE);
        btnCommit.setText("提交审核");
        uploadMultiFile=new UploadMultiFile(getActivity());
        etMailbox.setText((String) SharedPreferencesUtils.getParam("u_mail",""));
    }

    @Override
    public void addListener() {
        super.addListener();
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                // An empty response body is silently ignored, so the spinner is closed but no
                // toast appears.
                if (!TextUtils.isEmpty(result)){
                    Type type=new TypeToken<HttpResult<String>>(){}.getType();
                    HttpResult<String> data= GsonUtils.getInstance().gsonJson(result,type);
                    // The server reply is parsed as HttpResult<String>, and a state of "1" counts
                    // as success: the compressed copies in the upload directory are deleted, a
                    // toast is shown, the screen is popped and a "com.yu.sx" broadcast is sent;
                    // any other state shows the server's message instead.
                    if ("1".equals(data.getState())){
                        DataCleanManager.deleteDir(new File(getFilePath()));
                        ToastUtils.showToast("发布成功!",100);
                        getActivity().onBackPressed();
                        Intent intent=new Intent();
                        intent.setAction("com.yu.sx");
                        getActivity().sendBroadcast(intent);
                    }else {
                        ToastUtils.showToast(data.getMsg(),100);
                    }
                }
            }
            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.iv_jiazhao_zhenmian, R.id.iv_jiazhao_fanmian, R.id.iv_xingshizheng,R.id.iv_baoxian})
    public void myClick(View v){
        switch (v.getId()){
            case R.id.btn_commit:
                // Car details are not held by this fragment; they are read back from the "carInfo"
                // preferences file written by the other steps, with every missing key read as an
                // empty string.
                SharedPreferences sp = getActivity().getSharedPreferences("carInfo", Context.MODE_PRIVATE);

                String brandId = sp.getString("brandId","");
                String brandName = sp.getString("brandName","");
                String seriesId = sp.getString("seriesId","");
                String seriesName = sp.getString("seriesName","");
                String modelId = sp.getString("modelId","");
                String modelName = sp.getString("modelName","");
                String carName = sp.getString("carName","");
                String carId = sp.getString("carId","");
                String chejiahao = sp.getString("chejiahao","");
                String cartype = sp.getString("cartype","");
                String color = sp.getString("color","");
                String peizhi = sp.getString("peizhi","");
                String pzid = sp.getString("pzid","");
                String carnum = sp.getString("carnum","");
                String door = sp.getString("door","");
                String dongli = sp.getString("dongli","");
                String youhao = sp.getString("youhao","");
                String gearbox = sp.getString("gearbox","");
                // The stored gearbox label is mapped to the server value: "自动" (automatic) becomes
                // "auto" and any other value, including empty, becomes "semi".
                if("自动".equals(gearbox)){
                    gearbox="auto";
                }else {
                    gearbox="semi";
                }
                String mainAreaId=sp.getString("mainAreaId","");
                String mainAreaName=sp.getString("mainAreaName","");
                String areaIds=sp.getString("areaIds","");
                String areaName=sp.getString("areaName","");
                String price = sp.getString("price","");
                String zhekou36 = sp.getString("zhekou36","");
                String zhekou7_29 = sp.getString("zhekou7_29","");
                String zhekou_30 = sp.getString("zhekou_30","");
                String area = sp.getString("area","");
                String address = sp.getString("address","");
                String lnglat = sp.getString("lnglat","");
                String time = sp.getString("tztime","");
                String mile = sp.getString("mile","");
                // The "不限" (unlimited) mileage choice is sent as "0", which later exempts the
                // per-mile price from the required check.
                if ("不限".equals(mile)){
                    mile="0";
                }
                String mileMoney = sp.getString("mileMoney","");
                String isjichang = sp.getString("isjichang","");
                String desc = sp.getString("desc","");
                String zzdesc = sp.getString("zzdesc","");
                String imgsData = sp.getString("imgsData","");

                String userName=etUserName.getText()+"";
                String jiazhaonum=etJiazhaonum.getText()+"";
                String tel=etTel.getText()+"";
                String wechat=etWeixin.getText()+"";
                String email=etMailbox.getText()+"";

                // Checks run in a fixed order and stop at the first failure, showing one toast.
                // Car fields also pass index 0, 1 or 2 to the host's setChioceItem, grouped by
                // step (car data 0, pricing and location 1, description and images 2). The cast
                // means this fragment must be hosted by ReleaseActivity.
                if (TextUtils.isEmpty(brandId)||TextUtils.isEmpty(seriesId)||TextUtils.isEmpty(modelId)){
                    ToastUtils.showToast("请选择汽车品牌!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(carName)){
                    ToastUtils.showToast("请输入汽车名字!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(carId)){
                    ToastUtils.showToast("请输入车牌号!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(chejiahao)){
                    ToastUtils.showToast("请输入车架号!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(cartype)){
                    ToastUtils.showToast("请选择类型!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(color)){
                    ToastUtils.showToast("请选择颜色!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                } else if (TextUtils.isEmpty(peizhi)){
                    ToastUtils.showToast("请选择配置!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(carnum)){
                    ToastUtils.showToast("请选择车座!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(door)){
                    ToastUtils.showToast("请选择车门!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(dongli)){
                    ToastUtils.showToast("请选择动力!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                } else if (TextUtils.isEmpty(youhao)){
                    ToastUtils.showToast("请填写油耗!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                } else if (TextUtils.isEmpty(gearbox)){
                    ToastUtils.showToast("请选择变速箱!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(0);
                }else if (TextUtils.isEmpty(price)){
                    ToastUtils.showToast("请输入价格！",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                } else if (TextUtils.isEmpty(zhekou36)){
                    ToastUtils.showToast("请输入3-6天折扣",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (TextUtils.isEmpty(zhekou7_29)){
                    ToastUtils.showToast("请输入7-29天折扣",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                } else if (TextUtils.isEmpty(zhekou_30)){
                    ToastUtils.showToast("请输入30天以上折扣",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (TextUtils.isEmpty(area)){
                    ToastUtils.showToast("请选择区域",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (TextUtils.isEmpty(address)){
                    ToastUtils.showToast("请填写地址",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (TextUtils.isEmpty(lnglat)){
                    ToastUtils.showToast("请选择经纬度",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (TextUtils.isEmpty(mile)){
                    ToastUtils.showToast("请选择英里数",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (!"0".equals(mile)&&TextUtils.isEmpty(mileMoney)){
                    ToastUtils.showToast("请填写英里金额",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(1);
                }else if (TextUtils.isEmpty(desc)){
                    ToastUtils.showToast("请填写备注描述!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(2);
                }else if (TextUtils.isEmpty(imgsData)){
                    ToastUtils.showToast("请上传5-9张图片!",100);
                    ((ReleaseActivity)getActivity()).setChioceItem(2);
                }else if(TextUtils.isEmpty(userName)){
                    ToastUtils.showToast("请输入车主姓名",100);
                }else if(TextUtils.isEmpty(jiazhaonum)){
                    ToastUtils.showToast("请输入驾照号",100);
                }else if(TextUtils.isEmpty(tel)){
                    ToastUtils.showToast("请输入联系电话",100);
                }else if(TextUtils.isEmpty(wechat)){
                    ToastUtils.showToast("请输入微信号",100);
                }else if(TextUtils.isEmpty(email)){
                    ToastUtils.showToast("请输入邮箱",100);
                }else if (paths.size()<=0){
                    ToastUtils.showToast("请选择驾照正面照片",100);
                }else if (paths2.size()<=0){
                    ToastUtils.showToast("请选择驾照反面照片",100);
                }else if (paths3.size()<=0){
                    ToastUtils.showToast("请选择行驶证照片",100);
                }else if (paths4.size()<=0){
                    ToastUtils.showToast("请选择保险卡照片",100);
                }else {
                    // The stored coordinate string is split on a comma, first part as longitude
                    // and second as latitude; for example "113.2,23.1" sends lon "113.2" and lat
                    // "23.1".
                    String[] lngLat = lnglat.split(",");
                    HashMap<String, String> parms = new HashMap<>();
                    // An empty id is sent with every request built here.
                    parms.put("id","");
                    parms.put("brandId",brandId);
                    parms.put("brandName",brandName);
                    parms.put("seriesId",seriesId);
                    parms.put("seriesName",seriesName);
                    parms.put("modelId",modelId);
                    parms.put("carName",carName);
                    parms.put("carNo",carId);
                    parms.put("vinNo",chejiahao);
                    parms.put("carType",cartype);
                    parms.put("color",color);
                    parms.put("featureIds",pzid);
                    parms.put("featureName",peizhi);
                    // Only the first character of the seat label is kept, so "5座" becomes "5"; a
                    // two-digit seat count would be cut to one digit.
                    parms.put("seat",carnum.substring(0,1));
                    // The "门" (door) suffix is stripped, turning "4门" into "4".
                    parms.put("door",door.replaceAll("门",""));
                    parms.put("power",dongli);
                    parms.put("gearBoc",gearbox);
                    parms.put("kmpl",youhao);
                    parms.put("price",price);
                    parms.put("firstDiscount",zhekou36);
                    parms.put("secondDiscount",zhekou7_29);
                    parms.put("thirdDiscount",zhekou_30);
                    parms.put("mainAreaId",mainAreaId);
                    parms.put("mainAreaName",mainAreaName);
                    parms.put("areaIds",areaIds);
                    parms.put("areaName",areaName);
                    parms.put("address",address);
                    parms.put("lon",lngLat[0]);
                    parms.put("lat",lngLat[1]);
                    parms.put("timeStr",time);
                    parms.put("limitMiles",mile);
                    parms.put("milePrice",mileMoney);
                    parms.put("isAirport",isjichang);
                    parms.put("remarks",desc);
                    parms.put("intro",zzdesc);
                    parms.put("carImgs",imgsData);
                    parms.put("ownerName",userName);
                    parms.put("driveLicence",jiazhaonum);
                    parms.put("linkPhone",tel);
                    parms.put("mail",email);
                    parms.put("wechatNo",wechat);

                    // The map is handed on unchanged; the actual network call happens only after
                    // compression finishes, inside the Luban callback.
                    compressImg(parms);
                }
                break;
            case R.id.iv_jiazhao_zhenmian:
                // Marks slot 1 so the shared callBack knows which list and ImageView the picked
                // photo belongs to; the current paths list is passed in along with the callback.
                tag=1;
                GalleryConfig config = SelectPicUtils.getInstance(getActivity()).initSelectPic(paths,MAXNUM,callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(getActivity());
                break;
            case R.id.iv_jiazhao_fanmian:
                tag=2;
                GalleryConfig config2 = SelectPicUtils.getInstance(getActivity()).initSelectPic(paths2,MAXNUM,callBack);
                GalleryPick.getInstance().setGalleryConfig(config2).open(getActivity());
                break;
            case R.id.iv_xingshizheng:
                tag=3;
                GalleryConfig config3 = SelectPicUtils.getInstance(getActivity()).initSelectPic(paths3,MAXNUM,callBack);
                GalleryPick.getInstance().setGalleryConfig(config3).open(getActivity());
                break;
            case R.id.iv_baoxian:
                tag=4;
                GalleryConfig config4 = SelectPicUtils.getInstance(getActivity()).initSelectPic(paths4,MAXNUM,callBack);
                GalleryPick.getInstance().setGalleryConfig(config4).open(getActivity());
                break;
        }
    }
    /**
     * Shared between myClick and callBack: the last tapped image view decides where the next
     * picker result goes, starting at 1 (licence front).
     */
    private int tag=1;
    IHandlerCallBack callBack=new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            switch (tag){
                case 1:
                    paths.clear();
                    paths.addAll(photoList);
                    ImageLoadUtils.showImageView(getActivity(), R.drawable.ic_stub,paths.get(0),ivJiazhaoZhenmian);
                    break;
                case 2:
                    paths2.clear();
                    paths2.addAll(photoList);
                    ImageLoadUtils.showImageView(getActivity(), R.drawable.ic_stub,paths2.get(0),ivJiazhaoFanmian);
                    break;
                case 3:
                    paths3.clear();
                    paths3.addAll(photoList);
                    ImageLoadUtils.showImageView(getActivity(), R.drawable.ic_stub,paths3.get(0),ivXingshizheng);
                    break;
                case 4:
                    paths4.clear();
                    paths4.addAll(photoList);
                    ImageLoadUtils.showImageView(getActivity(), R.drawable.ic_stub,paths4.get(0),ivBaoxian);
            }

        }

        @Override
        public void onError() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Starts the loading indicator, collects all four slots' paths in slot order, and compresses
     * them asynchronously; the returned list is the front-licence slot only, and the upload itself
     * is triggered from the callback, not from this return value.
     */
    private List<String> compressImg(HashMap<String, String> parms) {

        startLoading();
        List<String> imgs=new ArrayList<>();
        imgs.addAll(paths);
        imgs.addAll(paths2);
        imgs.addAll(paths3);
        imgs.addAll(paths4);

        // Collects compressed output paths as Luban reports each file; the shared count is what
        // signals that the batch is complete.
        final List<String> comppaths=new ArrayList<>();
        Luban.with(getActivity())
                .load(imgs)                     //传人要压缩的图片列表
                .ignoreBy(100)                  //忽略不压缩图片的大小
                .setTargetDir(getFilePath())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtil.e("TAG-path",file.getAbsolutePath());
                        // The request is sent once the number of compressed files equals the
                        // number of selected images; with four slots of one photo each, the fourth
                        // onSuccess triggers the upload, under the multipart field name "file".
                        comppaths.add(file.getAbsolutePath());
                        if (comppaths.size()==imgs.size()){
                            uploadMultiFile.MultiUploadfile(InterfaceData.SEND_URL_RELEASE,parms,"file",comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any compression error closes the spinner and shows a toast, and no
                        // upload is attempted.
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
        return paths;

    }
    /**
     * Returns the "upload/" directory under external storage, creating it with mkdir (one level
     * only) if absent; it is both Luban's output directory and the directory deleted after a
     * successful upload.
     */
    private static String getFilePath() {
        File sd = Environment.getExternalStorageDirectory();
        String path = sd.getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists())
            file.mkdir();
        return path;
    }

}
