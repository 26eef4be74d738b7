/*
 * Shows the details of one rental car. initData reads the car id and area type from the launching
 * intent and asks UsercarDetailsModel for the details. The listener set in addListener receives
 * every reply and chooses how to handle it by the request's type code. A successful details reply
 * goes to setData, which fills the banner, price, rating, locations, spec fields and feature grid
 * and stores the entity in usercar. The click handler then uses usercar and the login token from
 * shared preferences to open the booking, location, comment and chat screens, or to post favourite
 * and consultation requests through the same model. Pull-to-refresh sends the details request
 * again.
 */
package com.quadevan.carrenting.widget.carsource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarTypeBean;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UsercarDetailsModel;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.message.ChatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarsourceDetailsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vp_banner)
    MZBannerView viewpager;
    @BindView(R.id.tv_car_title)
    TextView tvCarTitle;
    @BindView(R.id.tv_qc)
    TextView tvQc;
    @BindView(R.id.tv_airport_name)
    TextView tvAirportName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.tv_isAirport)
    TextView tvIsAirport;
    @BindView(R.id.btn_collection)
    CheckedTextView btnCollection;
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
    @BindView(R.id.btn_comment)
    RelativeLayout btn_comment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentnum;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_introLabel)
    TextView tvIntroLabel;

    @BindView(R.id.btn_link)
    Button btnLink;
    @BindView(R.id.btn_order)
    Button btnOrder;
    /**
     * Backing list for the feature grid. addCarType refills it in place, and the adapter holds
     * this same list, so it must not be reassigned.
     */
    private List<CarTypeBean> carTyps = new ArrayList<>();
    private CarTypeAdapetr adapetr = null;
    /**
     * Sends every network request of this screen. Its single data listener is set in addListener
     * and tells replies apart by the type code passed with each request.
     */
    private UsercarDetailsModel model;
    /**
     * Car entity from the last successful details reply. It is null until then, and the click
     * handlers that need it do nothing while it is null.
     */
    private UsercarDetailsEntity usercar;
    /**
     * Car id from the intent, reused for refresh, favourite and consultation requests.
     */
    private String id="";
    /**
     * Area type from the intent, sent with every details request.
     */
    private String areaType="";

    @Override
    public int findViewByLayout() {
        // Registers this activity in the shared Constants.activities list; onDestroy removes it
        // again.
        Constants.activities.add(this);
        return R.layout.activity_layout_carsourcedetails;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("车源详情");
        setImmerseLayout(titleBar.layout_title);

        model = new UsercarDetailsModel(this);
        // The adapter wraps carTyps itself, so later changes to that list show up after
        // notifyDataSetChanged.
        adapetr = new CarTypeAdapetr(this, carTyps, R.layout.item_layout_lable);
        gvBrand.setAdapter(adapetr);
        // Only pull-down refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        //接收车辆编号
        id = getIntent().getExtras().getString("id", "");
        areaType = getIntent().getExtras().getString("areaType","");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id", id);
        parms.put("areaType", areaType);
        // First load of the details. The reply arrives asynchronously in the listener set up in
        // addListener, tagged CAR_DETAILS.
        model.sendgetNetwork(UsercarDetailsModel.CAR_DETAILS, InterfaceData.GET_USER_CARDETAILS, parms);
    }



    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int type) {
                // Each request is tagged with one of the model's type codes, and that code decides
                // how the untyped reply is cast and handled.
                if (UsercarDetailsModel.CAR_DETAILS == type) {
                    HttpResult<UsercarDetailsEntity> httpResult = (HttpResult<UsercarDetailsEntity>) data;
                    // State "1" means success. State "2" is treated as a delisted car: it disables
                    // ordering, favouriting, both location links, comments and consultation
                    // without calling setData, so usercar keeps whatever value it already had.
                    if("1".equals(httpResult.getState())){
                        setData(httpResult.getData());
                    }else if ("2".equals(httpResult.getState())){
                        btnOrder.setEnabled(false);
                        btnOrder.setText("车辆已下架");
                        btnOrder.setBackgroundColor(Color.parseColor("#bbbbbb"));
                        btnCollection.setEnabled(false);
                        tvAddress.setEnabled(false);
                        tvAirportName.setEnabled(false);
                        btn_comment.setEnabled(false);
                        btnLink.setEnabled(false);

                    }else{
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }


                }else if (UsercarDetailsModel.CAR_COLLEC == type){
                    HttpResult<String> httpResult = (HttpResult<String>) data;
                    if("1".equals(httpResult.getState())) {
                        // The favourite mark flips only after the server confirms, so a failed
                        // request leaves the previous mark visible.
                        btnCollection.setChecked(!btnCollection.isChecked());
                    }else{
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }else if (UsercarDetailsModel.LINK_SEVER == type){
                    HttpResult<String> httpResult = (HttpResult<String>) data;
                    if("1".equals(httpResult.getState())) {
                        Bundle bundle = new Bundle();
                        // The reply's data is the id passed on to ChatActivity.
                        bundle.putString("id",httpResult.getData());
                        mystartActivity(ChatActivity.class,bundle);

                    }else{
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException exception, int type) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Ends the refresh animation after 1500 ms, no matter when the reply comes. The
                // reply updates the views through the same listener as the first load.
                refreshlayout.finishRefresh(1500, true, false);
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", id);
                parms.put("areaType", areaType);
                model.sendgetNetwork(UsercarDetailsModel.CAR_DETAILS, InterfaceData.GET_USER_CARDETAILS, parms);

            }
        });
    }

    /**
     * Fills every view from a successful details reply. The price, score, area, airport and intro
     * each hide or fall back on their own when their value is absent.
     */
    private void setData(UsercarDetailsEntity data) {
        usercar = data;
        String img = data.getCarImgs();
        // Image paths arrive as one comma-separated string, and each piece becomes a banner page;
        // for example, "a.jpg,b.jpg" gives two pages.
        String[] arrimg = img.split(",");
        initBanner(arrimg);
        tvCarTitle.setText(data.getCarName());

        SpannableStringBuilder sp = null;
        String money = "0.00";
        // An empty price and the literal text "null" both keep the default 0.00. Any other price
        // is formatted to two decimals, so "129.5" becomes "129.50".
        if (!TextUtils.isEmpty(data.getPrice()) && !"null".equals(data.getPrice())) {
            money = String.format("%.2f", Float.parseFloat(data.getPrice()));
        }
        money = "￥" + money;
        // Only the currency sign and amount get the larger orange style. For "￥129.50/天起" the
        // styled range is 0 to 7, the length of "￥129.50", so the per-day suffix keeps the default
        // look.
        sp = StringUtils.changePartTextSizeAndColor(this, money + "/天起", 20, R.color.orange, 0, money.length());
        tvPrice.setText(sp);
        tvSales.setText("旅游次数：" + data.getIndentNum() + "次");


        if (!TextUtils.isEmpty(data.getScore())){
            // The score is halved for the rating bar, so a score of "8" shows as 4 stars. An empty
            // score shows zero.
            rbScore.setRating(Float.parseFloat(data.getScore())/2);
        }else{
            rbScore.setRating(0);
        }
        tvIsAirport.setText("1".equals(data.getIsAirport()) ? "支持机场取还车" : "不支持机场取还车");
        // Sets the initial favourite mark from the server; later changes come from the CAR_COLLEC
        // reply handler.
        btnCollection.setChecked("1".equals(data.getIsConllection()) ? true : false);
        // Without area info the pick-up address view is hidden, so it can't be tapped. The airport
        // view below follows the same rule.
        if (data.getAreaInfo() != null){
            tvAddress.setText(data.getAreaInfo().getAreaName());
        }else{
            tvAddress.setVisibility(View.GONE);
        }
        if (data.getAirportInfo() != null){
            tvAirportName.setText(data.getAirportInfo().getAreaName());
        }else{
            tvAirportName.setVisibility(View.GONE);
        }
        tvCarSeat.setText(data.getSeat() + "座");
        tvCarDoor.setText(data.getDoor() + "门");
        tvCarColor.setText(data.getColor());
        tvCarPower.setText(data.getPower());
        tvOilWear.setText(data.getKmpl() + "MPG");
        // Only the exact value "auto" selects the automatic label; anything else, including null,
        // shows manual.
        tvGearBox.setText("auto".equals(data.getGearBoc()) ? "自动" : "手动");
         // Feature names are comma-separated. An empty string still splits into one empty element,
         // which gives one blank label.
         String[] peizi = data.getFeatureName().split(",");
         addCarType(peizi);
        tvCommentnum.setText(data.getCommentNum()+"次评论");
        tvRemark.setText(data.getRemarks());
        String intor = data.getIntro();
        // The intro label and the intro text are shown or hidden together.
        if (!TextUtils.isEmpty(intor)){
            tvIntro.setText(intor);
            tvIntroLabel.setVisibility(View.VISIBLE);
            tvIntro.setVisibility(View.VISIBLE);
        }else{
            tvIntro.setText("");
            tvIntroLabel.setVisibility(View.GONE);
            tvIntro.setVisibility(View.GONE);
        }

        // Server state "0" disables booking and shows the delisted text. Unlike reply state "2",
        // it leaves the other controls enabled.
        String state = data.getState();
        if ("0".equals(state)){
            btnOrder.setEnabled(false);

                btnOrder.setText("车辆已下架");
            btnOrder.setBackgroundColor(Color.parseColor("#bbbbbb"));

        }

    }

    /**
     * Sets autoplay every 3000 ms with a 1000 ms page transition and a centred indicator, then
     * loads the pages.
     */
    private void initBanner(String[] img) {
        viewpager.setDelayedTime(3000);
        viewpager.setIndicatorVisible(true);
        viewpager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        viewpager.setDuration(1000);
        List<String> data2 = new ArrayList<>();
        // Each relative path is prefixed with the server base address to form the URL handed to
        // the image loader.
        for (int i =0;i<img.length;i++){
             String url = Constants.SERVERIP+img[i];
             data2.add(url);
        }

        setBanner(data2);
        viewpager.start();
    }

    /**
     * The click listener captures datas, so the picture viewer opens the same URL list the banner
     * shows.
     */
    private void setBanner(final List<String> datas) {
        viewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Opens the full-screen viewer at the tapped index only when
                // FastDoubleClick.isFastDoubleClick() returns true.
                if (FastDoubleClick.isFastDoubleClick()) {
                    showPic(position,datas);
                }
            }
        });


        // The banner calls the holder creator to build page views; each page's image is set in
        // BannerViewHolder.onBind.
        viewpager.setPages(datas, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }


    /**
     * Handles every clickable view on this screen. The token is read before the switch; booking,
     * favourite and consultation need a non-empty token and otherwise open the login screen with a
     * toast.
     */
    @OnClick({R.id.btn_order,  R.id.btn_title_left,R.id.tv_address, R.id.tv_airport_name, R.id.btn_collection, R.id.btn_comment, R.id.btn_link})
    public void myClick(View view) {
        String token = (String) SharedPreferencesUtils.getParam("u_token", "");
        // Every action, including the back button, runs only when
        // FastDoubleClick.isFastDoubleClick() returns true.
        if (FastDoubleClick.isFastDoubleClick()) {
            Bundle bundle= new Bundle();
            switch (view.getId()) {
                // Booking passes the whole car entity to CarSubscribeActivity; nothing happens if
                // the details have not loaded yet.
                case R.id.btn_order:
                    //预定订单
                    if (TextUtils.isEmpty(token)) {
                        mystartActivity(LoginActivity.class);
                        ToastUtils.showToast("请先登录！", 100);
                    } else if (usercar != null) {

                        bundle.putSerializable("data",usercar);
                        mystartActivity(CarSubscribeActivity.class,bundle);
                    }
                    break;
                case R.id.btn_title_left:
                    onBackPressed();
                    break;
                // Both location handlers pass their own info object. setData leaves the view
                // visible only when that object is non-null.
                case R.id.tv_address:
                    //取车地点
                    if (usercar != null) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("data",usercar.getAreaInfo());
                        mystartActivity(LocationActivity.class, bundle1);
                    }
                    break;
                case R.id.tv_airport_name:
                    //接送机地点
                    if (usercar != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("data",usercar.getAirportInfo());
                        mystartActivity(LocationActivity.class, bundle2);
                    }
                    break;
                // Sends the opposite of the current mark: checked sends state "0" and unchecked
                // sends "1". The mark itself changes only in the CAR_COLLEC reply handler.
                case R.id.btn_collection:
                    //收藏
                    if (TextUtils.isEmpty(token)) {
                        mystartActivity(LoginActivity.class);
                        ToastUtils.showToast("请先登录！", 100);
                    } else {
                        if (btnCollection.isChecked()) {
                            HashMap<String, String> parms1 = new HashMap<>();
                            parms1.put("carId", id);
                            parms1.put("state", "0");
                            model.sendpostNetwork(UsercarDetailsModel.CAR_COLLEC, InterfaceData.DO_CAR_COLLEC, parms1);
                        } else {
                            HashMap<String, String> parms1 = new HashMap<>();
                            parms1.put("carId", id);
                            parms1.put("state", "1");
                            model.sendpostNetwork(UsercarDetailsModel.CAR_COLLEC, InterfaceData.DO_CAR_COLLEC, parms1);
                        }
                    }
                    break;
                case R.id.btn_comment:
                    //评论
                    if (usercar != null) {
                        bundle.putSerializable("data",usercar);
                        mystartActivity(CommentActivity.class,bundle);
                    }
                    break;
                // Consultation posts the car id with the fixed type "car" and conType "user". On
                // success the reply handler opens the chat with the returned id.
                case R.id.btn_link:
                    //咨询
                    if (TextUtils.isEmpty(token)) {
                        mystartActivity(LoginActivity.class);
                        ToastUtils.showToast("请先登录！", 100);
                    } else {
                        HashMap<String, String> parms2 = new HashMap<>();
                        parms2.put("fkId", id);
                        parms2.put("type","car");
                        parms2.put("conType","user");
                        model.sendpostNetwork(UsercarDetailsModel.LINK_SEVER, InterfaceData.LINK_SEVER, parms2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the grid's list in place and refreshes the adapter. Clearing first stops a refresh
     * from adding a second copy of the labels.
     */
    private void addCarType(String[] peizi) {
        carTyps.clear();
        for (int i = 0; i < peizi.length; i++) {
            CarTypeBean data = new CarTypeBean();
            data.setType(peizi[i]);
            carTyps.add(data);
        }
        adapetr.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        Constants.activities.remove(this);
        // Replaces the content view with an empty layout before the base class teardown.
        setContentView(R.layout.layout_view_null);
        System.gc();
        super.onDestroy();
    }

    /**
     * Fills the feature grid; every label is drawn checked, so all labels share the checked look.
     */
    private class CarTypeAdapetr extends CommonAdapter<CarTypeBean> {
        public CarTypeAdapetr(Context ctx, List<CarTypeBean> datas, int layout) {
            super(ctx, datas, layout);
        }

        @Override
        public void convert(ViewHolder holder, CarTypeBean bean) {
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);
            String types = bean.getType();
            tv_lable.setText(types);
            tv_lable.setChecked(true);
        }
    }


    /**
     * Banner page holder: createView inflates the page and keeps its ImageView, and onBind loads
     * the page URL into it with a stub placeholder.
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
            ImageLoadUtils.showImageView(CarsourceDetailsActivity.this, R.drawable.ic_stub, data, imageView);
        }
    }
    private void showPic(int position, List<String> list) {
        // The raw ArrayList cast needs list to be an ArrayList at runtime, which holds for the
        // list built in initBanner. The viewer starts at the tapped position, shows page numbers
        // and allows downloads into the "pictureviewer" path.
        PictureConfig config = new PictureConfig.Builder().setListData((ArrayList) list)
                .setPosition(position)
                .setDownloadPath("pictureviewer")
                .setIsShowNumber(true)
                .needDownload(true)
                .setPlacrHolder(R.drawable.ic_stub)
                .build();
        ImagePagerActivity.startActivity(CarsourceDetailsActivity.this,config);
    }

}
