/*
 * Implements one chat conversation: it loads paged message history from the server and sends text
 * or image messages. The conversation id comes from the intent's "id" extra, and the same id goes
 * into every list request and send. History responses are handled by MessageModel's listener under
 * tag 12 and go into the shared datas list. Older pages are inserted at the top, so the newest
 * messages stay at the bottom. Sends go through UploadMultiFile as multipart uploads, and images
 * are first compressed with Luban. The shared inputType field tells the upload callback whether
 * the reply it is handling is text or an image.
 */
package com.quadevan.carrenting.widget.message;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.MessageListEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.MessageModel;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.et_input_message)
    EditText etMessage;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    /**
     * Backing list owned by this activity and shown by the adapter, kept oldest first. History
     * pages are inserted at index 0, and sent messages are appended at the end.
     */
    private List<MessageListEntity.DataBean> datas = new ArrayList<>();
    private String id = "";

    private ChatAdapter adapter;
    private UploadMultiFile uploadMultiFile;
    private MessageModel model;
    /**
     * Page number sent as "draw". It starts at 1, onLoadMore increments it, and onRefresh resets
     * it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Filled from the list response's getTotal and compared against page to decide whether
     * onLoadMore may request another page.
     */
    private int totalPage = 0;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_chat;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        model = new MessageModel(this);
        uploadMultiFile = new UploadMultiFile(this);
        setImmerseLayout();
        adapter = new ChatAdapter(this, datas, R.layout.item_layout_chat);
        list.setAdapter(adapter);
        // The conversation id is read once here and reused in every list and send request.
        id = getIntent().getExtras().getString("id", "");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("conId", id);
        parms.put("draw", page + "");
        parms.put("length", pageSize + "");
        // First history request. Tag 12 marks list requests, and the listener in addListener acts
        // only on this tag.
        model.sendgetNetwork(12, InterfaceData.GET_MSG_LIST, parms);
    }


    private class ChatAdapter extends CommonAdapter<MessageListEntity.DataBean> {

        public ChatAdapter(Context context, List<MessageListEntity.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, MessageListEntity.DataBean data) {

            RelativeLayout layout_left = holder.getView(R.id.layout_left);
            RelativeLayout layout_right = holder.getView(R.id.layout_right);

            // Timestamps are in the "yyyy-MM-dd HH:mm:ss" layout, where characters 11 to 15 are
            // the HH:mm part, so messages from today show only hour and minute and older ones show
            // the full stamp.
            if (DateUtils.isToday(data.getTime(),"yyyy-MM-dd HH:mm:ss")) {
                holder.setText(R.id.tv_time,data.getTime().substring(11,16));
            }else {
                holder.setText(R.id.tv_time,data.getTime());
            }

            // Messages with userType "sys" are drawn on the left and all others on the right. Both
            // sides are set to visible or gone each time because ListView reuses row views.
            if ("sys".equals(data.getUserType())) {
                layout_left.setVisibility(View.VISIBLE);
                layout_right.setVisibility(View.GONE);
                TextView message = holder.getView(R.id.tv_left_message);
                ImageView img = holder.getView(R.id.iv_left_img);
                if (!"img".equals(data.getType())) {
                    holder.setText(R.id.tv_left_message, data.getMsg());
                    message.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    message.setVisibility(View.GONE);
                    // For image messages the stored message text is a path relative to the server,
                    // so it is prefixed with Constants.SERVERIP to make the image URL.
                    holder.setImageByUrl(R.id.iv_left_img, Constants.SERVERIP + data.getMsg());
                }
            } else {
                layout_left.setVisibility(View.GONE);
                layout_right.setVisibility(View.VISIBLE);
                TextView message = holder.getView(R.id.tv_right_message);
                ImageView img = holder.getView(R.id.iv_right_img);
                if (!"img".equals(data.getType())) {
                    holder.setText(R.id.tv_right_message, data.getMsg());
                    message.setVisibility(View.VISIBLE);
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                    message.setVisibility(View.GONE);
                    holder.setImageByUrl(R.id.iv_right_img, Constants.SERVERIP + data.getMsg());
                }
                // The right-hand avatar is loaded from the stored "u_img" preference only when
                // that preference is not empty.
                String u_img = (String) SharedPreferencesUtils.getParam("u_img", "");
                if (!TextUtils.isEmpty(u_img)) {
                    holder.setImageByUrl(R.id.iv_right_head,Constants.SERVERIP + u_img);
                }
            }
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object response, int tag) {
                if (12 == tag) {
                    HttpResult<MessageListEntity> data = (HttpResult<MessageListEntity>) response;
                    if ("1".equals(data.getState())) {//成功
                        if (data.getData() != null) {
                            // The total is recorded before the rows are merged so that the next
                            // onLoadMore check uses this response.
                            totalPage = data.getData().getOtherData().getTotal();
                            // Page 1 comes from the first load or a refresh, so existing rows are
                            // replaced instead of duplicated.
                            if (page == 1) {
                                datas.clear();
                            }
                            List<MessageListEntity.DataBean> rows = data.getData().getData();
                            // Reverses the page and inserts it at index 0, so an older page lands
                            // above what is already shown and datas stays oldest first.
                            Collections.reverse(rows);
                            datas.addAll(0, rows);
                            adapter.refreshData(datas);
                        }
                    } else {//失败
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException exception, int tag) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                // Ends the loading indicator on both upload outcomes; it is started in compressImg
                // for images.
                stopLoading();
                if (!TextUtils.isEmpty(result)) {
                    // The raw upload response is parsed as HttpResult<String>; the TypeToken keeps
                    // the generic type so Gson can build it.
                    Type type = new TypeToken<HttpResult<String>>() {
                    }.getType();
                    HttpResult<String> data = GsonUtils.getInstance().gsonJson(result, type);
                    if ("1".equals(data.getState())) {//成功
                        //添加到listview
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // On success a local copy of the sent message is appended instead of
                        // reloading the list. Its body is the string the server returned, and its
                        // type is taken from inputType, so convert shows it as text or, for "img",
                        // as an image loaded from SERVERIP plus that string.
                        MessageListEntity.DataBean msg = new MessageListEntity.DataBean();
                        msg.setMsg(data.getData());
                        msg.setTime(format.format(System.currentTimeMillis()));
                        msg.setUserType("user");
                        msg.setType(inputType);
                        datas.add(msg);
                        adapter.refreshData(datas);
                        // Selecting the position equal to the item count scrolls the list to its
                        // last row, the message just sent.
                        list.setSelection(adapter.getCount());
                    } else {//失败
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

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only while page is below the stored total. Otherwise
                // the footer is finished and a toast reports there is nothing more.
                if (page < totalPage) {
                    page++;
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("conId", id);
                    parms.put("draw", page + "");
                    parms.put("length", pageSize + "");
                    model.sendgetNetwork(12, InterfaceData.GET_MSG_LIST, parms);
                    // Ends the load-more indicator after a 1500 ms delay; the new rows arrive
                    // separately through the tag-12 callback.
                    refreshLayout.finishLoadMore(1500);
                } else {
                    refreshLayout.finishLoadMore(true);
                    ToastUtils.showToast("没有更多消息记录了!", 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull to refresh resets page to 1, so the response branch clears datas and
                // reloads the newest page.
                refreshLayout.finishRefresh(1500, true, false);
                page = 1;
                HashMap<String, String> parms = new HashMap<>();
                parms.put("conId", id);
                parms.put("draw", page + "");
                parms.put("length", pageSize + "");
                model.sendgetNetwork(12, InterfaceData.GET_MSG_LIST, parms);
            }
        });
    }

    /**
     * Shared between a send and its upload callback. Text sends set it to "txt" and photo
     * selection sets it to "img", so starting a text send while an image upload is still pending
     * changes how that upload's reply is tagged.
     */
    private String inputType = "txt";

    @OnClick({R.id.btn_title_left, R.id.btn_send, R.id.btn_add})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_send:
                inputType = "txt";
                String msg = etMessage.getText() + "";
                // Text is sent through the same multipart upload call with a null file list, and
                // the input box is cleared as soon as the request is started.
                if (!TextUtils.isEmpty(msg)) {
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("conId", id);
                    parms.put("type", "txt");
                    parms.put("content", msg);
                    parms.put("userType", "user");
                    uploadMultiFile.MultiUploadfile(InterfaceData.SEND_MSG, parms, "file", null);
                    etMessage.setText("");
                } else {
                    ToastUtils.showToast("发送内容不能为空!", 100);
                }
                break;
            case R.id.btn_add:
                // Opens the gallery picker configured by SelectPicUtils. The chosen paths arrive
                // in callBack's onSuccess.
                GalleryConfig config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<>(), 9, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(this);
                break;
        }
    }


    IHandlerCallBack callBack = new IHandlerCallBack() {//用于图片选取回调
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {//选择回调
            // Each chosen photo is wrapped in its own one-element list so that every photo goes
            // through compression and upload separately.
            inputType = "img";
            for (String img : photoList) {
                List<String> list = new ArrayList<>();
                list.add(img);
                compressImg(list);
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
     * Starts the loading indicator and compresses the given images asynchronously with Luban. Each
     * compressed file's path is added to comppaths before the upload. The returned list is empty
     * when the method returns and is filled later by the callback.
     */
    private List<String> compressImg(List<String> imgs) {
        startLoading();
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(imgs)                                   //传人要压缩的图片列表
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(getFilePath())                        //设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                    //设置压缩过滤器
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File f) {
                        // 压缩成功后调用，上传压缩后的图片文件
                        LogUtil.e("TAG-path", f.getAbsolutePath());
                        comppaths.add(f.getAbsolutePath());
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("conId", id);
                        parms.put("type", "img");
                        parms.put("content", "");
                        parms.put("userType", "user");
                        // Image messages are sent with empty content and with the compressed files
                        // attached under the "file" part name.
                        uploadMultiFile.MultiUploadfile(InterfaceData.SEND_MSG, parms, "file", comppaths);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch();
        return comppaths;
    }

    /**
     * Returns the "upload" directory under external storage, with a trailing slash, creating it if
     * needed. mkdir creates only this last directory level.
     */
    private static String getFilePath() {
        File sd = Environment.getExternalStorageDirectory();
        String path = sd.getAbsolutePath() + "/upload/";
        File file = new File(path);
        if (!file.exists()) file.mkdir();
        return path;
    }
}
