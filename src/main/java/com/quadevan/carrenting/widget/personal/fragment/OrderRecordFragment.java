/*
 * Shows the order records of the balance screen as a paged list fetched from the server. Page 1
 * loads whenever the fragment becomes visible or is pulled to refresh, and load-more fetches the
 * next page while page is below totalPage. getRecord sends a request tagged ORD_RECOR through
 * PostalModel, and the listener set in addListener either replaces or extends datas before
 * redrawing the adapter. The fields page, totalPage and datas are shared between request, response
 * and paging. addListener uses the model created in initData, so initData must have run first.
 */
package com.quadevan.carrenting.widget.personal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.OrderRecordEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.PostalModel;
import com.quadevan.carrenting.widget.mycarsource.myorder.MyorderDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 余额界面- 订单记录
 */
public class OrderRecordFragment extends BaseFrament {
    @BindView(R.id.list)
    ListView list;
    /**
     * Same list instance is held by the adapter and read by the click handler, so row positions
     * always index into what is displayed.
     */
    private List<OrderRecordEntity.DataBean> datas = new ArrayList<>();
    private OrderRecordAdapter adapter = null;
    /**
     * One-based page number sent as "draw"; refreshes reset it to 1 and load-more advances it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Copied from the server's total on each successful response and compared with page to decide
     * whether load-more may fetch again.
     */
    private int totalPage = 0;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_record_list;
    }

    @Override
    public void initData() {
        super.initData();
        model = new PostalModel(getActivity());
        // The adapter receives the list that the response listener fills, and refreshData then
        // redraws it.
        adapter = new OrderRecordAdapter(getActivity(), datas,R.layout.item_layout_record);
        list.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible triggers a load, and it always starts again from page 1, so
        // earlier pages are dropped when that response arrives.
        if (isVisible) {
            page = 1;
            getRecord();
        }
    }

    private void getRecord() {
        HashMap<String, String> parms = new HashMap<>();
        // "draw" carries the page number and "length" the page size; the reply arrives
        // asynchronously in backData with tag ORD_RECOR.
        parms.put("draw", page + "");
        parms.put("length", pageSize + "");
        model.sendgetNetwork(PostalModel.ORD_RECOR, InterfaceData.GET_ORD_RECORD, parms);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    private PostalModel model;

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int tag) {
                // The model's listener can receive replies for other tags, so only the
                // order-record tag is handled here.
                if (PostalModel.ORD_RECOR == tag) {
                    HttpResult<OrderRecordEntity> result = (HttpResult<OrderRecordEntity>) data;
                    // State "1" means success; any other state shows the server message and leaves
                    // datas as it was.
                    if ("1".equals(result.getState())) {
                        totalPage = result.getData().getOtherData().getTotal();
                        // A page-1 reply is a fresh load and replaces the rows; later pages are
                        // appended after the existing ones.
                        if (page == 1) {
                            datas.clear();
                        }
                        datas.addAll(result.getData().getData());
                        adapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                    // Set after every handled reply so that an empty list shows the no-data layout
                    // instead of a blank view.
                    list.setEmptyView(layout_nodata);
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                // A network failure only shows a toast; the listener does not touch the list or
                // the paging fields.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Only the row's indent info is passed to the detail screen, under the key "data".
                bundle.putSerializable("data",datas.get(position).getIndentInfo());
                mystartActivity(MyorderDetailsActivity.class,bundle);
            }
        });
        //上拉刷新和加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshL) {
                // Example: with totalPage 3, load-more from page 1 requests page 2 and then page
                // 3; at page 3 the check fails and the footer closes with a toast.
                if (page < totalPage) {
                    page++;
                    getRecord();
                    //表示加载成功
                    refreshL.finishLoadMore(1500);
                } else {
                    refreshL.finishLoadMore(true);
                    ToastUtils.showToast("没有数据了", 1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLa) {
                // The header closes on a timer, then the reload goes through
                // onFragmentVisibleChange(true), the same path as becoming visible.
                refreshLa.finishRefresh(1500, true, false);
                //表示刷新成功
                page = 1;
                onFragmentVisibleChange(true);
            }
        });
    }

    //订单记录适配器
    private class OrderRecordAdapter extends CommonAdapter<OrderRecordEntity.DataBean> {

        public OrderRecordAdapter(Context context, List<OrderRecordEntity.DataBean> datas, int layout) {
            super(context, datas, layout);
        }

        @Override
        public void convert(ViewHolder holder, OrderRecordEntity.DataBean data) {
            // Each row shows the indent number prefixed with "NO.", the time, and the amount with
            // a plus sign.
            holder.setText(R.id.tv_title,"NO."+data.getIndentNo());
            holder.setText(R.id.tv_time,data.getTime());
            holder.setText(R.id.tv_money,"+ "+data.getMoney());
        }
    }
}
