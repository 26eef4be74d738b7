/*
 * Lists the user's car sources, filtered by the "Flag" argument that is sent to the server as the
 * state parameter. Becoming visible or a pull-to-refresh sends a CAR_LIST request. The model's
 * callback then replaces the data list and refreshes the adapter, and a row tap opens the details
 * screen with that row's id. When the flag is "1", each row's button sends a CAR_UPDATA_STATE
 * request, and a successful reply flips that row's state locally. When the flag is "0", the button
 * only shows the audit status. addListener uses model, so initData, which creates it, must run
 * first.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarSourceEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarSourceModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的车源Fragment
public class MyCarsourceFragment extends BaseFrament {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.layout_nodata)
    LinearLayout nodata;

    /**
     * Sends the list and state requests and reports both replies through the single listener set
     * in addListener.
     */
    private CarSourceModel model;
    /**
     * Defaults to "1". If arguments exist but hold no "Flag", it becomes "", and then neither
     * branch in convert sets the row button's text or listener.
     */
    private String flag = "1";
    private CarsourceAdapter adapter = null;
    private List<CarSourceEntity> datas = new ArrayList<>();
    /**
     * The row whose state change is in flight. A tap on another row before the reply arrives
     * replaces it.
     */
    private CarSourceEntity curData = null;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_listview;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        model = new CarSourceModel(getActivity());
        if (bundle != null) {
            flag = bundle.getString("Flag", "");
        }
        // The whole list comes back in one request, so paging is turned off and onLoadMore is left
        // empty.
        refreshLayout.setEnableLoadMore(false);
        adapter = new CarsourceAdapter(getActivity(), datas, R.layout.item_layout_mysourcelist);
        list.setAdapter(adapter);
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
                // Ends the refresh animation after 2000 ms as a success, whenever the reply comes.
                // It then re-sends the list request the same way a visibility change does.
                refreshLayout.finishRefresh(2000, true, false);
                onFragmentVisibleChange(true);

            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The details screen opens only when isFastDoubleClick returns true; any other tap
                // is ignored.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    // position indexes datas, which is replaced by the same list that is handed to
                    // the adapter, so the row and the id stay in step.
                    bundle.putString("carId", datas.get(position).getId());
                    mystartActivity(MyCarsourceDetailsActivity.class, bundle);

                }

            }


        });

        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object d, int tag) {
                // Tags match the requests: CAR_LIST is the list fetch sent on visibility, and
                // CAR_UPDATA_STATE is the state update sent from a row button.
                if (CarSourceModel.CAR_LIST == tag) {
                    HttpResult<List<CarSourceEntity>> data = (HttpResult<List<CarSourceEntity>>) d;
                    // A null result falls through both branches here, and nothing is shown.
                    if (data != null && "1".equals(data.getState())) {
                        // The response list replaces datas rather than being copied into it.
                        // setEmptyView is set only now, so the no-data view appears only once a
                        // successful reply has been shown.
                        datas = data.getData();
                        adapter.refreshData(datas);
                        list.setEmptyView(nodata);
                    } else if (data != null) {
                        //提示错误
                        ToastUtils.showToast(data.getMsg(), 100);

                    }
                } else if (CarSourceModel.CAR_UPDATA_STATE == tag) {
                    HttpResult<String> data = (HttpResult<String>) d;
                    if ("1".equals(data.getState())) {
                        // On success, the state is flipped locally instead of refetching the list,
                        // for example "1" to "0". Any other value, including null, becomes "1".
                        if ("1".equals(curData.getState())) {
                            curData.setState("0");
                        } else {
                            curData.setState("1");
                        }
                        // Redraws the rows, so convert runs again: the button label changes and
                        // the next tap captures the new state.
                        adapter.notifyDataSetChanged();
                    } else {
                        //提示错误
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            // Used for both request tags, so a failed state change shows the same no-network toast
            // as a failed list fetch.
            @Override
            public void backFail(IOException e, int tag) {
                //提示联网失败
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);

            }
        });


    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            //发送联网请求
            HashMap<String, String> parms = new HashMap<>();
            parms.put("state", flag);
            model.sendgetNetwork(CarSourceModel.CAR_LIST, InterfaceData.GET_MYCAR_LIST, parms);
        }

    }

    private class CarsourceAdapter extends CommonAdapter<CarSourceEntity> {

        public CarsourceAdapter(Context context, List<CarSourceEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final CarSourceEntity data) {
            // The image URL is the server address with the entity's first-image path appended.
            holder.setImageByUrl(R.id.img_car, Constants.SERVERIP + data.getFirstImg());
            holder.setText(R.id.tv_name, data.getCarName());
            holder.setText(R.id.tv_carId, data.getCarNo());
            // A blank or "null" price shows as 0.00. For example, "12.5" is formatted to "12.50",
            // which gives "￥12.50/天" with "￥12.50" enlarged to size 16 in orange. A price that
            // isn't a number makes parseFloat throw.
            String money = "0.00";
            if (!TextUtils.isEmpty(data.getPrice()) && !"null".equals(data.getPrice())) {
                money = String.format("%.2f", Float.parseFloat(data.getPrice()));
            }
            money = "￥" + money;
            SpannableStringBuilder sp = StringUtils.changePartTextSizeAndColor(getActivity(), money + "/天", 16, R.color.orange, 0, money.length());
            TextView tvMoney = holder.getView(R.id.tv_price);
            tvMoney.setText(sp);

            final TextView btn_action = holder.getView(R.id.btn_action);
            // The label reflects the state when the row was bound: "1" shows 下架, and any other
            // value shows 上架.
            if ("1".equals(flag)) {
                final String state = data.getState();
                if ("1".equals(state)) {
                    btn_action.setText("下架");
                } else {
                    btn_action.setText("上架");
                }
                btn_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembered so the CAR_UPDATA_STATE reply knows which row to flip. A tap on
                        // another row before the reply arrives replaces it.
                        curData = data;
                        String upstate;
                        // The requested state is the opposite of the one captured when this row
                        // was last bound.
                        if ("1".equals(state)) {
                            upstate = "0";
                        } else {
                            upstate = "1";
                        }

                        HashMap<String, String> prams = new HashMap<>();
                        prams.put("id", data.getId());
                        prams.put("state", upstate);
                        model.sendpostNetwork(CarSourceModel.CAR_UPDATA_STATE, InterfaceData.DO_MYCAR_STATE, prams);

                    }
                });

            } else if ("0".equals(flag)) {
                // Audit state "0" and "1" have their own labels. Any other value, including null,
                // shows as pending. No click listener is attached in this branch.
                String auditState = data.getAuditState();
                if ("0".equals(auditState)) {
                    btn_action.setText("未通过");
                } else if ("1".equals(auditState)) {
                    btn_action.setText("审核通过");
                } else {
                    btn_action.setText("待审核");
                }
            }

        }

    }
}
