/*
 * Shows the user's collected cars in a pull-to-refresh list and lets each row toggle its collected
 * state through MycollectionModel. The list is fetched with the MY_COLLECT tag on start and on
 * every pull, and toggles are posted with the CAR_COLLEC tag. Both replies come back through the
 * single listener set in addListener, which dispatches on the tag. The fields collection and
 * collectionEntity remember the last clicked row so that the reply can flip that row's button. The
 * uncollected set keeps row labels right when views are re-bound. addListener uses the model
 * created in initData, so initData has to run first.
 */
package com.quadevan.carrenting.widget.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.MycollectEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.MycollectionModel;
import com.quadevan.carrenting.widget.carsource.CarsourceDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCollectionActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    /**
     * Replaced by the list from each successful MY_COLLECT reply; item clicks index into it by row
     * position, so it must stay the same list the adapter shows.
     */
    private List<MycollectEntity> datas = new ArrayList<>();
    private MyCollectionAdapter adapter = null;
    private MycollectionModel model;
    /**
     * The button and entity of the row clicked last. Only one pending toggle is tracked, so a
     * reply always flips whichever row was clicked most recently.
     */
    TextView collection;
    MycollectEntity collectionEntity;
    /**
     * convert reads this set to choose each row's label, because rows are re-bound from entity
     * data and do not keep their earlier TextView text.
     */
    private Set<MycollectEntity> uncollected = new HashSet<>();//本页已取消收藏的车
    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_mycollection;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("我的收藏");
        // Only pull-to-refresh is offered; the list request sends no paging parameters, so the
        // whole list arrives at once.
        refreshLayout.setEnableLoadMore(false);
        setImmerseLayout(titleBar.layout_title);

        // The adapter starts on the initially empty list; real rows arrive later through
        // refreshData.
        adapter = new MyCollectionAdapter(MyCollectionActivity.this, datas, R.layout.item_layout_mycollection);
        list.setAdapter(adapter);

        model = new MycollectionModel(this);
        // First load; the reply is handled by the listener set in addListener under the MY_COLLECT
        // tag.
        model.sendgetNetwork(MycollectionModel.MY_COLLECT, InterfaceData.GET_MY_COLLEC, null);

    }

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object t, int tag) {
                // Both request types share this one callback, so the tag decides how t is cast and
                // handled.
                if (MycollectionModel.MY_COLLECT==tag){
                    HttpResult<List<MycollectEntity>> entity = (HttpResult<List<MycollectEntity>>) t;
                    if ("1".equals(entity.getState())){
                        // datas is reassigned as well as the adapter being refreshed, so that
                        // onItemClick positions point at the same entities the rows display.
                        datas = entity.getData();
                        adapter.refreshData(datas);
                    }else{
                        ToastUtils.showToast(entity.getMsg(),100);
                    }

                    // The empty view is attached only after a reply, so the no-data layout does
                    // not appear while the first request is still pending.
                    list.setEmptyView(layout_nodata);

                }else if (MycollectionModel.CAR_COLLEC==tag){
                    HttpResult<String> entity = (HttpResult<String>) t;
                    if ("1".equals(entity.getState())){
                        //改变收藏
                        if ("取消收藏".equals(""+collection.getText())){
                            collection.setText("收藏");
                            uncollected.add(collectionEntity);
                        }else{
                            collection.setText("取消收藏");
                            uncollected.remove(collectionEntity);
                        }

                    }else{
                        ToastUtils.showToast(entity.getMsg(),100);
                    }
                }

            }

            @Override
            public void backFail(IOException e, int tag) {
                // A failure of either request gets the same no-network toast, and no label
                // changes.
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after a fixed 1500 ms delay, whether or not the new
                // list request has returned.
                refreshLayout.finishRefresh(1500,true,false);
                model.sendgetNetwork(MycollectionModel.MY_COLLECT, InterfaceData.GET_MY_COLLEC, null);

            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null!=datas){
                    Bundle bundle = new Bundle();
                    // The details screen receives the car id under the key "id".
                    bundle.putString("id",datas.get(position).getCarId());
                    mystartActivity(CarsourceDetailsActivity.class,bundle);
                }
            }
        });

    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }

    }

    /**
     * 我的收藏列表
     */
    private class MyCollectionAdapter extends CommonAdapter<MycollectEntity> {

        public MyCollectionAdapter(Context context, List<MycollectEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, MycollectEntity entity) {
            // The image URL is the server address constant followed by the entity's relative image
            // path.
            holder.setImageByUrl(R.id.img_hotcar, Constants.SERVERIP+entity.getFirstImg());
            holder.setText(R.id.tv_car_name,entity.getCarName());
            holder.setText(R.id.tv_num,"路途次数:"+entity.getIndentNum()+"次");

            TextView btnCollection = holder.getView(R.id.btn_collection);
            // Rows for cars un-collected in this session show collect; all others show
            // cancel-collection, since everything the list returns starts as collected.
            btnCollection.setText(uncollected.contains(entity) ? "收藏" : "取消收藏");

            // The price string is parsed as a float and formatted to two decimals; for example
            // "35" becomes "￥35.00", and "/天" is then appended.
            String strMoney = "￥"+String.format("%.2f",Float.parseFloat(entity.getPrice()));
            String str = strMoney+"/天";
            // Only the first strMoney.length() characters, the money part, get size 20 and orange;
            // the "/天" suffix keeps the default style.
            SpannableStringBuilder style = StringUtils.changePartTextSizeAndColor(MyCollectionActivity.this, str,20,R.color.orange,0,strMoney.length());
            TextView tv_car_money = holder.getView(R.id.tv_car_money);
            tv_car_money.setText(style);

            btnCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are stored before the request so the CAR_COLLEC reply knows which
                    // button and entity to update.
                    collection = btnCollection;
                    collectionEntity = entity;
                    // A button reading cancel-collection sends state "0" (un-collect), and any
                    // other label sends "1". The label itself changes only after the server
                    // replies with success.
                    if ("取消收藏".equals(""+btnCollection.getText())){
                        HashMap<String,String> params = new HashMap<>();
                        params.put("carId",entity.getCarId());
                        params.put("state","0");
                        model.sendpostNetwork(MycollectionModel.CAR_COLLEC,InterfaceData.DO_CAR_COLLEC,params);

                    }else{
                        HashMap<String,String> params = new HashMap<>();
                        params.put("carId",entity.getCarId());
                        params.put("state","1");
                        model.sendpostNetwork(MycollectionModel.CAR_COLLEC,InterfaceData.DO_CAR_COLLEC,params);
                    }
                }
            });
        }
    }

}
