/*
 * Lets a car owner edit the owner details and four document photos of one car, then submits them.
 * initData fills the form from a CarDetailsEntity passed as the "data" extra and keeps its image
 * paths. Tapping a photo sets tag to its slot and opens a one-image picker; the chosen image is
 * previewed, compressed into getFilePath() and sent through uploadMultiFile2, whose reply path
 * replaces the path of the slot tag names. Commit validates every field and posts them through
 * uploadMultiFile. Success clears the compressed images and closes the screen with result 101.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarDetailsEntity;
import com.quadevan.carrenting.info.Constants;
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

/**
 * Description : 车主信息编辑
 */

public class EditAuthenticationActivity extends BaseActivity {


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
     * Taken from the passed entity and sent as "id" with the form, so the submission updates this
     * car's record.
     */
    private String carId = "";
    /**
     * uploadMultiFile only submits the final form, and uploadMultiFile2 only uploads picked
     * photos. Each has its own result listener, so the two kinds of reply are handled separately.
     */
    private UploadMultiFile uploadMultiFile;
    private UploadMultiFile uploadMultiFile2;
    /**
     * Selects the photo slot: 1 licence front, 2 licence back, 3 car licence, 4 insurance. It is
     * set in myClick and read both when the picker returns and when the upload reply arrives.
     */
    private int tag = 1;
    /**
     * These four hold server-side paths, not local files. They start as the entity's values and
     * change only when an upload reply reports state "1", so a previewed photo whose upload did
     * not succeed leaves the old path in place.
     */
    private String driveLicenceFrontImg = "";
    private String driveLicenceBackImg = "";
    private String carLicenceImg = "";
    private String insuranceImg = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_editauthentication;
    }


    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("车主认证");
        setImmerseLayout(titleBar.layout_title);
        uploadMultiFile = new UploadMultiFile(this);
        uploadMultiFile2 = new UploadMultiFile(this);

        // Every field below is read from this extra.
        CarDetailsEntity data = (CarDetailsEntity) getIntent().getSerializableExtra("data");
        carId = data.getId();
        etUserName.setText(data.getOwnerName());
        etJiazhaonum.setText(data.getDriveLicence());
        etTel.setText(data.getLinkPhone());
        etWeixin.setText(data.getWechatNo());
        etMailbox.setText(data.getMail());
        driveLicenceFrontImg = data.getDriveLicenceFrontImg();
        driveLicenceBackImg = data.getDriveLicenceBackImg();
        carLicenceImg = data.getCarLicenceImg();
        insuranceImg = data.getInsuranceImg();
        // Stored paths are joined onto Constants.SERVERIP for display.
        ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, Constants.SERVERIP+data.getDriveLicenceFrontImg(), ivJiazhaoZhenmian);
        ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, Constants.SERVERIP+data.getDriveLicenceBackImg(), ivJiazhaoFanmian);
        ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, Constants.SERVERIP+data.getCarLicenceImg(), ivXingshizheng);
        ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, Constants.SERVERIP+data.getInsuranceImg(), ivBaoxian);

    }

    @Override
    public void addListener() {
        super.addListener();
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                // An empty reply only stops the loading indicator: no toast and no state change.
                if (!TextUtils.isEmpty(result)) {

                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
                    // Only state "1" counts as success. On success the compressed copies are
                    // deleted, result code 101 is set for the caller and the screen closes. Any
                    // other state shows the server's message and keeps the form open.
                    if ("1".equals(data.getState())) {//操作成功
                        //清空压缩后的图片
                        DataCleanManager.deleteDir(new File(getFilePath()));
                        ToastUtils.showToast("修改成功!", 100);
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg() , 100);
                       }


                }
            }

            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        uploadMultiFile2.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                if (!TextUtils.isEmpty(result)) {

                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
                    // The reply's data is the stored path of the uploaded photo. tag is read now,
                    // at reply time, so it must still name the slot whose pick produced this
                    // upload. For example, tapping the insurance photo sets tag to 4, so its reply
                    // lands in insuranceImg.
                    if ("1".equals(data.getState())) {
                        switch (tag) {
                            case 1:
                                driveLicenceFrontImg = data.getData();
                                break;
                            case 2:
                                driveLicenceBackImg = data.getData();
                                break;
                            case 3:
                                carLicenceImg = data.getData();
                                break;
                            case 4:
                                insuranceImg = data.getData();
                                break;
                        }
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }


                }
            }

            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

    }

    @OnClick({R.id.btn_title_left, R.id.iv_jiazhao_zhenmian, R.id.iv_jiazhao_fanmian, R.id.iv_xingshizheng, R.id.iv_baoxian, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.iv_jiazhao_zhenmian:
                // tag must be set before the picker opens, because callBack.onSuccess and the
                // later upload reply both read it. The empty list preselects nothing, and MAXNUM
                // limits the pick to one image.
                tag = 1;
                GalleryConfig config = SelectPicUtils.getInstance(EditAuthenticationActivity.this).initSelectPic(new ArrayList<String>(), MAXNUM, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(this);
                break;
            case R.id.iv_jiazhao_fanmian:
                tag = 2;
                GalleryConfig config2 = SelectPicUtils.getInstance(EditAuthenticationActivity.this).initSelectPic(new ArrayList<String>(), MAXNUM, callBack);
                GalleryPick.getInstance().setGalleryConfig(config2).open(this);
                break;
            case R.id.iv_xingshizheng:
                tag = 3;
                GalleryConfig config3 = SelectPicUtils.getInstance(EditAuthenticationActivity.this).initSelectPic(new ArrayList<String>(), MAXNUM, callBack);
                GalleryPick.getInstance().setGalleryConfig(config3).open(this);
                break;
            case R.id.iv_baoxian:
                tag = 4;
                GalleryConfig config4 = SelectPicUtils.getInstance(EditAuthenticationActivity.this).initSelectPic(new ArrayList<String>(), MAXNUM, callBack);
                GalleryPick.getInstance().setGalleryConfig(config4).open(this);
                break;
            case R.id.btn_commit:
                String userName = etUserName.getText() + "";
                String jiazhaonum = etJiazhaonum.getText() + "";
                String tel = etTel.getText() + "";
                String wechat = etWeixin.getText() + "";
                String email = etMailbox.getText() + "";
                // Checks run in screen order and stop at the first empty value, so only one prompt
                // shows per tap. The four image checks pass when the entity already had paths,
                // even if no new photo was picked.
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast("请输入车主姓名", 100);
                    return;
                }
                if (TextUtils.isEmpty(jiazhaonum)) {
                    ToastUtils.showToast("请输入驾照号", 100);
                    return;
                }
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast("请输入联系电话", 100);
                    return;
                }
                if (TextUtils.isEmpty(wechat)) {
                    ToastUtils.showToast("请输入微信号", 100);
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast("请输入邮箱", 100);
                    return;
                }
                if (TextUtils.isEmpty(driveLicenceFrontImg)) {
                    ToastUtils.showToast("请选择驾照正面照片", 100);
                    return;
                }
                if (TextUtils.isEmpty(driveLicenceBackImg)) {
                    ToastUtils.showToast("请选择驾照反面照片", 100);
                    return;
                }
                if (TextUtils.isEmpty(carLicenceImg)) {
                    ToastUtils.showToast("请选择行驶证照片", 100);
                    return;
                }
                if (TextUtils.isEmpty(insuranceImg)) {
                    ToastUtils.showToast("请选择保险卡照片", 100);
                    return;
                }
                // Loading stays shown until uploadMultiFile reports success or failure. No files
                // are attached under the "file" part: the photos were uploaded earlier, and only
                // their server paths travel as parameters.
                startLoading();
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", carId);
                parms.put("ownerName", userName);
                parms.put("driveLicence", jiazhaonum);
                parms.put("linkPhone", tel);
                parms.put("mail", email);
                parms.put("wechatNo", wechat);
                parms.put("driveLicenceFrontImg", driveLicenceFrontImg);
                parms.put("driveLicenceBackImg", driveLicenceBackImg);
                parms.put("carLicenceImg", carLicenceImg);
                parms.put("insuranceImg", insuranceImg);
                uploadMultiFile.MultiUploadfile(InterfaceData.SEND_URL_RELEASE, parms, "file", null);
                break;
        }
    }

    /**
     * One image per pick, which is why callBack reads only photoList.get(0).
     */
    private static final int MAXNUM = 1;
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {

            // The local file is previewed in its slot right away, before compression or upload
            // finish.
            switch (tag) {
                case 1:
                    ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, photoList.get(0), ivJiazhaoZhenmian);
                    break;
                case 2:
                    ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, photoList.get(0), ivJiazhaoFanmian);
                    break;
                case 3:
                    ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, photoList.get(0), ivXingshizheng);
                    break;
                case 4:
                    ImageLoadUtils.showImageView(EditAuthenticationActivity.this, R.drawable.ic_stub, photoList.get(0), ivBaoxian);
                    break;
            }

            compressImg(photoList);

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
     * Compresses the picked images into getFilePath() with Luban and uploads them together once
     * all of them are done. Loading starts here and is stopped by uploadMultiFile2's listener or
     * by the compression error branch.
     */
    private void compressImg(List<String> imgs) {
        startLoading();
        // Collects output paths for this call only, so earlier picks never join the batch.
        final List<String> comppaths = new ArrayList<>();

        Luban.with(this)
                .load(imgs)                     //传人要压缩的图片列表
                .ignoreBy(100)                 //设置忽略压缩的大小
                .setTargetDir(getFilePath())    //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {        //忽略空路径和gif图片
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs, matched case-insensitively, are kept out of
                        // compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                        LogUtil.e("TAG-path", file.getAbsolutePath());
                        // onSuccess fires once per output file, and the upload starts only when
                        // the count matches the input size. With one picked photo, the first
                        // callback gives size 1 == 1 and sends it.
                        comppaths.add(file.getAbsolutePath());
                        if (comppaths.size() == imgs.size())
                            uploadMultiFile2.MultiUploadfile(InterfaceData.SEND_URL_UPLOADIMG, null, "file", comppaths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression error nothing is uploaded for this pick, and the slot's
                        // stored path stays unchanged.
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();

    }

    //获取压缩后存储图片的路径
    private static String getFilePath() {
        // Returns the external storage root plus "/upload/", creating that directory when absent.
        // The same path is Luban's output directory and the directory deleted after a successful
        // submit. mkdir creates only the last level, and the path is returned whether or not
        // creation succeeded.
        File sd = Environment.getExternalStorageDirectory();
        String path = sd.getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path;

    }


}
