/*
 * Records the car's condition when it is returned: the user picks one photo for each of five fixed
 * views (dashboard, front, back, left, right) and up to six extra photos, and each picked batch is
 * compressed and uploaded. The string the server sends back for an upload is stored in that view's
 * slot, and on submit the remark and all slot values are posted in one request. The field tag ties
 * the steps together: a click sets it, and the picker callback and the upload listener both read
 * it to decide which slot they fill. After a successful submission the activity sets result code
 * 101 and closes.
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
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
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
import com.quadevan.carrenting.model.CarownerOrderModel;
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
 * 还车时，车况记录
 */

public class CarconditionBackcarActivity extends BaseActivity {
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
    /**
     * Upper limit for the extra-photo grid, passed both to its adapter and to the picker opened
     * from it.
     */
    private static final int MAXNUM = 6;
    private ImagePublishAdapter adapter;
    /**
     * Both lists are handed to the adapter by reference, so the picker callback clears and refills
     * these same instances rather than assigning new lists; paths also feeds the picker and the
     * empty check on submit.
     */
    private List<ImageItem> imgs = new ArrayList<>();
    private List<String> paths = new ArrayList<>();
    private UploadMultiFile uploadMultiFile;

    /**
     * Each holds the string returned by the upload endpoint for its slot; empty means nothing
     * uploaded yet, and empty values are still posted on submit.
     */
    private String dashboardImg = "", frontImg = "", afterImg = "", leftImg = "", rightImg = "", otherImg = "";// 4个角 ，其他照片的上传
    /**
     * Slot the current pick and upload belong to: -1 extra grid, 0 dashboard, 1 front, 2 back, 3
     * left, 4 right; written on click, read later by the picker callback and the upload listener.
     */
    private int tag = 0;
    private String id = "";// 订单ID
    /**
     * Sent as "1" only when the remark, all five slot strings and the extra paths are all empty;
     * otherwise sent as an empty string.
     */
    private String isNothing = "";// 1表示一个都没有
    private String carid = "";
    private CarownerOrderModel model = null;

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

