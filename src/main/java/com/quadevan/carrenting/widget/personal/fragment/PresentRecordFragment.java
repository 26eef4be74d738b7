/*
 * Shows withdrawal records as a paged list, using the same paging scheme as the order-record list
 * but with tag POSTAL_RECOR and a different endpoint. Becoming visible or pulling to refresh loads
 * page 1, and load-more fetches the next page while page is below totalPage. The response listener
 * replaces datas on page 1 and appends otherwise, then redraws the adapter. The adapter labels
 * each row by its audit state and chooses the sign of the amount from that state. Tapping a row
 * opens PresentRecordDetailsActivity with the whole record.
 */
package com.quadevan.carrenting.widget.personal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.PostalRecordEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.PostalModel;
import com.quadevan.carrenting.widget.personal.PresentRecordDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**提现记录页面
 */
public class PresentRecordFragment extends BaseFrament {
    @BindView(R.id.list)
    ListView list;
    /**
     * Shared by the adapter, the response listener and the click handler; it is cleared only when
     * a page-1 reply succeeds.
     */
    private List<PostalRecordEntity.PostalRecord> datas =new ArrayList<>();
    private PresentRecordAdapter adapter=null;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Server total from the latest successful reply; load-more compares page against it.
     */
    private int totalPage = 0;
    private PostalModel model;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_record_list;
    }

    @Override
    public void initData() {
        super.initData();
        // The model must exist before addListener registers its callback on it.
        model=new PostalModel(getActivity());
        adapter=new PresentRecordAdapter(getActivity(),datas,R.layout.item_layout_record);
        list.setAdapter(adapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Each time the fragment becomes visible it restarts at page 1 and discards any pages
        // loaded earlier.
        if (isVisible){
            page = 1;
            getRecord();
        }
    }

    private void getRecord() {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("draw", page + "");
        // Asynchronous; the result comes back through backData with the POSTAL_RECOR tag.
        parms.put("length", pageSize+"");
        model.sendgetNetwork(PostalModel.POSTAL_RECOR, InterfaceData.GET_POSIT_RECORD,parms);
    }
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int tag) {
                // Replies for other tags from the same model are ignored.
                if (PostalModel.POSTAL_RECOR==tag){
                    HttpResult<PostalRecordEntity>  result= (HttpResult<PostalRecordEntity>) data;
                    // A state other than "1" shows the server message and keeps the current rows.
                    if ("1".equals(result.getState())){
                        totalPage=result.getData().getOtherData().getTotal();
                        // Page 1 replaces the rows, while later pages add to the end of the list.
                        if (page==1){
                            datas.clear();
                        }
                        datas.addAll(result.getData().getData());
                        adapter.refreshData(datas);
                    }else {
                        ToastUtils.showToast(result.getMsg(),100);
                    }
                    list.setEmptyView(layout_nodata);//为listcview设置空界面
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                // Failure only shows the no-network text and does not change the list.
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });

        //上拉刷新和加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshL) {
                // Example: page 1 with totalPage 2 requests page 2; a second load-more then sees 2
                // < 2 as false and shows the no-data toast.
                if (page<totalPage){
                    page=page+1;
                    getRecord();
                    // Closes the footer after 1500 ms whether or not the reply has arrived.
                    refreshL.finishLoadMore(1500);//表示加载成功
                }else {
                    refreshL.finishLoadMore(true);
                    ToastUtils.showToast("没有数据了",1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLa) {
                // Resetting page and calling onFragmentVisibleChange(true) reuses the visible-load
                // path, which sets page to 1 again.
                refreshLa.finishRefresh(1500,true,false);//表示刷新成功
                page=1;
                onFragmentVisibleChange(true);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle=new Bundle();
                // The whole record is passed under "data", unlike the order list, which passes
                // only a nested field.
                bundle.putSerializable("data",datas.get(i));
                mystartActivity(PresentRecordDetailsActivity.class,bundle);
            }
        });
    }

    /**
     * Binds each withdrawal record into the shared row layout used by the order list.
     */
    private class PresentRecordAdapter  extends CommonAdapter<PostalRecordEntity.PostalRecord> {
        public PresentRecordAdapter(Context context, List<PostalRecordEntity.PostalRecord> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, PostalRecordEntity.PostalRecord data) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            holder.setText(R.id.tv_time,data.getCreateTime());
            // Audit state "0" shows the failure title with a plus sign, "1" the success title and
            // "2" the pending title, both with a minus sign.
            String state=data.getAuditState();//审核状态
            if ("0".equals(state)){
                tvTitle.setText("提现失败");
                holder.setText(R.id.tv_money,"+ "+data.getSourceMoney());
            }else if ("1".equals(state)){
                tvTitle.setText("提现成功");
                holder.setText(R.id.tv_money,"- "+data.getSourceMoney());
            }else  if ("2".equals(state)){
                tvTitle.setText("审核中");
                holder.setText(R.id.tv_money,"- "+data.getSourceMoney());
            }
        }
    }
}
