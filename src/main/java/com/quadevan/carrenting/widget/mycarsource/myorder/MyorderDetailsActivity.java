/*
 * Shows one order's details from the car owner's side and drives the actions allowed for it. It
 * starts from an order summary passed in the intent, then asks the server for the details.
 * initData picks the status label and action buttons from the order state and sends the detail
 * request. addListener wires pull-to-refresh and a single model callback that routes each reply by
 * its tag. myClick chooses the action by comparing a button's current label, so the labels set in
 * initData and the strings checked in myClick must stay in step; the shared state is model,
 * orderData and indentId.
 */
package com.quadevan.carrenting.widget.mycarsource.myorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarownerOrderEntity;
import com.quadevan.carrenting.entity.OrderUserDetailsEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarownerOrderModel;
import com.quadevan.carrenting.widget.message.ChatActivity;
import com.quadevan.carrenting.widget.order.CarconditionBackcarActivity;
import com.quadevan.carrenting.widget.order.CarconditionSeeActivity;
import com.quadevan.carrenting.widget.order.ReturnvisitActivity;

import java.io.IOException;
import java.util.HashMap;

public class MyorderDetailsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_ord_state)
    TextView tvOrdState;
    @BindView(R.id.tv_car_title)
    TextView tvCarTitle;
    @BindView(R.id.tv_carId)
    TextView tvCarId;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.btn_start)
    LinearLayout btnStart;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    @BindView(R.id.btn_end)
    LinearLayout btnEnd;
    @BindView(R.id.tv_qc)
    TextView tvQc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_link)
    Button btnLink;
    @BindView(R.id.btn_action_1)
    Button btnAction1;
    @BindView(R.id.btn_action_2)
    Button btnAction2;

    /**
     * Created once on the first initData and reused on later calls, so the callback set in
     * addListener stays attached to the same model that sends every request.
     */
    private CarownerOrderModel model;
    /**
     * Order summary from the intent extra "data". Header fields (order number, image, car name,
     * start and end times) come from it, not from the detail reply, and onActivityResult changes
     * its state in place.
     */
    private CarownerOrderEntity.DataBean orderData;

    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.iv_car_img)
    ImageView ivCarImg;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_mile)
    TextView tvMile;
    @BindView(R.id.tv_overrun_money)
    TextView tvOverrunMoney;
    @BindView(R.id.tv_trip_money)
    TextView tvTripMoney;
    @BindView(R.id.tv_start_week)
    TextView tvStartWeek;
    @BindView(R.id.tv_end_week)
    TextView tvEndWeek;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Order id sent as "indentId" for detail requests and as "fkId" for chat; taken from orderData
     * on each initData call.
     */
    private String indentId = "";
    @BindView(R.id.layout_overrun_money)
    RelativeLayout layout_overrun_money;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_mycarordetails;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("订单详情");
        setImmerseLayout(titleBar.layout_title);
        if (model == null) {
            model = new CarownerOrderModel(this);
        }

        // Only pull-to-refresh is used; one order has no further pages to load.
        refreshLayout.setEnableLoadMore(false);

        // The extras must carry a serializable "data" entry on the first call, or the cast or
        // getId below fails.
        Bundle bundle = getIntent().getExtras();
        if (orderData == null) {
            orderData = (CarownerOrderEntity.DataBean) bundle.getSerializable("data");
        }
        indentId = orderData.getId();
        // Prefixing "" turns the state into a string whatever its type, so it can be compared with
        // the literals below; any value other than 1 to 4 keeps the layout's default buttons and
        // labels.
        String state = "" + orderData.getState();
        // States 1 and 2 share the "waiting to depart" label and offer no action buttons.
        if ("1".equals(state) || "2".equals(state)) {
            btnAction1.setVisibility(View.GONE);
            btnAction2.setVisibility(View.GONE);
            tvOrdState.setText("待发车");
            layout_overrun_money.setVisibility(View.GONE);
        } else if ("3".equals(state)) {
            btnAction1.setText("查看车况");
            btnAction2.setText("确认归还");
            btnAction1.setTextColor(getResources().getColor(R.color.white));
            btnAction1.setBackgroundColor(getResources().getColor(R.color.greenMain));
            btnAction2.setTextColor(getResources().getColor(R.color.blank33));
            btnAction2.setBackgroundColor(getResources().getColor(R.color.white));
            layout_overrun_money.setVisibility(View.VISIBLE);
            tvOrdState.setText("出租中");
        } else if ("4".equals(state)) {
            btnAction1.setText("查看回访");
            btnAction2.setText("删除");
            btnAction1.setTextColor(getResources().getColor(R.color.white));
            btnAction1.setBackgroundColor(getResources().getColor(R.color.greenMain));
            btnAction2.setTextColor(getResources().getColor(R.color.blank33));
            btnAction2.setBackgroundColor(getResources().getColor(R.color.white));
            layout_overrun_money.setVisibility(View.GONE);
            tvOrdState.setText("已结束");
            if ("1".equals(orderData.getIsVisitBack())) {
                btnAction1.setVisibility(View.VISIBLE);
            } else {
                btnAction1.setVisibility(View.GONE);
                btnAction2.setTextColor(getResources().getColor(R.color.white));
                btnAction2.setBackgroundColor(getResources().getColor(R.color.greenMain));
            }
        }

        // The request uses tag ORDER_DETAILS, so its reply reaches the ORDER_DETAILS branch of the
        // callback set in addListener.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("indentId", indentId);
        model.sendgetNetwork(CarownerOrderModel.ORDER_DETAILS, InterfaceData.GET_USER_ORDERDETAILS, parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh animation after 1500 ms, marked successful, without flagging
                // "no more data"; the request goes out straight away and does not wait for that
                // timer.
                refreshLayout.finishRefresh(1500, true, false);

                HashMap<String, String> parms = new HashMap<>();
                parms.put("indentId", indentId);
                model.sendgetNetwork(CarownerOrderModel.ORDER_DETAILS, InterfaceData.GET_USER_ORDERDETAILS, parms);
            }
        });

        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int tag) {
                // Each request carries a tag, and the reply is routed by that tag, so every
                // request this screen sends must use one of the three tags handled here.
                if (CarownerOrderModel.ORDER_DETAILS == tag) {
                    HttpResult<OrderUserDetailsEntity> backData = (HttpResult<OrderUserDetailsEntity>) data;
                    if ("1".equals(backData.getState())) {
                        OrderUserDetailsEntity orderDetails = backData.getData();
                        tvOrderNo.setText("NO." + orderData.getIndentNo());

                        ImageLoadUtils.showImageView(MyorderDetailsActivity.this, R.drawable.ic_stub, Constants.SERVERIP + orderData.getFistImg(), ivCarImg);
                        tvCarTitle.setText(orderData.getCarName());
                        tvCarId.setText(orderDetails.getCarNo());

                        // Times are expected as "date time" separated by a space. With a date
                        // shaped yyyy-MM-dd, substring(5) drops the year and leaves MM-dd, and the
                        // weekday comes from the full date. A value with no space fails at index
                        // 1.
                        String[] starStr = orderData.getStartTime().split(" ");
                        tvDateStart.setText(starStr[0].substring(5));
                        tvStartWeek.setText(DateUtils.getWeek(starStr[0]) + " " + starStr[1]);

                        String[] endStr = orderData.getEndTime().split(" ");
                        tvDateEnd.setText(endStr[0].substring(5));
                        tvEndWeek.setText(DateUtils.getWeek(endStr[0]) + " " + endStr[1]);

                        tvDay.setText(orderDetails.getDays() + "天");
                        tvAddress.setText(orderDetails.getArea());

                        // A missing price or the literal string "null" is shown as 0.00. Any other
                        // value must parse as a float, for example "199.5" shows as 199.50.
                        String priceStr = "0.00";
                        if (!TextUtils.isEmpty(orderDetails.getPrice())&&!"null".equals(orderDetails.getPrice())) {
                            priceStr = String.format("%.2f", Float.parseFloat(orderDetails.getPrice()));
                        }
                        tvPrice.setText("￥" + priceStr + "/天");
                        tvTotalPrice.setText("￥" + orderDetails.getTotalPrice());

                        // A limit of "0" means unlimited miles. Otherwise the text reads "over N
                        // miles, ¥rate per mile".
                        tvMile.setText("0".equals(orderDetails.getLimi()) ? "不限英里" : "超出" + orderDetails.getLimi() + "英里 ￥" + orderDetails.getMilePric() + "/英里");
                        if (!"0".equals(orderDetails.getLimi())) {
                            // Overrun cost is limit times rate, for example 100 × 0.5 shows as
                            // "50.00". Both values must parse as floats once the limit is not "0".
                            String overMoney=String.format("%.2f",Float.parseFloat(orderDetails.getLimi()) * Float.parseFloat(orderDetails.getMilePric()));
                            tvOverrunMoney.setText("￥" + overMoney);
                        } else {
                            tvOverrunMoney.setText("￥0.00");
                        }

                        tvTripMoney.setText("￥" + orderDetails.getTravelCost());
                    } else {
                        ToastUtils.showToast(backData.getMsg(), 100);
                    }
                } else if (CarownerOrderModel.LINK_SEVER == tag) {//进入聊天界面
                    // On success the reply data is passed to ChatActivity as "id".
                    HttpResult<String> backData = (HttpResult<String>) data;
                    if ("1".equals(backData.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", backData.getData());

                        mystartActivity(ChatActivity.class, bundle);
                    } else {
                        ToastUtils.showToast(backData.getMsg(), 100);
                    }
                } else if (CarownerOrderModel.DEL == tag) {
                    HttpResult<String> backData = (HttpResult<String>) data;
                    if ("1".equals(backData.getState())) {
                        ToastUtils.showToast("删除订单成功！", 100);
                        // Leaves through onBackPressed, so the caller also receives result 101.
                        onBackPressed();
                    } else {
                        ToastUtils.showToast(backData.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException ex, int tag) {
                // Every failed request, whatever its tag, shows the same no-network message.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_link, R.id.btn_action_1, R.id.btn_action_2})
    public void myClick(View view) {
        // Each case below except the back button is reached only when
        // FastDoubleClick.isFastDoubleClick() returns true.
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_action_1:
                if (FastDoubleClick.isFastDoubleClick()) {
                    // The action depends on the label that initData put on the button, not on the
                    // order state.
                    String actionTest = "" + btnAction1.getText();
                    if ("查看车况".equals(actionTest)) {
                        Bundle bundle = new Bundle();
                        // Car condition is looked up by the order id, not by the car.
                        bundle.putString("id",indentId);
                        mystartActivity(CarconditionSeeActivity.class,bundle);
                    } else if ("查看回访".equals(actionTest)) {//查看回访
                        Bundle bundle = new Bundle();
                        bundle.putString("id",orderData.getId());
                        bundle.putString("orderNo",orderData.getIndentNo());
                        bundle.putString("img",orderData.getFistImg());
                        mystartActivity(ReturnvisitActivity.class, bundle);
                    }
                }
                break;
            case R.id.btn_link:
                if (FastDoubleClick.isFastDoubleClick()) {
                    //进入聊天界面
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("fkId", indentId);
                    // Asks the server for a chat session tied to this order as a user
                    // conversation; the LINK_SEVER reply then opens the chat screen.
                    parms.put("type", "indent");
                    parms.put("conType", "user");

                    model.sendpostNetwork(CarownerOrderModel.LINK_SEVER, InterfaceData.LINK_SEVER, parms);
                }
                break;
            case R.id.btn_action_2:
                if (FastDoubleClick.isFastDoubleClick()) {
                    String actionTest = "" + btnAction2.getText();
                    if ("确认归还".equals(actionTest)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",orderData.getId());
                        bundle.putString("carid", orderData.getCarId());

                        // Request code 101 is matched in onActivityResult; that screen must return
                        // result 101 for this page to update.
                        mystartActivityForResult(CarconditionBackcarActivity.class, bundle,101);
                    } else if ("删除".equals(actionTest)) {
                        showDialog(orderData);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns 101, whether leaving by the title bar, the system back key or after a
        // delete, so the caller can tell it may need to reload.
        setResult(101);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a confirmed return the order is set to state 4 and initData runs again, which
        // switches the buttons to the ended layout and re-requests the details.
        if (101 == requestCode && 101 == resultCode) {
            orderData.setState(4);
            initData();
        }
    }

    /**
     * The delete request is sent only from the confirm button, and the dialog is dismissed first.
     * The reply arrives in the DEL branch of the shared callback.
     */
    private void showDialog(final CarownerOrderEntity.DataBean data) {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_dialog, Gravity.CENTER);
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
                dialog.dismiss();
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", data.getId());
                model.sendpostNetwork(CarownerOrderModel.DEL, InterfaceData.DEL_CHEZHU_ORDER, parms);
            }
        });
    }
}