        model = new CarownerOrderModel(this);
        uploadMultiFile = new UploadMultiFile(this);
        adapter = new ImagePublishAdapter(CarconditionBackcarActivity.this, imgs, paths, MAXNUM);
        gvOtherImg.setAdapter(adapter);
        // Both values come from the starting intent's extras and default to empty strings when a
        // key is missing.
        id = getIntent().getExtras().getString("id", "");// 订单的ID
        carid = getIntent().getExtras().getString("carid", "");
    }

    @Override
    public void addListener() {
        super.addListener();
        // Receives the result of every batch upload started by compressImg, whatever slot it was
        // for.
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                stopLoading();
                // The anonymous subclass keeps the generic type HttpResult<String>, so Gson parses
                // the data field as a String.
                Type type = new TypeToken<HttpResult<String>>() {
                }.getType();
                HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
                // State "1" is success; the returned string goes to the slot tag names now, e.g.
                // tag 2 stores it in afterImg.
                if ("1".equals(data.getState())) {
                    switch (tag) {
                        case -1:
                            // All extra photos go up in a single request, so one returned string
                            // covers the whole set.
                            otherImg = data.getData();
                            break;
                        case 0:
                            dashboardImg = data.getData();
                            break;
                        case 1:
                            frontImg = data.getData();
                            break;
                        case 2:
                            afterImg = data.getData();
                            break;
                        case 3:
                            leftImg = data.getData();
                            break;
                        case 4:
                            rightImg = data.getData();
                            break;
                    }
                } else {
                    ToastUtils.showToast(data.getMsg(), 100);
                }
                // The compressed copies are deleted after every upload response, successful or
                // not, because the originals are not touched.
                DataCleanManager.deleteDir(new File(getFilePath()));
            }

            @Override
            public void UoloadFail(IOException e) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        // Request code 15 matches the submit call in myClick; responses with other codes are
        // ignored here.
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object response, int what) {
                if (15 == what) {
                    HttpResult<String> data = (HttpResult<String>) response;
                    if ("1".equals(data.getState())) {
                        // Result code 101 tells the calling screen the return record was saved
                        // before this screen closes.
                        setResult(101);
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int what) {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        gvOtherImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell one past the last image, the add cell, opens the picker; taps on
                // existing images do nothing here.
                if (position == imgs.size()) {// 选照片的添加
                    tag = -1;
                    // The picker gets the current paths list and the MAXNUM limit for this grid.
                    GalleryConfig config = SelectPicUtils.getInstance(CarconditionBackcarActivity.this)
                            .initSelectPic(paths, MAXNUM, callBack);
                    GalleryPick.getInstance().setGalleryConfig(config).open(CarconditionBackcarActivity.this);
                }
            }
        });
    }

    /**
     * One callback serves all six pickers; tag tells it which one was opened.
     */
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {

            switch (tag) {
                case -1:
                    // A new selection replaces the whole set: keeping 4 photos after having had 3
                    // leaves exactly 4 items in both lists.
                    imgs.clear();
                    paths.clear();
                    paths.addAll(photoList);
                    for (int i = 0; i < photoList.size(); i++) {
                        ImageItem img = new ImageItem();
                        img.sourcePath = photoList.get(i);
                        imgs.add(img);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // 这几张图片的地址在上传成功后才记下
                case 0:
                    // The old value is cleared first, so if the new upload fails the slot is empty
                    // instead of still holding the previous photo's string.
                    dashboardImg = "";
                    break;
                case 1:
                    frontImg = "";
                    break;
                case 2:
                    afterImg = "";
                    break;
                case 3:
                    leftImg = "";
                    break;
                case 4:
                    rightImg = "";
                    break;
            }
            // Every picked batch, for any slot, is compressed and then uploaded from compressImg.
            compressImg(photoList);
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

    @OnClick({R.id.layout_dashboard, R.id.layout_front, R.id.layout_after, R.id.layout_left,
            R.id.layout_right, R.id.btn_title_left, R.id.btn_commit})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.layout_dashboard:
                tag = 0;
                // Each single-view slot opens the picker with a fresh empty list and a limit of 1.
                GalleryConfig config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(CarconditionBackcarActivity.this);
                break;
            case R.id.layout_front:
                tag = 1;
                config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(CarconditionBackcarActivity.this);
                break;
            case R.id.layout_after:
                tag = 2;
                config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(CarconditionBackcarActivity.this);
                break;
            case R.id.layout_left:
                tag = 3;
                config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(CarconditionBackcarActivity.this);
                break;
            case R.id.layout_right:
                tag = 4;
                config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(CarconditionBackcarActivity.this);
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // Appending "" turns the Editable into a String.
                String remark = etInputRemarks.getText() + "";
                if (TextUtils.isEmpty(remark) && TextUtils.isEmpty(dashboardImg) && TextUtils.isEmpty(frontImg)
                        && TextUtils.isEmpty(afterImg) && TextUtils.isEmpty(leftImg) && TextUtils.isEmpty(rightImg)
                        && paths.size() <= 0) {
                    isNothing = "1";
                } else {
                    isNothing = "";
                }
                // Slots that were never filled are posted as empty strings rather than left out.
                HashMap<String, String> parms = new HashMap<>();
                parms.put("indentId", id);
                parms.put("carId", carid);
                parms.put("type", "return");
                parms.put("remark", remark);
                parms.put("dashboardImg", dashboardImg);
                parms.put("carFrontImg", frontImg);
                parms.put("carBackImg", afterImg);
                parms.put("carLeftImg", leftImg);
                parms.put("carRightImg", rightImg);
                parms.put("environmentImgs", otherImg);
                parms.put("isNothing", isNothing);
                // Code 15 routes the response to the backData branch set up in addListener.
                model.sendpostNetwork(15, InterfaceData.DO_ADD_RETURN_CHEKUANG, parms);
                break;
        }
    }

    /**
     * 压缩图片
     *
     * @param imgs
     * @return
     */
    private List<String> compressImg(final List<String> imgs) {
        // The loading indicator is hidden by the upload listener or by the compression error
        // callback below.
        startLoading();
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(imgs)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression.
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
                        // Luban reports each file separately; the upload starts once the count
                        // matches the input, e.g. after the third callback for 3 photos.
                        comppaths.add(file.getAbsolutePath());
                        if (comppaths.size() == imgs.size()) {
                            uploadMultiFile.MultiUploadfile(InterfaceData.SEND_URL_UPLOADIMG, null, "file", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
        // The list is filled asynchronously, so it is usually still empty here; the caller ignores
        // the return value.
        return comppaths;
    }

    /**
     * 压缩后的图片路径（自定义）
     *
     * @return
     */
    private static String getFilePath() {
        // Compressed files go to an upload folder under external storage; mkdir creates only that
        // last folder, and its result is not checked.
        File sd = Environment.getExternalStorageDirectory();
        String path = sd.getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path;
    }
}
