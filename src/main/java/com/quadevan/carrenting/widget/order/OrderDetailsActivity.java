/*
 * Shows one rental order. Header fields come from the order bean passed in the intent, and car,
 * price and mileage details come from a network request. The bean's state code, "1" to "4", picks
 * the labels of the three action buttons, and myClick later branches on those labels. A single
 * model listener receives every reply (details, chat link, delete, deposit payment) and tells them
 * apart by tag. Screens opened with request code 101 report back through onActivityResult, which
 * edits the bean and reruns initData to rebuild the buttons.
 */
package com.quadevan.carrenting.widget.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.OrderUserDetailsEntity;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.entity.UserorderEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserOrderModel;
import com.quadevan.carrenting.widget.carsource.LocationActivity;
import com.quadevan.carrenting.widget.message.ChatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class OrderDetailsActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from activity_layout_ordetails; btnAction1 to btnAction3 are
     * relabelled per order state in initData.
     */
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.tv_car_title)
    TextView tvCarTitle;
    @BindView(R.id.tv_carId)
    TextView tvCarId;
    @BindView(R.id.btn_link)
    Button btnLink;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_start_week)
    TextView tvStartWeek;
    @BindView(R.id.btn_start)
    LinearLayout btnStart;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.tv_end_week)
    TextView tvEndWeek;
    @BindView(R.id.btn_end)
    LinearLayout btnEnd;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car_seat)
    TextView tvCarSeat;
    @BindView(R.id.tv_car_door)
    TextView tvCarDoor;
    @BindView(R.id.tv_car_color)
    TextView tvCarColor;
    @BindView(R.id.tv_car_power)
    TextView tvCarPower;
    @BindView(R.id.tv_oil_wear)
    TextView tvOilWear;
    @BindView(R.id.tv_gear_box)
    TextView tvGearBox;
    @BindView(R.id.gv_brand)
    MyGridView gvBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_ord_state)
    TextView tvOrdState;
    @BindView(R.id.tv_qc)
    TextView tvQc;
    @BindView(R.id.tv_trip_money)
    TextView tvTripMoney;
    @BindView(R.id.btn_action_1)
    Button btnAction1;
    @BindView(R.id.btn_action_2)
    Button btnAction2;
    @BindView(R.id.btn_action_3)
    Button btnAction3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared by every request on this screen; its one BackDataLisener gets all replies, told apart
     * by the tag passed when sending.
     */
    private UserOrderModel model;
    /**
     * Feature labels shown in gvBrand; each successful details reply replaces this list with the
     * split feature names.
     */
    private List<String> carTyps = new ArrayList<>();
    /**
     * Order id copied from orderData in initData and sent as indentId, fkId or id in the details,
     * chat and pick-up requests.
     */
    private String indentId = "";
    /**
     * Read from the intent only while null, so changes made in onActivityResult or the payment
     * callbacks survive later initData runs.
     */
    private UserorderEntity.DataBean orderData = null;
    private CarTypeAdapetr adapetr = null;


    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_ordetails;
    }

    /**
     * Sets up the title, grid and buttons from orderData, then requests details; onActivityResult
     * calls it again after the bean's state or comment flag changes.
     */
    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("订单详情");
        setImmerseLayout(titleBar.layout_title);
        refreshLayout.setEnableLoadMore(false);
        // Reusing the existing model on reruns keeps the listener attached in addListener, because
        // that listener is registered on this instance.
        if (model == null) {
            model = new UserOrderModel(this);
        }
        // A new adapter is bound to the current carTyps on every run, so a rerun shows the last
        // loaded labels until the next reply.
        adapetr = new CarTypeAdapetr(this, carTyps, R.layout.item_layout_lable);
        gvBrand.setAdapter(adapetr);
        Bundle bundle = getIntent().getExtras();
        // The "data" extra must be present; the next line dereferences the bean.
        if (orderData == null) {
            orderData = (UserorderEntity.DataBean) bundle.getSerializable("data");
        }
        indentId = orderData.getId();
        String state = orderData.getState();

        // States "1" and "2" both show as not started; "1" makes the main button pay the deposit
        // and "2" makes it start car pick-up, with a map button beside it.
        if ("1".equals(state) || "2".equals(state)) {
            if ("1".equals(state)) {
                btnAction1.setText("支付押金");
            }
            if ("2".equals(state)) {
                btnAction1.setText("取车");
            }
            btnAction2.setText("查看地图");
            btnAction1.setTextColor(getResources().getColor(R.color.white));
            btnAction1.setBackgroundColor(getResources().getColor(R.color.greenMain));

            btnAction2.setTextColor(getResources().getColor(R.color.blank33));
            btnAction2.setBackgroundColor(getResources().getColor(R.color.white));

            btnAction3.setVisibility(View.GONE);
            tvOrdState.setText("未开始");
        } else if ("3".equals(state)) {
            btnAction1.setText("查看地图");
            btnAction2.setVisibility(View.GONE);
            btnAction3.setVisibility(View.GONE);
            btnAction1.setTextColor(getResources().getColor(R.color.white));
            btnAction1.setBackgroundColor(getResources().getColor(R.color.greenMain));

            tvOrdState.setText("进行中");
        } else if ("4".equals(state)) {
            btnAction1.setText("评论");
            btnAction2.setText("查看回访");
            btnAction3.setText("删除");
            btnAction1.setTextColor(getResources().getColor(R.color.white));
            btnAction1.setBackgroundColor(getResources().getColor(R.color.greenMain));

            btnAction2.setTextColor(getResources().getColor(R.color.white));
            btnAction2.setBackgroundColor(getResources().getColor(R.color.graya2));

            btnAction3.setTextColor(getResources().getColor(R.color.blank33));
            btnAction3.setBackgroundColor(getResources().getColor(R.color.white));

            btnAction3.setVisibility(View.VISIBLE);

            tvOrdState.setText("已结束");
            // A commented order ("1") hides the comment button and gives the delete button the
            // main green style instead.
            if ("1".equals(orderData.getIsComment())) {
                btnAction1.setVisibility(View.GONE);
                btnAction3.setTextColor(getResources().getColor(R.color.white));
                btnAction3.setBackgroundColor(getResources().getColor(R.color.greenMain));
            } else {
                btnAction1.setVisibility(View.VISIBLE);
            }
            // The return-visit button appears only when isVisitBack is "1".
            if ("1".equals(orderData.getIsVisitBack())) {
                btnAction2.setVisibility(View.VISIBLE);
            } else {
                btnAction2.setVisibility(View.GONE);
            }
        }

        // The reply arrives in backData under ORDER_DETAILS and fills the remaining views.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("indentId", indentId);
        model.sendgetNetwork(UserOrderModel.ORDER_DETAILS, InterfaceData.GET_USER_ORDERDETAILS, parms);

        // Payment helpers are fetched here and used only when an ORDER_PAY reply arrives.
        alipay = Alipay.getInstance(this);
        wxPay = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    public void addListener() {
        super.addListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner is told to finish after 1500 ms right away, so it closes on that
                // timer whatever the request does.
                refreshLayout.finishRefresh(1500, true, false);
                HashMap<String, String> parms = new HashMap<>();
                parms.put("indentId", indentId);
                model.sendgetNetwork(UserOrderModel.ORDER_DETAILS, InterfaceData.GET_USER_ORDERDETAILS, parms);
            }
        });

        // One callback for all requests; each branch casts o to the type its tag sends, so a tag
        // and its cast must stay paired.
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object o, int tag) {
                if (UserOrderModel.ORDER_DETAILS == tag) {
                    HttpResult<OrderUserDetailsEntity> data = (HttpResult<OrderUserDetailsEntity>) o;
                    if ("1".equals(data.getState())) {
                        OrderUserDetailsEntity details = data.getData();
                        // Order number, image and car name come from the intent bean, not from the
                        // details reply.
                        tvOrderNo.setText("NO." + orderData.getIndentNo());
                        ImageLoadUtils.showImageView(OrderDetailsActivity.this, R.drawable.ic_stub
                                , Constants.SERVERIP + orderData.getFistImg(), ivCarImg);
                        tvCarTitle.setText(orderData.getCarName());

                        tvCarId.setText(details.getCarNo());
                        // Times are split on the space into date and time; for a "yyyy-MM-dd
                        // HH:mm" value, substring(5) keeps "MM-dd" and the week line shows the
                        // weekday plus "HH:mm". A value without a space would fail at start[1].
                        String[] start = orderData.getStartTime().split(" ");
                        tvDateStart.setText(start[0].substring(5));
                        tvStartWeek.setText(DateUtils.getWeek(start[0]) + " " + start[1]);//设置周
                        String[] end = orderData.getEndTime().split(" ");
                        tvDateEnd.setText(end[0].substring(5));
                        tvEndWeek.setText(DateUtils.getWeek(end[0]) + " " + end[1]);//设置周

                        tvDay.setText(details.getDays() + "天");//天数
                        tvAddress.setText(details.getArea());//地址
                        tvCarSeat.setText(details.getSeat() + "座");//座数
                        tvCarDoor.setText(details.getDoor() + "门");//门数

                        tvCarColor.setText(details.getColor());
                        tvCarPower.setText(details.getPower());
                        tvOilWear.setText(details.getKmpl() + "MPG");
                        // Only the exact value "auto" shows as automatic; any other value,
                        // including null, shows as manual.
                        tvGearBox.setText("auto".equals(details.getGearBoc()) ? "自动" : "手动");
                        // A comma list such as "GPS,Bluetooth" becomes two labels; Arrays.asList
                        // gives a fixed-size list backed by the split array.
                        carTyps = Arrays.asList(details.getFeatureName().split(","));
                        adapetr.refreshData(carTyps);

                        tvPrice.setText("￥" + details.getPrice() + "/天");
                        tvTotalPrice.setText("￥" + details.getTotalPrice());
                        tvDeposit.setText("￥" + details.getDeposit());
                        // A limit of "0" shows as unlimited; a limit of "200" with a price of
                        // "0.5" shows "超出200英里 ￥0.5/英里".
                        tvMile.setText("0".equals(details.getLimi()) ? "不限英里" : "超出" + details.getLimi() + "英里 ￥" + details.getMilePric() + "/英里");
                        tvPayMoney.setText("￥" + details.getTotalPayment());
                        tvTripMoney.setText("￥" + details.getTravelCost());
                    } else {
                        // A state other than "1" shows the server's message and leaves the views
                        // as they were.
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UserOrderModel.LINK_SEVER == tag) {
                    // On success, data is the conversation id, passed to ChatActivity under "id".
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getData());
                        mystartActivity(ChatActivity.class, bundle);
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (UserOrderModel.ORDER_DEL == tag) {
                    // After a successful delete, onBackPressed closes the screen with result code
                    // 101.
                    HttpResult<String> data = (HttpResult<String>) o;
                    if ("1".equals(data.getState())) {
                        ToastUtils.showToast("删除订单成功！", 100);
                        OrderDetailsActivity.this.onBackPressed();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }else if (UserOrderModel.ORDER_PAY == tag) {
                    // The payment reply is raw text, parsed here as JSON; resultState "1" means
                    // data holds the signed parameters for the payment SDK.
                    String result = "" + o;
                    LogUtil.v("TAG=", result + "====");
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject job = new JSONObject(result);
                            String state = "" + job.get("resultState");
                            if ("1".equals(state)) {
                                String parms = "" + job.get("data");
                                // payWay is read when the reply arrives, so it holds whatever
                                // option was last tapped in the pay dialog.
                                if ("alipay".equals(payWay)) {
                                    alipay.doPay(parms, alipayResultCallBack);
                                } else {
                                    wxPay.doPay(parms, wxPayResultCallBack);
                                }
                            } else {
                                ToastUtils.showToast(job.getString("msg"), 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void backFail(IOException exception, int tag) {
                ToastUtils.showToast(OrderDetailsActivity.this.getResources().getString(R.string.nonet), 100);
            }
        });

        // Registers a second refresh handler that sends the same details request as the one above.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(1500, true, false);
                HashMap<String, String> parms = new HashMap<>();
                parms.put("indentId", indentId);
                model.sendgetNetwork(UserOrderModel.ORDER_DETAILS, InterfaceData.GET_USER_ORDERDETAILS, parms);
            }
        });
    }

    /**
     * Result 101 on every exit, whether by back, title button or deleting the order.
     */
    @Override
    public void onBackPressed() {
        setResult(101);
        super.onBackPressed();
    }

    /**
     * Title back, chat, the three action buttons and the address all route here.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_link, R.id.btn_action_1
            , R.id.btn_action_2, R.id.btn_action_3, R.id.tv_address})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_link:
                // Each guarded action runs only when FastDoubleClick.isFastDoubleClick() returns
                // true.
                if (FastDoubleClick.isFastDoubleClick()) {
                    HashMap<String, String> parms = new HashMap<>();
                    // Asks the server for a chat about this order as the user side; the reply
                    // opens ChatActivity.
                    parms.put("fkId", indentId);
                    parms.put("type", "indent");
                    parms.put("conType", "user");
                    model.sendpostNetwork(UserOrderModel.LINK_SEVER, InterfaceData.LINK_SEVER, parms);
                }
                break;
            case R.id.btn_action_1:
                if (FastDoubleClick.isFastDoubleClick()) {
                    // The button's current label picks the action, so the labels set in initData
                    // and the payment callbacks decide what a tap does.
                    String str = "" + btnAction1.getText();
                    if ("支付押金".equals(str)) {
                        showPayMoney(orderData);
                    } else if ("取车".equals(str)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("form", "取车");
                        bundle.putString("id", indentId);
                        // Request 101 here; a result of 102 marks the order in progress ("3") in
                        // onActivityResult.
                        mystartActivityForResult(CarconditionActivity.class, bundle, 101);
                    } else if ("评论".equals(str)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", orderData);
                        // Request 101 here; a result of 101 marks the order commented.
                        mystartActivityForResult(EvaluateActivity.class, bundle, 101);
                    } else if ("查看地图".equals(str)) {
                        // Empty coordinates are sent as "0" so LocationActivity always gets a
                        // value.
                        UsercarDetailsEntity.Areainfo data = new UsercarDetailsEntity.Areainfo();
                        data.setAreaName(orderData.getAreaName());
                        data.setLat(TextUtils.isEmpty(orderData.getLat()) ? "0" : orderData.getLat());
                        data.setLon(TextUtils.isEmpty(orderData.getLon()) ? "0" : orderData.getLon());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        mystartActivity(LocationActivity.class, bundle);
                    }
                }
                break;
            case R.id.btn_action_2:
                if (FastDoubleClick.isFastDoubleClick()) {
                    String str = "" + btnAction2.getText();
                    if ("查看回访".equals(str)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", orderData.getId());
                        bundle.putString("orderNo", orderData.getIndentNo());
                        bundle.putString("img", orderData.getFistImg());
                        mystartActivity(ReturnvisitActivity.class, bundle);
                    } else if ("查看地图".equals(str)) {
                        UsercarDetailsEntity.Areainfo data = new UsercarDetailsEntity.Areainfo();
                        data.setAreaName(orderData.getAreaName());
                        data.setLat(TextUtils.isEmpty(orderData.getLat()) ? "0" : orderData.getLat());
                        data.setLon(TextUtils.isEmpty(orderData.getLon()) ? "0" : orderData.getLon());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        mystartActivity(LocationActivity.class, bundle);
                    }
                }
                break;
            // Delete goes through a confirm dialog and has no double-click guard.
            case R.id.btn_action_3:
                showDialog(orderData);
                break;
            // Tapping the address opens the same map as the map buttons.
            case R.id.tv_address:
                UsercarDetailsEntity.Areainfo data = new UsercarDetailsEntity.Areainfo();
                data.setAreaName(orderData.getAreaName());
                data.setLat(TextUtils.isEmpty(orderData.getLat()) ? "0" : orderData.getLat());
                data.setLon(TextUtils.isEmpty(orderData.getLon()) ? "0" : orderData.getLon());
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                mystartActivity(LocationActivity.class, bundle);
                break;
        }
    }

    /**
     * Confirm dialog; only the OK button sends the delete, whose reply is handled under ORDER_DEL.
     */
    private void showDialog(UserorderEntity.DataBean data) {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
        Window window = dialog.getWindow();

        TextView tv_dialog_title = window.findViewById(R.id.tv_dialog_title);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        tv_dialog_title.setText("是否删除订单?");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> parms = new HashMap<>();
                // The order id is taken from the bean passed in, which is always orderData here.
                parms.put("id", data.getId());
                model.sendpostNetwork(UserOrderModel.ORDER_DEL, InterfaceData.DEL_USER_ORDER, parms);
                dialog.dismiss();
            }
        });
    }

    /**
     * Grid adapter for feature labels; every item is drawn checked, so all labels look selected.
     */
    private class CarTypeAdapetr extends CommonAdapter<String> {
        public CarTypeAdapetr(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String str) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            tv_lable.setText(str);
            tv_lable.setChecked(true);
        }
    }

    /**
     * Only request code 101 is handled: result 101 sets the comment flag, result 102 sets state
     * "3", and both rebuild the screen through initData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode && 101 == resultCode) {
            orderData.setIsComment("1");
            initData();
        } else if (101 == requestCode && 102 == resultCode) {
            orderData.setState("3");
            initData();
        }
    }

    /**
     * payWay starts as "alipay" and keeps its last value between pay dialogs, since only taps on
     * the two options change it.
     */
    private Alipay alipay;
    private WXPay wxPay;
    private String payWay = "alipay";

    /**
     * Shows the deposit amount and lets the user pick Alipay or WeChat; the two options clear each
     * other when tapped.
     */
    private void showPayMoney(UserorderEntity.DataBean data) {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_pay_money, Gravity.CENTER);
        Window window = dialog.getWindow();
        TextView tv_money = window.findViewById(R.id.tv_money);
        CheckedTextView ctv_alipay = window.findViewById(R.id.ctv_alipay);
        CheckedTextView ctv_wechat = window.findViewById(R.id.ctv_wechat);
        Button btn_pay = window.findViewById(R.id.btn_pay);
        tv_money.setText("￥" + data.getDeposit());

        ctv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv_alipay.setChecked(true);
                ctv_wechat.setChecked(false);
                payWay = "alipay";
            }
        });

        ctv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctv_alipay.setChecked(false);
                ctv_wechat.setChecked(true);
                payWay = "wechat";
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request; the chosen payWay goes to the server with
                // the order id, and the reply is handled under ORDER_PAY.
                dialog.dismiss();
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", data.getId());
                parms.put("payWay", payWay);
                model.sendpostNetwork(UserOrderModel.ORDER_PAY, InterfaceData.DO_PAY_POSIT, parms);
            }
        });
    }

    /**
     * On success the order moves to state "2" in memory and the main button becomes pick-up
     * without reloading details; the status text stays as is.
     */
    private Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功", 100);
            orderData.setState("2");
            btnAction1.setText("取车");
        }

        @Override
        public void onDealing() {
            // The dealing outcome is shown to the user as a timeout.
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
     * Mirrors the Alipay callback, minus the dealing case, so a WeChat success updates the bean
     * and button the same way.
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功", 100);
            orderData.setState("2");
            btnAction1.setText("取车");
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
}
