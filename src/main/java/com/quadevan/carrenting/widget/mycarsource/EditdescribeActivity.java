/*
 * Lets the user edit a car's remarks, its rental-side intro text and its set of pictures, and then
 * sends the changes to the server. initData fills the form from the CarDetailsEntity in the "data"
 * extra and lists the car's existing server images in imgs. The gallery callback appends newly
 * picked local files to both imgs and paths. On commit the code validates the input and builds
 * form parameters, including the images marked for deletion. When there are new files, it
 * compresses them before uploading. The upload listener parses the reply and, on success, closes
 * the screen with result code 101.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.selectimage.ImageItem;
import com.common.myapplibrary.selectimage.ImagePublishAdapter;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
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
 * 图片及描述页面
 */

public class EditdescribeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input_remarks)
    EditText etInputRemarks;
    @BindView(R.id.et_chezu_remarks)
    EditText etChezuRemarks;
    @BindView(R.id.gv_other_img)
    MyGridView gvOtherImg;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private ImagePublishAdapter adapter;
    /**
     * Every image shown, both existing server images and new picks; its size is what the 5–9 check
     * on commit counts.
     */
    private List<ImageItem> imgs = new ArrayList<>();
    /**
     * Only the local files picked on this screen; when it is not empty, compression has to finish
     * before the upload starts.
     */
    private List<String> paths = new ArrayList<>();
    private UploadMultiFile uploadMultiFile;
    /**
     * Sent as the "id" parameter to say which car is being updated.
     */
    private String carId="";
    /**
     * Caps the total number of pictures, and also how many more the picker may return: MAXNUM
     * minus the current count.
     */
    private static final int MAXNUM = 9;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_editdescribe;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("图片及描述");
        setImmerseLayout(titleBar.layout_title);

        uploadMultiFile=new UploadMultiFile(this);

        adapter = new ImagePublishAdapter(this, imgs, paths,MAXNUM);
        gvOtherImg.setAdapter(adapter);

        // The extra must be a CarDetailsEntity; if it is missing, data is null and getId throws a
        // NullPointerException.
        CarDetailsEntity  data= (CarDetailsEntity) getIntent().getSerializableExtra("data");
        carId=data.getId();
        etInputRemarks.setText(data.getRemarks());
        etChezuRemarks.setText(data.getIntro());
        // getCarImgs is split on commas; for example "a.jpg,b.jpg" gives two items, with source
        // paths Constants.SERVERIP+"a.jpg" and Constants.SERVERIP+"b.jpg" and thumbnails of the
        // bare names. These get no entry in paths, so they are not uploaded again.
        if (!TextUtils.isEmpty(data.getCarImgs())){
            String strings[] = data.getCarImgs().split(",");
            imgs.clear();
            for (int i=0;i<strings.length;i++){
                ImageItem image=new ImageItem();
                image.setSourcePath(Constants.SERVERIP+strings[i]);
                image.setThumbnailPath(strings[i]);
                imgs.add(image);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.btn_title_left, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // The empty-string concatenation turns each Editable into a String; only the
                // remarks are required, and the intro text may be empty.
                String desc=""+etInputRemarks.getText();
                String zzdesc=""+etChezuRemarks.getText();
                if (TextUtils.isEmpty(desc)){
                    ToastUtils.showToast("请填写备注描述!", 100);
                    return;
                }
                // The count covers old and new images together, for example 3 existing plus 1
                // picked gives 4, which is rejected.
                if (imgs.size()<5||imgs.size()>MAXNUM){
                    ToastUtils.showToast("请上传5-9张图片!", 100);
                    return;
                }

                HashMap<String,String> parms=new HashMap<>();
                parms.put("id",carId);

                parms.put("remarks",desc);
                parms.put("intro",zzdesc);



                List<String> delPaths = adapter.getDelPaths();
                // "1" is sent when nothing was removed; otherwise the removed paths are joined
                // with commas, for example [x, y] becomes "x,y".
                String del="1";
                if (delPaths!=null&&delPaths.size()>0){
                    del="";
                    for (int j = 0; j <delPaths.size() ; j++) {
                        if (TextUtils.isEmpty(del)){
                            del=delPaths.get(j);
                        }else {
                            del=del+","+delPaths.get(j);
                        }
                    }
                    LogUtil.v("TAG-DEL",del);
                }
                parms.put("delCarImgs",del);


                // With no new files, the upload starts right away with a null file list; otherwise
                // compressImg starts it once every file is compressed.
                if (paths.size()>0){
                    compressImg(parms);
                }else {
                    uploadMultiFile.MultiUploadfile(InterfaceData.SEND_URL_UPDATAIMG,parms,"file",null);
                }
                break;
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        gvOtherImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position just past the last image opens the picker, for example with 6
                // images it allows at most 3 more; taps on the images themselves do nothing here.
                if (position==imgs.size()){
                    GalleryConfig config= SelectPicUtils.getInstance(EditdescribeActivity.this)
                            .initSelectPic(new ArrayList<String>(),MAXNUM-imgs.size(),callBack);
                    GalleryPick.getInstance().setGalleryConfig(config).open(EditdescribeActivity.this);
                }
            }
        });

        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String results) {
                stopLoading();
                // An empty reply only ends the loading state; nothing is parsed and no message is
                // shown.
                if (!TextUtils.isEmpty(results)){
                    Type type=new TypeToken<HttpResult<String>>(){}.getType();
                    HttpResult<String> data=GsonUtils.gsonJson(results,type);
                    // State "1" counts as success: result code 101 is set before leaving so the
                    // caller can tell that an edit happened.
                    if ("1".equals(data.getState())){
                        ToastUtils.showToast("编辑成功!", 100);
                        setResult(101);
                        onBackPressed();
                    }else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void UoloadFail(IOException e) {
                // A failed request shows the generic network message from resources, and the
                // exception text goes only to the log.
                stopLoading();
                LogUtil.e("TAG=",e.getMessage());
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    //图片回调
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        // Each batch is appended to both paths and imgs.
        @Override
        public void onSuccess(List<String> photoList) {
            paths.addAll(photoList);
            for (int i=0;i<photoList.size();i++){
                ImageItem itme=new ImageItem();
                // Local picks get only a source path; unlike server images, no thumbnail path is
                // set.
                itme.sourcePath=photoList.get(i);
                imgs.add(itme);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    /*压缩图片*/
    private void compressImg(final HashMap<String ,String> parms) {
        // Loading stays visible until the upload listener replies or compression reports an error.
        startLoading();
        // Collects one output path per successful compression; if any compression fails, this list
        // never reaches paths.size(), so the upload never starts.
        final List<String> comppaths=new ArrayList<>();
        Luban.with(this)
                .load(paths)                                   // 传入要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(getFilePath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and files ending in ".gif" (checked without regard to case)
                        // are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtil.e("TAG-path",file.getAbsolutePath());
                        comppaths.add(file.getAbsolutePath());

                        // The upload starts on the last success, for example on the third result
                        // when three files were picked, and it sends the compressed paths, not the
                        // originals.
                        if (comppaths.size()==paths.size()){
                            uploadMultiFile.MultiUploadfile(InterfaceData.SEND_URL_UPDATAIMG,parms,"file",comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();    //启动压缩
    }

    /*压缩图片存储位置*/
    private static String getFilePath() {
        // Builds "<external storage>/upload/" and creates the folder if absent; mkdir makes only
        // that last level, and the path is returned whether or not it succeeds.
        File sd = Environment.getExternalStorageDirectory();
        String fileName = sd.getAbsolutePath() + "/upload/";
        File file = new File(fileName);
        if (!file.exists())
            file.mkdir();
        return fileName;
    }
}
