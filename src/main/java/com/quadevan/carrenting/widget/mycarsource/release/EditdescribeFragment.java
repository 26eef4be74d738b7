/*
 * A release-flow step that collects a required description, an optional second remark and 5–9
 * photos, then uploads the photos and saves the results. Photos are picked through GalleryPick,
 * and its callback refills the imgs and paths lists that the grid adapter shares. On commit, the
 * inputs are validated and the photos compressed with Luban into an upload folder on external
 * storage. After the last compressed file arrives, all of them are uploaded, and the reply goes to
 * handler. A success state saves both texts and the returned image data to the "carInfo"
 * preferences, moves the ReleaseActivity to item 3 and deletes the compressed folder. initData
 * must run before a reply arrives, because handler writes through editor.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.UploadFile;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditdescribeFragment extends BaseFrament {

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

    /**
     * Built over the same imgs and paths lists that the picker callback changes, so changing those
     * lists and calling notifyDataSetChanged is all it takes to refresh the grid.
     */
    private ImagePublishAdapter adapter;
    /**
     * Holds one ImageItem per entry of paths, in the same order, for the grid to display.
     * onSuccess of callBack rebuilds both lists together.
     */
    private List<ImageItem> imgs = new ArrayList<>();
    /**
     * Raw file paths of the current selection. They are passed to the picker, used for the
     * 5–MAXNUM count check and used as Luban's input list.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Created in initData. The handler uses it to save the description fields and the uploaded
     * image data.
     */
    private SharedPreferences.Editor editor;

    /**
     * Upper limit on selected images, passed to both the adapter and the picker and checked on
     * commit.
     */
    private static final int MAXNUM = 9;
    /**
     * Set when compression starts. The handler logs whole seconds elapsed using integer division,
     * so 4500 ms logs as "4S".
     */
    long start;
    private String imgsData = "";

    /**
     * Every message first hides the loading indicator, whatever its code. what 200 carries the
     * upload reply as msg.obj, and 403 reports that there is no network.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            stopLoading();
            switch (msg.what) {
                case 200:
                    LogUtil.v("TAG-TIME", (System.currentTimeMillis() - start) / 1000 + "S");
                    // String concatenation turns msg.obj, whatever its type, into the JSON text
                    // that is parsed below.
                    String result = msg.obj + "";
                    if (!TextUtils.isEmpty(result)) {
                        // The anonymous TypeToken subclass captures the full generic type
                        // HttpResult<String>, so the parser fills data as a String instead of
                        // losing the type argument.
                        Type type = new TypeToken<HttpResult<String>>() {
                        }.getType();
                        HttpResult<String> data = GsonUtils.gsonJson(result, type);
                        // Only state "1" counts as success. Any other state shows the reply's msg
                        // and leaves the preferences and the compressed files untouched.
                        if ("1".equals(data.getState())) {
                            imgsData = data.getData();
                            editor.putString("desc", etInputRemarks.getText() + "");
                            editor.putString("zzdesc", etChezuRemarks.getText() + "");
                            editor.putString("imgsData", imgsData);
                            // commit() writes synchronously, so the values are stored before the
                            // activity switches to the next item.
                            editor.commit();
                            ((ReleaseActivity) getActivity()).setChioceItem(3);
                            //删除压缩图片
                            DataCleanManager.deleteDir(new File(getFilePath()));
                        } else {
                            ToastUtils.showToast(data.getMsg(), 100);
                        }
                    }
                    break;
                case 403:
                    // The "no network" message is taken from string resources.
                    ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_editdescribe;
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment hides its own title bar and labels its commit button with a fixed string.
        btnCommit.setText("下一步");
        titleBar.setVisibility(View.GONE);
        // MAXNUM is given to the adapter so the grid and the commit check share the same cap.
        adapter = new ImagePublishAdapter(getActivity(), imgs, paths, MAXNUM);
        gvOtherImg.setAdapter(adapter);
        // Only the editor is kept. This fragment writes to the "carInfo" file but never reads it.
        SharedPreferences sp = getActivity().getSharedPreferences("carInfo",Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @OnClick({R.id.btn_commit})
    public void myClick(View view) {
        // Only the description (etInputRemarks) is required; etChezuRemarks may be empty. For
        // example, a filled description with 4 photos shows the count toast, and nothing is
        // compressed.
        switch (view.getId()) {
            case R.id.btn_commit:
                String desc = "" + etInputRemarks.getText();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showToast("请填写备注描述!", 100);
                    break;
                }
                if (paths.size() < 5 || paths.size() > MAXNUM) {
                    ToastUtils.showToast("请上传5-9张图片!", 100);
                    break;
                }
                // The list that compressImg returns is ignored. Everything after this point
                // happens asynchronously through the compress listener and the handler.
                compressImg();
                break;
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        gvOtherImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a click at the position just past the last image opens the picker. Clicks
                // on existing images are ignored.
                if (position == imgs.size()) {
                    // The current paths and MAXNUM go into the picker configuration, along with
                    // callBack, which receives the result.
                    GalleryConfig config = SelectPicUtils.getInstance(getActivity()).initSelectPic(paths, MAXNUM, callBack);
                    GalleryPick.getInstance().setGalleryConfig(config).open(getActivity());
                }
            }
        });
    }

    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<String> photoList) {
            // The picker result replaces the previous selection instead of adding to it, so both
            // lists are cleared before being refilled from photoList.
            imgs.clear();
            paths.clear();
            paths.addAll(photoList);
            for (int i = 0; i < photoList.size(); i++) {
                ImageItem img = new ImageItem();
                img.sourcePath = photoList.get(i);
                imgs.add(img);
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

    // 图片压缩
    private List<String> compressImg() {
        // The loading indicator stays on until handler receives a message or the compress listener
        // reports an error.
        startLoading();
        start = System.currentTimeMillis();
        // Collects output paths as Luban reports each finished file. It is final because the
        // anonymous listener below captures it.
        final List<String> comppaths = new ArrayList<>();
        Luban.with(getActivity())
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths that are empty or end in ".gif" (in any letter case) are excluded
                        // from compression.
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
                        comppaths.add(file.getAbsolutePath());
                        // Upload starts only when the output count equals the input count. With 6
                        // selected photos, the 6th onSuccess call triggers it.
                        if (comppaths.size() == paths.size()) {
                            // The upload posts its reply to handler, which decides what to do with
                            // the result.
                            UploadFile.Upload(getActivity(), InterfaceData.SEND_URL_UPLOADIMG, null, "file", comppaths, handler); // 全部压缩完成后上传图片
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any single compression failure hides the loader and shows a toast. Files
                        // that were already compressed are not uploaded.
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
        // Returns the input list, not the compressed paths.
        return paths;
    }

    /**
     * Returns the external storage root plus "/upload/". This folder is both Luban's target
     * directory and the folder deleted after a successful upload. mkdir creates only this last
     * folder level.
     */
    private static String getFilePath() {
        File sd = Environment.getExternalStorageDirectory();
        String path = sd.getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        return path;
    }
}
