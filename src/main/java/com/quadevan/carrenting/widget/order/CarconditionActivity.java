/*
 * Collects a car's condition before pickup and uploads it with the order id. It takes five
 * required photos (dashboard, front, back, left side and right side), up to six optional extra
 * photos and a remark. Each photo slot and the extra-photo grid open the same gallery picker, and
 * the shared tag field records which one was opened so that the single callBack knows where the
 * result belongs. On commit the five slots are checked in order and every image is compressed into
 * the upload folder. One multipart upload runs once the last compressed file is ready, and its
 * response decides whether the screen closes with result 102.
 */
package com.quadevan.carrenting.widget.order;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.ImageItem;
import com.common.myapplibrary.selectimage.ImagePublishAdapter;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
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

/**
 * 类描述：车况
 */
public class CarconditionActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input_remarks)
    EditText etInputRemarks;

    @BindView(R.id.iv_dashboard)
    ImageView ivDashboard;
    @BindView(R.id.layout_dashboard)
    FrameLayout layoutDashboard;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.layout_front)
    FrameLayout layoutFront;
    @BindView(R.id.iv_after)
    ImageView ivAfter;
    @BindView(R.id.layout_after)
    FrameLayout layoutAfter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.layout_left)
    FrameLayout layoutLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_right)
    FrameLayout layoutRight;
    @BindView(R.id.gv_other_img)
    MyGridView gvOtherImg;


    private ImagePublishAdapter adapter;// 其他图片适配器
    private static final int MAXNUM = 6; // 最大图片选择数量

    /**
     * Extra photos as grid items. They are kept in step with paths, which holds the same picks as
     * plain file paths and is the list compressImg appends to the upload.
     */
    private List<ImageItem> imgs = new ArrayList<>();
    private List<String> paths = new ArrayList<>();

    //仪表盘，前车身，后车身，左车身，右车身
    private String dashboardImg = "",frontImg = "",afterImg = "",leftImg = "",rightImg = "";
    /**
     * Which picker was opened last: 0 to 4 for the five slots in the order of the fields above,
     * and -1 for the extra-photo grid. It is set just before the gallery opens and read in
     * callBack.onSuccess, so a result lands in the slot whose click came last.
     */
    private int tag = 0;
    /**
     * Created in initData. addListener attaches its result listener to it, so initData must run
     * before addListener.
     */
    private UploadMultiFile uploadMultiFile;
    /**
     * Order id taken from the intent extra "id" and sent as indentId. It falls back to "" when the
     * bundle has no "id" key.
     */
    private String id = "";


    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_carcondition;
    }


    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("车况");
        setImmerseLayout(titleBar.layout_title);
        uploadMultiFile = new UploadMultiFile(this);

        // The adapter shares imgs and paths with this activity, so callBack edits those lists in
        // place and then calls notifyDataSetChanged.
        adapter = new ImagePublishAdapter(this, imgs, paths, MAXNUM);
        gvOtherImg.setAdapter(adapter);
        id = getIntent().getExtras().getString("id","");
    }

    @Override
    public void addListener() {
        super.addListener();

        // This listener is reached only after compressImg has started the upload, and each branch
        // ends the loading indicator that compressImg started.
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String json) {
                stopLoading();
                Type type = new TypeToken<HttpResult<String>>() {
                }.getType();
                HttpResult<String> data = GsonUtils.getInstance().gsonJson(json, type);
                // State "1" means the server accepted the record: result 102 tells the caller that
                // pickup succeeded, and the screen closes. Any other state shows the server's msg
                // and leaves the user on the screen to retry.
                if ("1".equals(data.getState())){
                    setResult(102);
                    onBackPressed();
                    ToastUtils.showToast("取车成功",100);
                }else {
                    ToastUtils.showToast(data.getMsg(),100);
                }
                // Compressed copies are removed from the upload folder whether or not the server
                // accepted them.
                DataCleanManager.deleteDir(new File(getFilePath()));
            }

            @Override
            public void UoloadFail(IOException e) {
                // No response arrived at all, so only the generic no-network message is shown and
                // the compressed copies stay in the folder.
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });

        gvOtherImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell one past the last picked image opens the picker. For example, with
                // two extras chosen that is position 2; taps on existing images do nothing here.
                if (position == imgs.size()) {
                    tag = -1;
                    // The current paths and the limit of six are passed in, and callBack later
                    // replaces both lists with the returned selection.
                    GalleryConfig galleryConfig = SelectPicUtils.getInstance(CarconditionActivity.this)
                            .initSelectPic(paths,MAXNUM,callBack);
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(CarconditionActivity.this);
                }
            }
        });
    }


    @OnClick({R.id.layout_dashboard, R.id.layout_front, R.id.layout_after, R.id.layout_left, R.id.layout_right,R.id.btn_commit,
            R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.layout_dashboard:
                // Each slot case sets tag before opening the picker, allows one image and turns
                // the camera option on. A fresh empty list is passed, unlike the grid, which
                // passes paths.
                tag = 0;

                GalleryConfig galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.layout_front:
                tag = 1;
                galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.layout_after:
                tag = 2;

                galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.layout_left:
                tag = 3;
                galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.layout_right:
                tag = 4;
                galleryConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                galleryConfig.getBuilder().isOpenCamera(true).build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.btn_commit:
                // Concatenating with "" turns the Editable into a String; an empty box gives "".
                String remark = "" + etInputRemarks.getText();
                // Slots are checked in the fixed order dashboard, front, back, left, right. Only
                // the first missing one is reported, and nothing is sent.
                if (TextUtils.isEmpty(dashboardImg)){
                    ToastUtils.showToast("请上传仪表盘图片",100);
                    return;
                }else if (TextUtils.isEmpty(frontImg)){
                    ToastUtils.showToast("请上前车身图片",100);
                    return;
                }else if (TextUtils.isEmpty(afterImg)){
                    ToastUtils.showToast("请上后车身图片",100);
                    return;
                }else if (TextUtils.isEmpty(leftImg)){
                    ToastUtils.showToast("请上左车身图片",100);
                    return;
                }else if (TextUtils.isEmpty(rightImg)){
                    ToastUtils.showToast("请上右车身图片",100);
                    return;
                }
                // Form fields sent along with the files: the order id, the fixed type "pick" and
                // the remark.
                HashMap<String,String> parms = new HashMap<>();
                parms.put("indentId",id);
                parms.put("type","pick");
                parms.put("remark",remark);

                // The upload itself starts only from inside the compression callbacks.
                compressImg(parms);

                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;

        }
    }

    /**
     * Shared by all six picker launches. Only onSuccess does any work, and it routes the result by
     * tag.
     */
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            switch (tag) {
                case 0:
                    // A slot picker allows one image, so only the first entry is used. The path is
                    // kept for compressImg and shown in the slot's ImageView, with ic_stub as the
                    // placeholder.
                    dashboardImg = photoList.get(0);
                    ImageLoadUtils.showImageView(CarconditionActivity.this, R.drawable.ic_stub,dashboardImg, ivDashboard);
                    break;
                case 1:
                    frontImg = photoList.get(0);
                    ImageLoadUtils.showImageView(CarconditionActivity.this, R.drawable.ic_stub,frontImg, ivFront);
                    break;
                case 2:
                    afterImg = photoList.get(0);
                    ImageLoadUtils.showImageView(CarconditionActivity.this, R.drawable.ic_stub,afterImg, ivAfter);
                    break;
                case 3:
                    leftImg = photoList.get(0);
                    ImageLoadUtils.showImageView(CarconditionActivity.this, R.drawable.ic_stub,leftImg, ivLeft);
                    break;
                case 4:
                    rightImg = photoList.get(0);
                    ImageLoadUtils.showImageView(CarconditionActivity.this, R.drawable.ic_stub,rightImg, ivRight);
                    break;
                case -1: // 选择图片
                    // The grid result is taken as the whole new selection, so both lists are
                    // rebuilt rather than appended to. For example, a returned list of 3 paths
                    // leaves exactly 3 items, whatever was there before.
                    imgs.clear();
                    paths.clear();
                    paths.addAll(photoList);

                    ImageItem imageItem;
                    for (int i = 0; i < photoList.size(); i++) {
                        imageItem = new ImageItem();
                        imageItem.sourcePath = photoList.get(i);
                        imgs.add(imageItem);
                    }
                    adapter.notifyDataSetChanged();

                    break;

            }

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


    /**
     * Builds the upload list as the five slot paths in fixed order, followed by the extras (for
     * example 5 + 2 = 7 entries), and hands it to Luban for compression into getFilePath(). The
     * local imgs hides the field of the same name. comppaths is returned at once and filled later
     * by the callbacks as files finish.
     */
    private List<String> compressImg(HashMap<String,String> parms) {
        // Stopped either by the upload listener or by onError below.
        startLoading();

        List<String> imgs = new ArrayList<>();
        imgs.add(dashboardImg);
        imgs.add(frontImg);
        imgs.add(afterImg);
        imgs.add(leftImg);
        imgs.add(rightImg);
        imgs.addAll(paths);
        LogUtil.v("TAG=",imgs.size()+"个");
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(imgs)                                                 // 传入要压缩的图片列表
                .ignoreBy(100)                                                  // 忽略不压缩图片的大小
                .setTargetDir(getFilePath())                                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression. The check lowercases
                        // the path, so ".GIF" matches too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File fs) {

                        LogUtil.e("TAG-path", fs.getAbsolutePath());
                        // One entry is added for each finished file, in the order Luban reports
                        // them.
                        comppaths.add(fs.getAbsolutePath());

                        // 全部压缩完成后再上传
                        if (comppaths.size() == imgs.size()) {
                            // Fires when the count of compressed files reaches the number of
                            // entries in the local list. All files go under the multipart field
                            // name "file", together with parms.
                            uploadMultiFile.MultiUploadfile(InterfaceData.DO_ADD_CHEKUANG, parms,"file" , comppaths);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the loading indicator, and nothing is uploaded
                        // for this commit.
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();    //启动压缩

        return comppaths;
    }

    /**
     * Returns the external storage root plus "/upload/" with a trailing slash, creating the folder
     * if it is missing; mkdir creates only that last level. The same path is Luban's target and
     * the folder deleted after a successful upload.
     */
    private static String getFilePath() { //获取压缩存放路径
        File file = Environment.getExternalStorageDirectory();
        String path = file.getAbsolutePath() + "/upload/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdir();
        }
        return path;
    }
}
