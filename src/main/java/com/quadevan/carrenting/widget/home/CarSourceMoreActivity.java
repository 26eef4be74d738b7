/*
 * Shows a paged, pull-to-refresh list of the newest car sources and opens a detail screen for a
 * tapped row. initData builds the adapter over the shared datas list and requests page 1.
 * onRefresh resets page to 1, and onLoadMore advances it while it is below totalPage; each sends
 * the same request with tag 11. backData, the model callback, takes totalPage from the response,
 * clears datas only when page is 1 and then appends the rows. A refresh therefore replaces the
 * list and a load-more extends it.
 */
package com.quadevan.carrenting.widget.home;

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
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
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
import com.quadevan.carrenting.entity.NewcarEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.HomeModel;
import com.quadevan.carrenting.widget.carsource.CarsourceDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//最新车源更多界面
public class CarSourceMoreActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<NewcarEntity>> {
    @BindView(R.id.titlebar)
    BaseTitleBar titlebar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initData and given this activity as its listener in addListener. Every request
     * this screen sends uses tag 11, which is the tag backData checks for.
     */
    private HomeModel homeModel;
    //车源列表适配器
    private NewcarAdapter newcarAdapter = null;
    //数据
    private List<NewcarEntity.DataBean> datas = new ArrayList<>();
    //列表页码
    private int page = 1;
    //列表每页数量
    private int pageSize = 10;
    //总页数
    private int totalPage = 0;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_carsource;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titlebar.setTitle("最新车源");
        setImmerseLayout(titlebar.layout_title);
        homeModel = new HomeModel(this);
        //车源列表适配器
        newcarAdapter = new NewcarAdapter(this, datas, R.layout.item_layout_newcarsource);
        list.setAdapter(newcarAdapter);
        // The first request sends draw as the page number and length as pageSize, so draw=1 and
        // length=10 here.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("draw", "" + page);  // 页数
        parms.put("length", "" + pageSize);// 每页数量
        homeModel.sendgetNetwork(11, InterfaceData.GET_URL_NEWCAR, parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        homeModel.setBackDataLisener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The detail screen opens only when FastDoubleClick.isFastDoubleClick() returns
                // true. Position i indexes datas directly because the adapter was built on that
                // same list.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", datas.get(i).getId());
                    mystartActivity(CarsourceDetailsActivity.class, bundle);
                }
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //上拉加载
                if (page < totalPage) {
                    // page advances only while it is below the totalPage last stored by backData.
                    // With totalPage 3, the first pull asks for page 2, the second for page 3, and
                    // the third reaches the else branch.
                    page++;
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("draw", "" + page);  // 页数
                    parms.put("length", "" + pageSize);// 每页数量
                    homeModel.sendgetNetwork(11, InterfaceData.GET_URL_NEWCAR, parms);
                    // The footer is closed on a 1500 ms delay whether or not the response has
                    // arrived by then.
                    refreshlayout.finishLoadMore(1500);
                } else {
                    // No page is left, so the footer is closed at once and the user gets a toast
                    // instead of a request.
                    refreshlayout.finishLoadMore(true);
                    ToastUtils.showToast("没有数据了", 1);
                }
                // The empty view is attached only here, so layout_nodata is linked to the list
                // once the first pull-up has happened.
                list.setEmptyView(layout_nodata);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                refreshLayout.finishRefresh(1500, true, false);
                // Just before this, the header is set to close after 1500 ms, independent of the
                // request. Resetting page to 1 makes backData clear datas before adding the fresh
                // rows, instead of appending them to the old ones.
                page = 1;
                HashMap<String, String> parms = new HashMap<>();
                parms.put("draw", "" + page);  // 页数
                parms.put("length", "" + pageSize);// 每页数量
                homeModel.sendgetNetwork(11, InterfaceData.GET_URL_NEWCAR, parms);
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                // The title-bar left button just runs the normal back handling.
                onBackPressed();
                break;
        }
    }

    @Override
    public void backData(HttpResult<NewcarEntity> newcar, int tag) {
        // 11 is the only tag this screen sends, so a result with any other tag is ignored.
        if (11 == tag) {
            List<NewcarEntity.DataBean> data = newcar.getData().getData();
            // A null row list leaves datas, totalPage and the adapter untouched.
            if (data != null) {
                totalPage = newcar.getData().getOtherData().getTotal();
                // Only a first-page result replaces the list. For later pages the rows are
                // appended, so page 2 with 10 rows grows a 10-row list to 20.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(data);
                newcarAdapter.refreshData(datas);
            }
        }
    }

    @Override
    public void backFail(IOException e, int tag) {
        // The network-error string is shown for any tag, and page keeps its already incremented
        // value.
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    //车源适配器
    private class NewcarAdapter extends CommonAdapter<NewcarEntity.DataBean> {

        public NewcarAdapter(Context context, List<NewcarEntity.DataBean> data, int layout) {
            super(context, data, layout);
        }

        @Override
        public void convert(ViewHolder holder, NewcarEntity.DataBean data) {
            // The image URL is Constants.SERVERIP with the row's first-image path appended.
            holder.setImageByUrl(R.id.iv_img, Constants.SERVERIP + data.getFirstImg());
            holder.setText(R.id.tv_title, data.getCarName());
            String money = "0.00";
            // An empty price or the literal text "null" keeps the default "0.00". Any other value
            // is parsed and rounded to two decimals.
            if (!TextUtils.isEmpty(data.getPrice()) && !"null".equals(data.getPrice())) {
                money = String.format("%.2f", Float.parseFloat(data.getPrice()));
            }
            // Example: price "128" becomes "128.00" and then "￥128.00", seven characters. The span
            // call below is given size 18, R.color.orange and the range 0 to 7, so the trailing
            // "/天起" falls outside it.
            money = "￥" + money;
            //价格
            SpannableStringBuilder sp = StringUtils.changePartTextSizeAndColor(CarSourceMoreActivity.this, money + "/天起", 18, R.color.orange, 0, money.length());
            TextView tvMoney = holder.getView(R.id.tv_money);
            tvMoney.setText(sp);
        }
    }
}
