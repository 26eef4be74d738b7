/*
 * Shows a paged, filterable list of rental cars for one area. Startup requests configuration under
 * tag 11, and after a short delay opens a full-screen popup where the user picks an area and start
 * and end times. Confirming that popup calls getCarList, which sends the list request under tag
 * 10; backData routes both responses by tag. The configuration response builds the sort, two-level
 * area and extra-filter drop-down menus around the list inflated in findViewByLayout. Filter
 * values reach this screen through the "carInfo" SharedPreferences, which it shares with
 * FilterCarActivity. Changing any filter resets page to 1 so the next response replaces the list
 * instead of appending.
 */
package com.quadevan.carrenting.widget.carsource;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.DateUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.qlh.dropdownmenu.DropDownMenu;
import com.qlh.dropdownmenu.view.MultiMenusView;
import com.qlh.dropdownmenu.view.SingleMenuView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.data.PopDateHelperBirth;
import com.quadevan.carrenting.entity.CarListFilterEntity;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarFilterModel;
import com.quadevan.carrenting.widget.home.CustomPopupWindow;
import com.quadevan.carrenting.widget.home.SearchareaActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds every current filter value as a field, so each menu listener, popup handler and activity
 * result only updates fields and then calls getCarList to send them all together.
 */
public class CarsourceActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title)
    FrameLayout layout_title;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Set only by a successful tag 11 response; it is passed serialized to FilterCarActivity, so
     * it stays null if the extra-filter tab is used before configuration arrives.
     */
    private ConfigEntity configData;
    private ListView list;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layout_nodata;
    private TextView tv_address;
    /**
     * These menus are created only after configuration returns a non-null area list, so they can
     * still be null when an activity result arrives; onActivityResult checks areaMenusView for
     * that reason.
     */
    private SingleMenuView sortsMenuView, moreMenu;
    private MultiMenusView areaMenusView;
    /**
     * A new popup replaces this reference on every showFilterDialog call, and the title bar and
     * back handling act on whichever one is current.
     */
    private CustomPopupWindow pop;
    /**
     * Views are appended on each successful configuration response, in the same order as headers,
     * because the drop-down menu pairs each tab with the view at the same index.
     */
    private List<View> popupViews = new ArrayList<>();
    String[] headers = {"排序", "区域", "更多筛选"};
    String[] sorts = {"价格从低到高", "价格从高到低", "旅途最多", "评分最高"};
    String[] more = new String[]{};
    final String[] levelOneMenu = {""};
    final String[][] levelTwoMenu = {
            {""},
    };
    private List<CarListFilterEntity.DataBean> datas = new ArrayList<>();

    private CarFilterModel model = null;
    /**
     * One-based page number sent as "draw"; backData clears the list only when it is 1, so every
     * filter change must reset it before requesting.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Filled from the response's total and compared against page in onLoadMore to decide whether
     * another page exists.
     */
    private int totalPage = 0;
    private String brandId = "";
    private String seriesId = "";
    private String modelId = "";
    private String areaName = "";
    /**
     * Starts as "L-H", the code for the first sort option, so the first request is sorted even
     * before the sort menu is touched.
     */
    private String sortInfo = "L-H";
    /**
     * Both hold picker values in "yyyy-MM-dd HH:mm" form; getCarList sends nothing while either
     * one is empty.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Recomputed by getDay on every request rather than stored by the pickers.
     */
    private String days = "";
    private String carType = "";
    private String limitMiles = "";
    private String minPrice = "";
    private String maxPrice = "";
    private String isAirport = "";
    private String featureName = "";
    private String seat = "";
    private String color = "";
    private String gearBoc = "";
    private CarsourceAdapter adapter = null;
    private View contentView = null;
    /**
     * Reads and writes the "carInfo" preferences that FilterCarActivity also uses; onDestroy wipes
     * them.
     */
    private SharedPreferences sp = null;
    private SharedPreferences.Editor editor = null;
    private String areaType = "";
    /**
     * Display copies of the picker values with the leading "yyyy-" cut off, leaving "MM-dd HH:mm"
     * for the labels.
     */
    private String tvStart = "";
    private String tvEnd = "";


    @Override
    public int findViewByLayout() {
        // The list layout is inflated on its own because it becomes the content view that the
        // drop-down menu wraps below its tabs, not part of the activity layout.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_listview, null);
        list = contentView.findViewById(R.id.list);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        layout_nodata = contentView.findViewById(R.id.layout_nodata);
        // initData sets the adapter on list, so this lookup must run before initData does.
        return R.layout.activity_layout_carlist;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(layout_title);
        model = new CarFilterModel(this);
        sp = getSharedPreferences("carInfo", MODE_PRIVATE);
        editor = sp.edit();
        adapter = new CarsourceAdapter(this, datas, R.layout.item_layout_carsource_list);
        list.setAdapter(adapter);
        Bundle bundle = getIntent().getExtras();
        // The "content" extra is the starting area; it is shown as the title and sent as areaName
        // until the user changes it.
        areaName = bundle.getString("content", "");
        areaType = bundle.getString("areaType", "");
        tvTitle.setText(areaName);
        //获取初始配置
        model.sendgetNetwork(11, InterfaceData.GET_URL_CONFIG, null);

        // Posting with a delay lets the activity window attach before the popup is anchored to the
        // title bar.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFilterDialog();
            }
        }, 300);
    }

    @Override
    public void addListener() {
        super.addListener();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        layout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening is possible only after the first delayed popup exists and while it is
                // hidden.
                if (pop != null && !pop.isShowing()) {
                    showFilterDialog();
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation happens only when FastDoubleClick.isFastDoubleClick returns true; the
                // detail screen receives the car id and the areaType taken from the launch intent.
                if (FastDoubleClick.isFastDoubleClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", datas.get(position).getId());
                    bundle.putString("areaType", areaType);
                    mystartActivity(CarsourceDetailsActivity.class, bundle);
                }

            }
        });
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object result, int tag) {
                // Tag 10 is the car list request from getCarList and tag 11 is the configuration
                // request from initData.
                if (10 == tag) {
                    HttpResult<CarListFilterEntity> mResult = (HttpResult<CarListFilterEntity>) result;
                    if ("1".equals(mResult.getState())) {
                        totalPage = mResult.getData().getOtherData().getTotal();
                        // The first page replaces the current rows and later pages append, so a
                        // load-more result adds to what is already shown.
                        if (page == 1) {
                            datas.clear();
                        }
                        datas.addAll(mResult.getData().getData());
                        adapter.refreshData(datas);
                    } else {
                        ToastUtils.showToast(mResult.getMsg(), 100);
                    }
                    // The empty view is set after every list response, success or failure, so the
                    // placeholder appears whenever datas ends up empty.
                    list.setEmptyView(layout_nodata);
                } else if (11 == tag) {
                    HttpResult<ConfigEntity> mResult = (HttpResult<ConfigEntity>) result;
                    if ("1".equals(mResult.getState())) {
                        configData = mResult.getData();
                        List<ConfigEntity.AreasBean> areasList = mResult.getData().getAreas();

                        if (areasList != null) {
                            /***区域**/
                            final String[] levelOneMenu = new String[areasList.size()];
                            final String[][] levelTwoMenu = new String[areasList.size()][];
                            for (int i = 0; i < areasList.size(); i++) {
                                levelOneMenu[i] = areasList.get(i).getMainAreaName();
                                levelTwoMenu[i] = new String[areasList.get(i).getChildren().size()];
                                for (int j = 0; j < areasList.get(i).getChildren().size(); j++) {
                                    levelTwoMenu[i][j] = areasList.get(i).getChildren().get(j).getAreaName();
                                }
                            }

                            //init menuView
                            sortsMenuView = new SingleMenuView(CarsourceActivity.this, sorts);
                            popupViews.add(sortsMenuView);

                            areaMenusView = new MultiMenusView(CarsourceActivity.this, levelOneMenu, levelTwoMenu);
                            popupViews.add(areaMenusView);

                            moreMenu = new SingleMenuView(CarsourceActivity.this, more);
                            popupViews.add(moreMenu);


                            // The first argument supplies the tab titles, the second the view for
                            // each tab, and contentView is placed under the tabs.
                            dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
                            dropDownMenu.setTabText(areaName, 2);
                            areaMenusView.updateShowText(areaName, "");

                            sortsMenuView.setOnSelectListener(new SingleMenuView.OnSelectListener() {
                                @Override
                                public void getValue(int position, String showText) {
                                    // Each sort label maps to the code the server expects; a label
                                    // that matches no case leaves sortInfo as it was.
                                    switch (showText) {
                                        case "价格从低到高":
                                            sortInfo = "L-H";
                                            break;
                                        case "价格从高到低":
                                            sortInfo = "H-L";
                                            break;
                                        case "旅途最多":
                                            sortInfo = "indent";
                                            break;
                                        case "评分最高":
                                            sortInfo = "score";
                                            break;
                                    }
                                    // Resetting to page 1 makes backData replace the list with
                                    // results in the new order.
                                    page = 1;
                                    getCarList();
                                    dropDownMenu.setTabText(showText);
                                    dropDownMenu.closeMenu();
                                }
                            });

                            areaMenusView.setOnSelectListener(new MultiMenusView.OnSelectListener() {
                                @Override
                                public void getValue(String showText) {
                                    // Picking an area also renames the screen title and becomes
                                    // areaName in every later request.
                                    dropDownMenu.setTabText(showText);
                                    dropDownMenu.closeMenu();
                                    areaName = showText;
                                    tvTitle.setText(areaName);
                                    page = 1;
                                    getCarList();
                                }
                            });
                            dropDownMenu.setOntabCilckListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the third header's text triggers this branch. It saves
                                    // the current times so FilterCarActivity can read them from
                                    // the shared preferences, then opens that screen with request
                                    // code 101.
                                    String textViewString = "" + ((TextView) v).getText();
                                    if ("更多筛选".equals(textViewString)) {
                                        editor.putString("startTime", startTime);
                                        editor.putString("endTime", endTime);
                                        editor.putString("tvStart", tvStart);
                                        editor.putString("tvEnd", tvEnd);
                                        editor.commit();
                                        dropDownMenu.closeMenu();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("data", configData);
                                        mystartActivityForResult(FilterCarActivity.class, bundle, 101);
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtils.showToast(mResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException error, int tag) {
                // Runs for either tag, so a failed configuration request and a failed list request
                // show the same message.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Treats totalPage as a page count. With totalPage 3 and page 2 one more page is
                // requested; at page 3 the footer finishes and the no-data message shows.
                if (page < totalPage) {
                    page = page + 1;
                    getCarList();
                    // The footer closes after 1.5 seconds on a timer, not when the new page
                    // actually arrives.
                    refreshlayout.finishLoadMore(1500);
                } else {
                    refreshlayout.finishLoadMore(true);
                    ToastUtils.showToast("没有数据了", 1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1 with the current filters.
                refreshlayout.finishRefresh(1500, true, false);
                page = 1;
                getCarList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is shared by FilterCarActivity and SearchareaActivity, so the result
        // code decides the branch: 101 carries filters, 102 carries an area.
        if (101 == requestCode && 101 == resultCode) {
            //筛选汽车
            brandId = sp.getString("brandId", "");
            seriesId = sp.getString("seriesId", "");
            modelId = sp.getString("modelId", "");
            carType = sp.getString("carType", "");
            // A missing "mile" entry defaults to "350", and both that default and a stored "350"
            // become "0" a few lines below before being sent.
            limitMiles = sp.getString("mile", "350");//不限制
            minPrice = sp.getString("minPrice", "");
            maxPrice = sp.getString("maxPrice", "");
            isAirport = sp.getString("isAirport", "");
            featureName = sp.getString("carConfig", "");
            seat = sp.getString("seat", "");
            color = sp.getString("color", "");
            gearBoc = sp.getString("gearbox", "");
            startTime = sp.getString("startTime", "");
            endTime = sp.getString("endTime", "");
            tvStart = sp.getString("tvStart", "");
            tvEnd = sp.getString("tvEnd", "");
            limitMiles = "350".equals(limitMiles) ? "0" : limitMiles;
            // Also carries the times chosen inside the filter screen back into the label.
            tvTime.setText(tvStart + "-" + tvEnd);
            page = 1;
            getCarList();

        } else if (101 == requestCode && 102 == resultCode) {
            //选择地址
            areaName = data.getStringExtra("content");
            if (areaMenusView != null) {
                dropDownMenu.setTabText(areaName, 2);
                areaMenusView.updateShowText(areaName, "");
            }
            tvTitle.setText(areaName);
            // tv_address exists only once showFilterDialog has run, so the open popup's address
            // label is updated when it is there.
            if (tv_address != null) {
                tv_address.setText(areaName);
            }


        }
    }


    @Override
    protected void onDestroy() {
        // Clears every "carInfo" key before finishing, so filters chosen here do not carry over
        // into the next visit.
        editor.clear();
        editor.commit();
        super.onDestroy();
    }

    /**
     * 获取旅游车
     */
    private void getCarList() {
        // The time check comes first because days is derived from both times and the server
        // request needs them; without them only a toast is shown.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            days = "" + getDay(startTime, endTime);
            HashMap<String, String> parms = new HashMap<>();
            parms.put("brandId", brandId);
            parms.put("seriesId", seriesId);
            parms.put("modelId", modelId);
            parms.put("areaName", areaName);
            parms.put("sortInfo", sortInfo);
            parms.put("startTime", startTime);
            parms.put("endTime", endTime);
            parms.put("days", days);
            parms.put("carType", carType);
            parms.put("limitMiles", limitMiles);
            parms.put("minPrice", minPrice);
            parms.put("maxPrice", maxPrice);
            parms.put("isAirport", isAirport);
            parms.put("featureName", featureName);
            parms.put("seat", seat);
            parms.put("color", color);
            parms.put("gearBoc", gearBoc);
            // The server pages by "draw" (page number) and "length" (page size, fixed at 10).
            parms.put("draw", "" + page);
            parms.put("length", "" + pageSize);
            LogUtil.e("TAG==",parms.toString()+"=====");
            model.sendgetNetwork(10, InterfaceData.GET_CAR_LIST, parms);
        } else {
            ToastUtils.showToast("请选择开始和结束时间", 100);
        }
    }

    /**
     * Builds a fresh full-screen popup each call and wires its controls to the activity's shared
     * fields, so values picked here take effect on the next request.
     */
    public void showFilterDialog() {
        pop = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.dialog_layout_filter)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundAlpha(1.0f)
                .build();
        Button ok = (Button) pop.getItemView(R.id.btn_ok);
        RelativeLayout btn_choice_area = (RelativeLayout) pop.getItemView(R.id.btn_choice_area);

        tv_address = (TextView) pop.getItemView(R.id.tv_address);
        final TextView tv_time_start = (TextView) pop.getItemView(R.id.tv_time_start);
        final TextView tv_time_end = (TextView) pop.getItemView(R.id.tv_time_end);

        final TextView itemView = (TextView) pop.getItemView(R.id.tv_bg);
        tv_address.setText(areaName);
        tv_time_start.setText(tvStart);
        tv_time_end.setText(tvEnd);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open until both times are chosen; confirming then reloads from
                // page 1.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    page = 1;
                    getCarList();
                    pop.dismiss();
                    if (!TextUtils.isEmpty(tvStart) && !TextUtils.isEmpty(tvEnd)) {
                        tvTime.setText(tvStart + "-" + tvEnd);
                    }
                } else {
                    ToastUtils.showToast("请选择开始和结束时间",100);
                }

            }
        });
        btn_choice_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("areaName", areaName);
                // Opens area search under request code 101; its result code 102 is handled in
                // onActivityResult.
                mystartActivityForResult(SearchareaActivity.class, bundle, 101);
            }
        });
        tv_time_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartData(tv_time_start);
            }
        });
        tv_time_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndData(tv_time_end);
            }
        });
        pop.showAsDropDown(layout_title, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Closes an open popup first, then performs the normal back behaviour, so one press both
        // dismisses the popup and leaves the screen.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        super.onBackPressed();
    }

    /**
     * 选取开始时间
     */
    private void showStartData(final TextView tvStartTime) {
        PopDateHelperBirth popData = new PopDateHelperBirth(this, 0);
        popData.setOnClickOkListener(new PopDateHelperBirth.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date now = new Date(System.currentTimeMillis());
                // The picked start is accepted only when DateUtils.compareDate(now, picked)
                // returns true in "yyyy-MM-dd HH:mm" form; otherwise the fields stay as they were.
                if (!DateUtils.compareDate(format.format(now), birthday, "yyyy-MM-dd HH:mm")) {
                    ToastUtils.showToast("开始时间不能小于等于当前时间", 100);
                } else {
                    startTime = birthday;
                    // substring(5) drops the "yyyy-" prefix, leaving "MM-dd HH:mm" for the label.
                    tvStart = birthday.substring(5);
                    tvStartTime.setText(tvStart);
                }

            }
        });
        popData.show(tvTitle);
    }

    /**
     * 选取结束时间
     */
    private void showEndData(final TextView tvEndtime) {
        PopDateHelperBirth popData = new PopDateHelperBirth(this, 0);
        popData.setOnClickOkListener(new PopDateHelperBirth.OnClickOkListener() {
            @Override
            public void onClickOk(String birthday) {
                // An end time is refused until a start exists, because it is compared against
                // startTime.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showToast("请选择开始时间!", 100);
                } else {
                    // The end is stored only when compareDate(startTime, picked) returns true;
                    // otherwise the earlier end time stays.
                    boolean isTrue = DateUtils.compareDate(startTime, birthday, "yyyy-MM-dd HH:mm");
                    if (!isTrue) {
                        ToastUtils.showToast("开始时间不能大于等于结束时间", 100);
                    } else {
                        endTime = birthday;
                        tvEnd = birthday.substring(5);
                        tvEndtime.setText(tvEnd);
                    }
                }

            }
        });
        popData.show(tvTitle);
    }

    /**
     * 计算包车天数<多少个24小时>
     */
    private int getDay(String start, String end) {
        int day = 0;
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date1 = format.parse(start);
                Date date2 = format.parse(end);
                // Rounds up to whole 24-hour periods. Ten o'clock one day to eleven o'clock the
                // next is 25 hours, 25/24 is about 1.04, and that rounds to 2; exactly 48 hours
                // gives 2. A parse failure or an empty argument leaves 0.
                day = (int) Math.ceil((float) (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return day;
    }


    /**
     * Binds each car row from the shared datas list; refreshData is called after every successful
     * list response.
     */
    private class CarsourceAdapter extends CommonAdapter<CarListFilterEntity.DataBean> {

        public CarsourceAdapter(Context mContext, List<CarListFilterEntity.DataBean> mDatas, int resLayoutId) {
            super(mContext, mDatas, resLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, CarListFilterEntity.DataBean data) {
            // The server returns a relative image path, so it is prefixed with the server address.
            holder.setImageByUrl(R.id.img_hotcar, Constants.SERVERIP + data.getFirstImg());
            holder.setText(R.id.tv_car_name, data.getCarName());
            holder.setText(R.id.tv_num, "路途次数:" + data.getIndentNum() + "次");
            RatingBar ratingBar = holder.getView(R.id.rb_score);
            if (!TextUtils.isEmpty(data.getScore())) {
                // The score is halved before it reaches the rating bar, so "9" shows as 4.5; an
                // empty score shows 0.
                ratingBar.setRating(Float.parseFloat(data.getScore()) / 2);
            } else {
                ratingBar.setRating(0.00f);
            }
            String money = "0.00";

            // An empty or literal "null" price shows as "0.00"; any other value is formatted to
            // two decimals, so "128.5" becomes "128.50".
            if (!TextUtils.isEmpty(data.getPrice()) && !"null".equals(data.getPrice())) {
                money = String.format("%.2f", Float.parseFloat(data.getPrice()));
            }
            money = "￥" + money;
            // Size 20 and the orange colour cover only the range from 0 to money.length(), which
            // is the currency sign and amount, not the per-day suffix after it.
            SpannableStringBuilder sp = StringUtils.changePartTextSizeAndColor(CarsourceActivity.this, money + "/天", 20, R.color.orange, 0, money.length());
            TextView tvMoney = holder.getView(R.id.tv_car_money);
            tvMoney.setText(sp);
        }
    }
}
