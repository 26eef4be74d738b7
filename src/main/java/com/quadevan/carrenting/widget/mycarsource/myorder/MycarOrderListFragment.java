/*
 * Shows one paged list of the car owner's orders for the state given in the "Flag" argument, and
 * lets the owner act on each order. Requests go through a CarownerOrderModel, and replies arrive
 * in one backData listener that tells a list reply from a delete reply by its tag. The page
 * counter is shared by the visibility, pull-to-refresh, load-more and activity-result paths. Each
 * of these paths resets it to 1 except load-more, and a reply while page is 1 replaces the list
 * instead of appending. Deletion goes through a confirm dialog that stores the order in curData,
 * so the delete reply can remove that row.
 */
package com.quadevan.carrenting.widget.mycarsource.myorder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarownerOrderEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarownerOrderModel;
import com.quadevan.carrenting.widget.order.CarconditionBackcarActivity;
import com.quadevan.carrenting.widget.order.CarconditionSeeActivity;
import com.quadevan.carrenting.widget.order.ReturnvisitActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MycarOrderListFragment extends BaseFrament {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    /**
     * The default "1" applies only when there is no arguments bundle; a bundle without "Flag"
     * gives "" instead.
     */
    private String flag = "1";
    private CarownerOrderModel model = null;
    private OrderAdapter adapter = null;
    /**
     * The same list object is handed to the adapter, and after each list reply it is passed to
     * refreshData.
     */
    private List<CarownerOrderEntity.DataBean> datas = new ArrayList<>();
    /**
     * Sent as "draw". Full reloads set it to 1 and only onLoadMore increments it. backData reads
     * it to choose between replacing and appending rows.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Taken from getOtherData().getTotal() on each successful list reply and compared with page in
     * onLoadMore; until the first reply it is 0, so load-more reports no more data.
     */
    private int totalPage = 0;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_listview;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // addListener calls model.setBackDataLisener, so the model must be created here first or
        // that call fails on null.
        model = new CarownerOrderModel(getActivity());
        if (bundle != null) {
            flag = bundle.getString("Flag", "");
        }
        adapter = new OrderAdapter(getActivity(), datas, R.layout.item_layout_mycarorderlist);
        list.setAdapter(adapter);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the page becomes visible, page 1 is fetched again with state=flag, draw=1 and
        // length=10, so returning to a tab always reloads from the start.
        if (isVisible) {

            page = 1;
            HashMap<String, String> parms = new HashMap<>();
            parms.put("state", flag);
            parms.put("draw", "" + page);
            parms.put("length", "" + pageSize);
            model.sendgetNetwork(CarownerOrderModel.ORDER_LIST, InterfaceData.GET_ORDER_LIST, parms);
        }

    }


    @Override
    public void addListener() {
        super.addListener();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // The tapped order is passed whole as the serializable "data" extra to
                    // MyorderDetailsActivity.
                    bundle.putSerializable("data", datas.get(position));
                    mystartActivity(MyorderDetailsActivity.class, bundle);
                }
            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int tag) {
                // The tag picks the reply type: ORDER_LIST replies are cast to
                // HttpResult<CarownerOrderEntity>, DEL replies to HttpResult<String>.
                if (CarownerOrderModel.ORDER_LIST == tag) {
                    HttpResult<CarownerOrderEntity> result = (HttpResult<CarownerOrderEntity>) data;
                    // A state of "1" counts as success; any other state only shows the reply's
                    // message and leaves the rows as they are.
                    if ("1".equals(result.getState())) {
                        totalPage = result.getData().getOtherData().getTotal();
                        // Example: with page 1 the old rows are cleared first, so a refresh
                        // replaces them; with page 2 the ten new rows are appended after the first
                        // ten.
                        if (1 == page) {
                            datas.clear();
                        }
                        datas.addAll(result.getData().getData());
                        adapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                    // The empty view is set after every list reply, so layout_nodata shows
                    // whenever datas ends up empty.
                    list.setEmptyView(layout_nodata);
                } else if (CarownerOrderModel.DEL == tag) {
                    HttpResult<String> result = (HttpResult<String>) data;
                    if ("1".equals(result.getState())) {
                        // curData holds only the order from the most recent confirm dialog, and
                        // that row is the one removed here.
                        datas.remove(curData);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }

            }

            @Override
            public void backFail(IOException fail, int tag) {
                stopLoading();
                // A failed request of either tag shows the no-network string.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with page 2 and totalPage 3, page 3 is requested. Once page reaches 3,
                // the footer closes and the "no more data" toast shows instead.
                if (page < totalPage) {
                    page++;
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("state", flag);
                    parms.put("draw", "" + page);
                    parms.put("length", "" + pageSize);
                    model.sendgetNetwork(CarownerOrderModel.ORDER_LIST, InterfaceData.GET_ORDER_LIST, parms);
                    // The footer closes after a fixed 1500 ms delay, not when the reply arrives,
                    // so it also closes when the reply is slow or fails.
                    refreshlayout.finishLoadMore(1500);
                } else {
                    refreshlayout.finishLoadMore(true);
                    ToastUtils.showToast("没有数据了", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh header likewise ends after 1500 ms whatever the reply; page is reset
                // so backData replaces the rows.
                refreshlayout.finishRefresh(1500, true, false);
                page = 1;
                HashMap<String, String> parms = new HashMap<>();
                parms.put("state", flag);
                parms.put("draw", "" + page);
                parms.put("length", "" + pageSize);
                model.sendgetNetwork(CarownerOrderModel.ORDER_LIST, InterfaceData.GET_ORDER_LIST, parms);
            }
        });

    }


    /**
     * Binds each order row: image, number, area, name and time, then a status text and two action
     * buttons whose labels depend on the order state.
     */
    private class OrderAdapter extends CommonAdapter<CarownerOrderEntity.DataBean> {
        public OrderAdapter(Context context, List<CarownerOrderEntity.DataBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CarownerOrderEntity.DataBean data) {
            // The image URL is Constants.SERVERIP followed by the order's first-image path.
            holder.setImageByUrl(R.id.img_car, Constants.SERVERIP +data.getFistImg());
            holder.setText(R.id.tv_order_num, "NO." + data.getIndentNo());
            holder.setText(R.id.tv_lable, data.getAreaName());
            holder.setText(R.id.tv_name, data.getCarName());
            // The time line is set only when both times are present, and each is cut to its first
            // 16 characters.
            if (!TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime())) {
                holder.setText(R.id.tv_time, "出行时间:" +
                        data.getStartTime().substring(0, 16) + " 至 " +
                        data.getEndTime().substring(0, 16));
            }
            LinearLayout layout_button = holder.getView(R.id.layout_button);
            TextView tvState = holder.getView(R.id.tv_state);
            TextView btn_action_1 = holder.getView(R.id.btn_action_1);
            TextView btn_action_2 = holder.getView(R.id.btn_action_2);
            // Concatenation always yields a string; a null state becomes "null", which matches
            // none of the branches below.
            String state = data.getState()+"";
            // States "1" and "2" show the waiting-for-pickup text and hide the buttons. "3" shows
            // "in progress" with view-condition and confirm-return. "4" shows ended or
            // waiting-for-visit with view-visit and delete. For any other state, these views are
            // not changed.
            if ("1".equals(state)||"2".equals(state)) {
                holder.setText(R.id.tv_state, "等待用户取车");
                tvState.setVisibility(View.VISIBLE);
                layout_button.setVisibility(View.GONE);
            } else if ("3".equals(state)) {
                holder.setText(R.id.tv_state, "进行中");
                // INVISIBLE hides the status text but keeps its space while the two buttons are
                // shown.
                tvState.setVisibility(View.INVISIBLE);
                layout_button.setVisibility(View.VISIBLE);
                btn_action_1.setText("查看车况");
                btn_action_2.setText("确认归还");

            } else if ("4".equals(state)) {
                if ("1".equals(data.getIsVisitBack())) {
                    holder.setText(R.id.tv_state, "已结束");
                } else {
                    holder.setText(R.id.tv_state, "等待平台回访");
                }
                tvState.setVisibility(View.VISIBLE);
                layout_button.setVisibility(View.VISIBLE);
                btn_action_1.setText("查看回访");
                btn_action_2.setText("删除");
                // The return visit can only be viewed once the platform has made it
                if ("1".equals(data.getIsVisitBack())) {
                    btn_action_1.setVisibility(View.VISIBLE);
                } else {
                    btn_action_1.setVisibility(View.GONE);
                }
            }

            // Button actions are chosen by the label set above
            btn_action_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "查看车况" opens CarconditionSeeActivity with the order id, "查看回访" opens
                    // ReturnvisitActivity with id, order number and first image; any other label
                    // does nothing.
                    String action = "" + ((TextView) v).getText();
                    if ("查看车况".equals(action)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        mystartActivity(CarconditionSeeActivity.class, bundle);
                    } else if ("查看回访".equals(action)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        bundle.putString("orderNo", data.getIndentNo());
                        bundle.putString("img", data.getFistImg());
                        mystartActivity(ReturnvisitActivity.class, bundle);
                    }
                }
            });


            btn_action_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = "" + ((TextView) v).getText();
                    if ("确认归还".equals(action)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        bundle.putString("carid", data.getCarId());
                        // Request code 101 is checked in onActivityResult, which reloads page 1
                        // when the result code is also 101.
                        mystartActivityForResult(CarconditionBackcarActivity.class, bundle, 101);
                    } else if ("删除".equals(action)) {
                        // Delete sends no request here; the dialog's OK button sends it.
                        showDialog(data);
                    }
                }
            });


        }

    }


    /**
     * Set by showDialog and read when the DEL reply arrives, linking that reply back to the row to
     * remove.
     */
    private CarownerOrderEntity.DataBean curData = null;

    private void showDialog(final CarownerOrderEntity.DataBean data) {
        curData = data;
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog, Gravity.CENTER);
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
                // The dialog closes before the request is sent; the row disappears only after a
                // successful DEL reply.
                dialog.dismiss();
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", data.getId());
                model.sendpostNetwork(CarownerOrderModel.DEL, InterfaceData.DEL_CHEZHU_ORDER, parms);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101; the list then reloads from page 1, replacing the current rows.
        if (101 == requestCode && 101 == resultCode) {
            page = 1;
            HashMap<String, String> parms = new HashMap<>();
            parms.put("state", flag);
            parms.put("draw", "" + page);
            parms.put("length", "" + pageSize);
            model.sendgetNetwork(CarownerOrderModel.ORDER_LIST, InterfaceData.GET_ORDER_LIST, parms);
        }
    }
}
