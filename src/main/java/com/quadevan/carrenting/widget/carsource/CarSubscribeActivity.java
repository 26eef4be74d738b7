/*
 * Lets a user book the car passed in the launching intent. It shows the car's images, prices and
 * pickup choices, then collects a rental start and end, jiazhao and huzhao photos, contact details
 * and a payment channel. Picking times runs getDay, which sets the day count and discounted
 * prices, and canOrder, whose IS_CAN_ORDER reply alone enables the order button. Submitting
 * validates the form, compresses both photos with Luban into the upload folder and, once both are
 * ready, sends them with the form through UploadMultiFile. The server's reply string goes to the
 * Alipay or WeChat SDK according to payWay, and a successful payment finishes every activity in
 * Constants.activities and sends a broadcast.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.httpclient.UploadMultiFile;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.DataCleanManager;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.data.PopDateHelperBirth;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UsercarDetailsModel;
import com.quadevan.carrenting.widget.message.ChatActivity;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 车辆预订
 */

public class CarSubscribeActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_need)
    EditText tvNeed;

    @Override
    public int findViewByLayout() {
        // Registers this screen in the shared Constants.activities list, so a successful payment
        // can finish it along with the other registered screens; onDestroy removes it again.
        Constants.activities.add(CarSubscribeActivity.this);
        return R.layout.activity_layout_carsubscribe;
    }

    @Override
    protected void onDestroy() {
        // Removes the entry added in findViewByLayout so the shared list does not keep a destroyed
        // activity.
        Constants.activities.remove(CarSubscribeActivity.this);
        super.onDestroy();
    }

    @BindView(R.id.tv_airport_name)
    TextView tvAirportName;

    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEndtime;

    @BindView(R.id.tv_flightNumber)
    EditText tvFlightNumber;

    @BindView(R.id.tv_linkman)
    EditText tvLinkman;
    @BindView(R.id.tv_linkPhone)
    EditText tvLinkPhone;
    @BindView(R.id.tv_mailbox)
    EditText tvMailbox;
    @BindView(R.id.tv_count_num)
    TextView tvCountnum;

    @BindView(R.id.vp_banner)
    MZBannerView viewpager;

    /**
     * Car being booked, read from the intent extra "data" in initData; prices, discounts, images
     * and pickup places all come from it.
     */
    private UsercarDetailsEntity data;

    private String carId = "";

    /**
     * Pickup kind sent as areaType; only the two pickup click handlers change it, to "area" or
     * "airport".
     */
    private String areaType = "area";

    /**
     * Payment channel sent with the order and checked after upload: "alipay" selects Alipay, and
     * any other value selects WeChat Pay.
     */
    private String payWay = "alipay";

    /**
     * Time text copied from the car entity and sent unchanged as timeStr with the order.
     */
    private String timeStr = "";

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("预约");
        setImmerseLayout(titleBar.layout_title);
        model = new UsercarDetailsModel(this);
        uploadMultiFile = new UploadMultiFile(this);

        tvCarOldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间画实线

        // The total stays at zero until getDay has both times to compute a day count.
        tvTotalPrice.setText("总价\n￥0.00");

        // Requires the launching intent to carry a Serializable UsercarDetailsEntity under "data";
        // without extras getExtras() returns null and this line throws.
        data = (UsercarDetailsEntity) getIntent().getExtras().getSerializable("data");
        carId = data.getId();
        timeStr = data.getTimeStr();
        // Each pickup option is hidden when the car has no matching info, leaving only the other
        // one on screen.
        if (data.getAreaInfo() != null) {
            tvAddress.setText(data.getAreaInfo().getAreaName());
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        if (data.getAirportInfo() != null) {
            tvAirportName.setText(data.getAirportInfo().getAreaName());
        } else {
            tvAirportName.setVisibility(View.GONE);
        }


        // Both price labels start at the original daily price with two decimals, e.g. "120"
        // becomes "120.00/天"; getDay later replaces the new price once a rental length is known.
        String money = String.format("%.2f", Float.parseFloat(data.getOriginalPrice()));
        tvCarOldprice.setText(money + "/天");
        tvCarNewprice.setText(money + "/天");
        tvCarDeposit.setText("￥" + data.getDeposit());
        // A limit of "0" is shown as unlimited miles; any other value is shown as the limit.
        tvCarMile.setText("0".equals(data.getLimitMiles()) ? "不限英里数" : "限制" + data.getLimitMiles() + "英里");

        // carImgs holds comma-separated image paths relative to the server.
        initBanner(data.getCarImgs().split(","));

        // Fetches the text for tvTips; the reply comes back through the shared listener under
        // SYS_CODE_TIP.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id", "indentLimitTime");
        model.sendgetNetwork(UsercarDetailsModel.SYS_CODE_TIP, InterfaceData.GET_SYSCODE, parms);

        // Fetches the text for tvKnow, handled under SYS_CODE_NEED.
        HashMap<String, String> parmsNeed = new HashMap<>();
        parmsNeed.put("id", "rantCarNeedNow");
        model.sendgetNetwork(UsercarDetailsModel.SYS_CODE_NEED, InterfaceData.GET_SYSCODE, parmsNeed);

        alipay = Alipay.getInstance(this);
        wxPay = WXPay.getInstance(CarSubscribeActivity.this, "YOUR_WECHAT_APP_ID");
        // Prefills the mail field with the address stored under "u_mail", or leaves it empty when
        // none is stored.
        tvMailbox.setText((String) SharedPreferencesUtils.getParam("u_mail", ""));

        // Ordering stays disabled and grey until an IS_CAN_ORDER reply with state "1" confirms the
        // chosen period.
        btnOrder.setEnabled(false);
        btnOrder.setBackgroundColor(Color.parseColor("#bbbbbb"));

    }

    //加载图片轮播数据
    private void initBanner(String[] imgs) {
        // The banner advances every 3000 ms with a 1000 ms page transition.
        viewpager.setDelayedTime(3000);
        viewpager.setIndicatorVisible(true);
        viewpager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        viewpager.setDuration(1000);
        List<String> paths = new ArrayList<>();
        // Prefixes each relative path with Constants.SERVERIP so the image loader gets full
        // addresses, e.g. "a.jpg" becomes SERVERIP followed by "a.jpg".
        for (int i = 0; i < imgs.length; i++) {
            paths.add(Constants.SERVERIP + imgs[i]);
        }
        setBanner(paths);
        viewpager.start();
    }

    /**
     * The same list of full paths feeds both the banner pages and the full-screen viewer, so the
     * tapped page index i lines up with showPic's position.
     */
    private void setBanner(final List<String> imgs) {
        viewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The viewer opens only when FastDoubleClick.isFastDoubleClick() returns true.
                if (FastDoubleClick.isFastDoubleClick()) {
                    showPic(i, imgs);
                }
            }
        });
        viewpager.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * One holder per banner page; createView keeps the ImageView so onBind can load that page's
     * path into it with ic_stub as the placeholder.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
            imageView = view.findViewById(R.id.gimg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            ImageLoadUtils.showImageView(CarSubscribeActivity.this, R.drawable.ic_stub, data, imageView);
        }
    }

    @Override
    public void addListener() {
        // Relies on model and uploadMultiFile already being created by initData.
        super.addListener();
        // All model requests share this listener; tag tells which request answered, and state "1"
        // marks success for each of them.
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object o, int tag) {
                // Contact request: the returned data is an id passed on to ChatActivity under
                // "id".
                if (UsercarDetailsModel.LINK_SEVER == tag) {
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getData());
                        mystartActivity(ChatActivity.class, bundle);
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UsercarDetailsModel.SYS_CODE_JG == tag) {
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        showMeeasg(data.getData());
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UsercarDetailsModel.SYS_CODE_TIP == tag) {
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        tvTips.setText(data.getData());
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UsercarDetailsModel.SYS_CODE_NEED == tag) {
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        tvKnow.setText(data.getData());
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UsercarDetailsModel.IS_CAN_ORDER == tag) {
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        btnOrder.setEnabled(true);
                        btnOrder.setBackgroundColor(Color.parseColor("#149958"));
                    } else {
                        btnOrder.setEnabled(false);
                        btnOrder.setBackgroundColor(Color.parseColor("#bbbbbb"));
                    }

                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                // Any failed request shows the same no-network toast, whatever its tag.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

        // Receives the reply to the order upload started from compressImg.
        uploadMultiFile.setOnResultLisener(new UploadMultiFile.OnResultLisener() {
            @Override
            public void UploadSuccess(String result) {
                // Stops the spinner started in compressImg before anything else, so it ends on an
                // empty reply, an error state and a parse failure alike.
                stopLoading();
                LogUtil.v("TAG=", result + "====");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject job = new JSONObject(result);
                        // The reply is JSON with resultState, data and msg; on state "1" data is
                        // the payment order string handed to the chosen SDK.
                        String state = job.get("resultState") + "";
                        if ("1".equals(state)) {
                            String parms = job.get("data") + "";
                            if ("alipay".equals(payWay)) {
                                alipay.doPay(parms, alipayResultCallBack);
                            } else {
                                wxPay.doPay(parms, wxPayResultCallBack);
                            }
                        } else {
                            ToastUtils.showToast(job.getString("msg"), 100);
                        }
                        // Once the reply parses, clears the local upload folder holding the
                        // compressed copies, whether or not the server accepted the order.
                        DataCleanManager.deleteDir(new File(CarSubscribeActivity.getFilePath()));
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    @BindView(R.id.btn_link)
    Button btnLink;
    @BindView(R.id.iv_jiazhao)
    ImageView ivJiazhao;
    @BindView(R.id.iv_huzhao)
    ImageView ivHuzhao;
    @BindView(R.id.tv_car_oldprice)
    TextView tvCarOldprice;
    @BindView(R.id.tv_car_newprice)
    TextView tvCarNewprice;
    @BindView(R.id.tv_car_deposit)
    TextView tvCarDeposit;
    @BindView(R.id.tv_car_mile)
    TextView tvCarMile;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_start)
    LinearLayout btnStart;
    @BindView(R.id.btn_end)
    LinearLayout btnEnd;
    @BindView(R.id.btn_alipay)
    CheckedTextView btnAlipay;
    @BindView(R.id.btn_wxpay)
    CheckedTextView btnWxpay;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_qc)
    TextView tvQc;

    /**
     * Chosen start and end as "yyyy-MM-dd HH:mm" text; empty means not yet picked, which blocks
     * ordering and, for the start, opening the end picker.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Rental length in whole days, set by getDay and sent as days with the order.
     */
    private int day = 0;

    @OnClick({R.id.btn_order, R.id.btn_link, R.id.btn_start, R.id.btn_end
            , R.id.iv_jiazhao, R.id.iv_huzhao, R.id.btn_tips
            , R.id.tv_address, R.id.tv_airport_name
            , R.id.btn_alipay, R.id.btn_wxpay, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            // Order submission: the fields are read first, then each required value is checked in
            // turn and the first missing one stops with a toast; flight number and requirement may
            // be empty.
            case R.id.btn_order:
                String userName = tvLinkman.getText() + "";
                String emil = tvMailbox.getText() + "";
                String phone = tvLinkPhone.getText() + "";
                String flight = tvFlightNumber.getText() + "";
                String need = tvNeed.getText() + "";

                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请请选择开始时间", 100);
                    return;
                }

                if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showToast("请请选择结束时间", 100);
                    return;
                }

                if (TextUtils.isEmpty(jiazhao)) {
                    ToastUtils.showToast("请上传驾照", 100);
                    return;
                }

                if (TextUtils.isEmpty(huzhao)) {
                    ToastUtils.showToast("请上传护照", 100);
                    return;
                }

                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast("请输入用户名", 100);
                    return;
                }

                if (TextUtils.isEmpty(emil)) {
                    ToastUtils.showToast("请输入邮箱", 100);
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入联系电话", 100);
                    return;
                }

                if (TextUtils.isEmpty(jiazhao)) {
                    ToastUtils.showToast("请上传驾照", 100);
                    return;
                }

                if (TextUtils.isEmpty(huzhao)) {
                    ToastUtils.showToast("请上传护照", 100);
                    return;
                }

                // Form values sent with the order; the two photos are attached as files later,
                // after compression.
                HashMap<String, String> parms = new HashMap<>();
                parms.put("carId", carId);
                parms.put("days", day + "");
                parms.put("startTime", startTime);
                parms.put("endTime", endTime);
                parms.put("timeStr", timeStr);
                parms.put("areaType", areaType);
                parms.put("userName", userName);
                parms.put("userPhone", phone);
                parms.put("userMail", emil);
                parms.put("flightNo", flight);
                parms.put("requireRemark", need);
                parms.put("payWay", payWay);

                // Compression and upload run asynchronously; the result arrives in the
                // UploadMultiFile listener, not here.
                compressImg(parms);

                break;
            case R.id.btn_link:
                // Asks the server for a chat about this car; the reply is handled under
                // LINK_SEVER.
                HashMap<String, String> parmsLink = new HashMap<>();
                parmsLink.put("fkId", carId);
                parmsLink.put("type", "car");
                parmsLink.put("conType", "user");
                model.sendpostNetwork(UsercarDetailsModel.LINK_SEVER, InterfaceData.LINK_SEVER, parmsLink);
                break;
            case R.id.iv_jiazhao:
                // tag tells the shared gallery callback which image to fill: 1 fills jiazhao and
                // ivJiazhao, 2 fills huzhao and ivHuzhao; at most one picture can be picked.
                tag = 1;
                GalleryConfig config = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(config).open(this);
                break;
            case R.id.iv_huzhao:
                tag = 2;
                GalleryConfig huzhaoConfig = SelectPicUtils.getInstance(this).initSelectPic(new ArrayList<String>(), 1, callBack);
                GalleryPick.getInstance().setGalleryConfig(huzhaoConfig).open(this);
                break;
            case R.id.btn_start:
                showStartData(view);
                break;
            case R.id.btn_end:
                // The end time can only be picked after a start time, since it is compared against
                // startTime.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请选择开始时间!", 100);
                } else {
                    showEndData(view);
                }
                break;
            case R.id.btn_tips:
                // Fetches the price-detail text that the listener shows through showMeeasg.
                HashMap<String, String> parmsTips = new HashMap<>();
                parmsTips.put("id", "priceDetail");
                model.sendgetNetwork(UsercarDetailsModel.SYS_CODE_JG, InterfaceData.GET_SYSCODE, parmsTips);
                break;
            case R.id.tv_address:
                areaType = "area";
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; the tick then moves to the address option and is removed
                // from the airport one.
                Drawable dra = getResources().getDrawable(R.drawable.icon_green_yes);
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                tvAddress.setCompoundDrawables(null, null, dra, null);
                tvAirportName.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.tv_airport_name:
                areaType = "airport";
                Drawable dra1 = getResources().getDrawable(R.drawable.icon_green_yes);
                dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
                tvAddress.setCompoundDrawables(null, null, null, null);
                tvAirportName.setCompoundDrawables(null, null, dra1, null);
                break;
            case R.id.btn_alipay:
                // The two checked states are kept opposite to each other, mirroring payWay.
                btnAlipay.setChecked(true);
                btnWxpay.setChecked(false);
                payWay = "alipay";
                break;
            case R.id.btn_wxpay:
                btnAlipay.setChecked(false);
                btnWxpay.setChecked(true);
                payWay = "wechat";
                break;
        }
    }

    /**
     * Compresses jiazhao and huzhao into getFilePath() and, once as many compressed files exist as
     * inputs, uploads them with parms under the "file" field. The returned list is filled later by
     * the callbacks, so it is still empty at return.
     */
    private List<String> compressImg(final HashMap<String, String> parms) {
        startLoading();
        List<String> imgs = new ArrayList<>();
        imgs.add(jiazhao);
        imgs.add(huzhao);
        final List<String> comppaths = new ArrayList<>();
        Luban.with(this)
                .load(imgs)
                .ignoreBy(100)
                .setTargetDir(getFilePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only non-empty paths whose ending is not ".gif", compared in lower case,
                        // are compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File f) {
                        LogUtil.e("TAG-path", f.getAbsolutePath());
                        comppaths.add(f.getAbsolutePath());
                        // The upload waits until both compressed paths have arrived: after the
                        // first onSuccess the sizes are 1 and 2, after the second 2 and 2, which
                        // triggers it.
                        if (comppaths.size() == imgs.size()) {
                            uploadMultiFile.MultiUploadfile(InterfaceData.DO_CAR_ORDER, parms, "file", comppaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error stops the spinner and ends this submission; the user
                        // must tap order again.
                        stopLoading();
                        ToastUtils.showToast("压缩出错了", 100);
                    }
                }).launch(); //启动压缩

        return comppaths;
    }

    /**
     * Returns the "upload" folder on external storage with a trailing slash, creating that one
     * level if absent; it is Luban's target and the folder deleted after upload.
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

    /**
     * 显示开始时间
     */
    private void showStartData(View v) {
        PopDateHelperBirth popData = new PopDateHelperBirth(CarSubscribeActivity.this, 0);
        popData.setOnClickOkListener(new PopDateHelperBirth.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                // The start is accepted only when DateUtils.compareDate(now, picked) returns true,
                // with now formatted to the same minute pattern; the rejection toast says the
                // start must be later than the current time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (DateUtils.compareDate(format.format(System.currentTimeMillis()), birthday, "yyyy-MM-dd HH:mm")) {
                    startTime = birthday;
                    // The picker returns "yyyy-MM-dd HH:mm": splitting on the space gives date and
                    // time, and substring(5) drops the year and dash, leaving "MM-dd" for the
                    // label.
                    String[] data = birthday.split(" ");
                    tvDateStart.setText(data[0].substring(5));
                    tvStartTime.setText(DateUtils.getWeek(data[0]) + " " + data[1]);
                    // If an end is already chosen, the day count, prices and availability are
                    // refreshed against it.
                    if (!TextUtils.isEmpty(endTime)) {
                        tvCountnum.setText(getDay(startTime, endTime) + "天");
                        canOrder();
                    }
                } else {
                    ToastUtils.showToast("开始时间不能小于等于当前时间", 100);
                }
            }
        });
        popData.show(v);
    }

    /**
     * 显示结束时间
     */
    private void showEndData(View v) {
        PopDateHelperBirth popData = new PopDateHelperBirth(CarSubscribeActivity.this, 0);
        popData.setOnClickOkListener(new PopDateHelperBirth.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {

                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请选择开始时间!", 100);
                } else {
                    // The end is accepted only when compareDate(startTime, picked) returns true;
                    // otherwise the toast asks for an end later than the start.
                    if (DateUtils.compareDate(startTime, birthday, "yyyy-MM-dd HH:mm")) {
                        endTime = birthday;
                        String[] data = birthday.split(" ");
                        tvDateEnd.setText(data[0].substring(5));
                        tvEndtime.setText(DateUtils.getWeek(data[0]) + " " + data[1]);
                        // Sets the day count and prices, then asks the server whether the car is
                        // free for the period; the order button waits on that answer.
                        tvCountnum.setText(getDay(startTime, birthday) + "天");
                        canOrder();

                    } else {
                        ToastUtils.showToast("开始时间不能大于等于结束时间", 100);
                    }
                }

            }
        });
        popData.show(v);
    }

    /**
     * 查询这段时间能否预订
     */
    private void canOrder() {
        // Sends carId, startTime and endTime; both times are set on each call path, and the
        // IS_CAN_ORDER reply enables or disables btnOrder.
        HashMap<String, String> parmsTips = new HashMap<>();
        parmsTips.put("carId", carId);
        parmsTips.put("startTime", startTime);
        parmsTips.put("endTime", endTime);
        model.sendgetNetwork(UsercarDetailsModel.IS_CAN_ORDER, InterfaceData.DO_ISCAN_ORDER, parmsTips);
    }

    /**
     * 计算租用天数，并按天数折扣刷新单价和总价
     */
    private int getDay(String start, String end) {
        // Reset first, so day stays 0 whenever either time is empty or fails to parse.
        day = 0;
        if (!(TextUtils.isEmpty(start) || TextUtils.isEmpty(end))) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date1 = format.parse(start);
                Date date2 = format.parse(end);
                // Any partial day is rounded up: a span of 2 days and 1 hour is 49/24 ≈ 2.04,
                // giving 3. The float divisor keeps the fraction in the division.
                day = (int) Math.ceil((date2.getTime() - date1.getTime()) / (1000 * 3600 * 24.f));

                // Under 3 days the original price applies unchanged; from 3, 7 and 30 days the
                // first, second and third discounts apply to getPrice(), each as a percentage off.
                float money = Float.parseFloat(data.getOriginalPrice());

                if (day >= 30) {
                    // Example: price 100 with thirdDiscount 20 gives 100 × (80/100) = 80 per day.
                    money = Float.parseFloat(data.getPrice()) * ((100 - Float.parseFloat(data.getThirdDiscount())) / 100);
                } else if (day >= 7) {
                    money = Float.parseFloat(data.getPrice()) * ((100 - Float.parseFloat(data.getSecondDiscount())) / 100);
                } else if (day >= 3) {
                    money = Float.parseFloat(data.getPrice()) * ((100 - Float.parseFloat(data.getFirstDiscount())) / 100);
                }

                tvCarNewprice.setText(String.format("%.2f", money) + "/天");
                // Total is daily price times days, so 80 × 30 shows 2400.00; the labels change as
                // a side effect of computing the count.
                tvTotalPrice.setText("总价\n￥" + String.format("%.2f", money * day));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return day;
    }

    /**
     * Obtained in initData and used after upload for whichever channel payWay selects.
     */
    private Alipay alipay;
    private WXPay wxPay;

    /**
     * On success every activity registered in Constants.activities is finished, this one included,
     * and a broadcast with action "com.yu.tx" is sent; other outcomes only show a toast and leave
     * the form intact.
     */
    private Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("预定成功", 100);
            for (Activity ac : Constants.activities) {
                ac.finish();
            }
            Intent intent = new Intent();
            intent.setAction("com.yu.tx");
            sendBroadcast(intent);
        }

        @Override
        public void onDealing() {
            ToastUtils.showToast("支付超时", 100);
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付出错code=" + error_code, 100);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("支付取消", 100);
        }
    };

    /**
     * Same success handling as the Alipay callback; WeChat Pay has no dealing case here.
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("预定成功", 100);
            for (Activity ac : Constants.activities) {
                ac.finish();
            }
            Intent intent = new Intent();
            intent.setAction("com.yu.tx");
            sendBroadcast(intent);
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付出错code=" + error_code, 100);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("支付取消", 100);
        }
    };

    private UsercarDetailsModel model;
    private UploadMultiFile uploadMultiFile;

    /**
     * Shared by both gallery launches: 1 routes the result to jiazhao, 2 to huzhao, and 0 means
     * nothing has been picked yet. An empty jiazhao or huzhao blocks ordering.
     */
    private int tag = 0;
    private String jiazhao = "";
    private String huzhao = "";
    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Only the first photo is used, since the gallery is opened with a limit of 1; a tag
            // other than 1 or 2 ignores the result.
            switch (tag) {
                case 1:
                    jiazhao = photoList.get(0);
                    ImageLoadUtils.showImageView(CarSubscribeActivity.this, R.drawable.ic_stub, jiazhao, ivJiazhao);
                    break;
                case 2:
                    huzhao = photoList.get(0);
                    ImageLoadUtils.showImageView(CarSubscribeActivity.this, R.drawable.ic_stub, huzhao, ivHuzhao);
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
     * Creates the centred prompt dialog from layout_prompt_msg and puts msg into its tv_msg view.
     */
    private void showMeeasg(String msg) {
        AlertDialog dialog = BaseDialog.creatDialog(CarSubscribeActivity.this, R.layout.layout_prompt_msg, Gravity.CENTER);
        TextView tvMsg = dialog.getWindow().findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
    }

    /**
     * The list built in initBanner is an ArrayList, so the cast for the viewer's builder holds;
     * position is the banner page that was tapped.
     */
    private void showPic(int position, List<String> list) {
        PictureConfig config = new PictureConfig.Builder()
                .setListData((ArrayList) list)   //图片数据List<String> list
                .setPosition(position)                         //图片下标（从第position张图片开始浏览）
                .setDownloadPath("pictureviewer")             //图片下载地址
                .setIsShowNumber(true)//是否显示数字下标
                .needDownload(true)                             //是否支持图片下载
                .setPlacrHolder(R.drawable.ic_stub)              //占位符
                .build();
        ImagePagerActivity.startActivity(this, config);
    }
}
