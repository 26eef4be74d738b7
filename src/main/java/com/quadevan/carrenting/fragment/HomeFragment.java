/*
 * Runs the home screen: it fetches the home payload (banner, areas, hot cars) and the newest cars
 * through a HomeModel, then shows them in a banner carousel, a paged area grid with indicator dots
 * and two recycler lists. initData creates the adapters and the model and sends the first
 * requests. addListener reads homeModel, so it depends on initData having created it first; it
 * registers this fragment as the model's callback. Every response comes back through backData,
 * which dispatches on the request flag. Pull-to-refresh and the broadcast receiver send the same
 * two list requests again, and a successful comment check opens the evaluation screen.
 */
package com.quadevan.carrenting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonRecyclerAdapter;
import com.common.myapplibrary.adapter.CommonRecyclerHolder;
import com.common.myapplibrary.adapter.ListenerWithPosition;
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
import com.common.myapplibrary.view.ViewPagerCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.HomeEntity;
import com.quadevan.carrenting.entity.IsCommentEntity;
import com.quadevan.carrenting.entity.NewcarEntity;
import com.quadevan.carrenting.entity.UserorderEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.HomeModel;
import com.quadevan.carrenting.page.MudeFrament;
import com.quadevan.carrenting.page.SimplePageAdapter;
import com.quadevan.carrenting.page.TagList;
import com.quadevan.carrenting.widget.carsource.CarsourceDetailsActivity;
import com.quadevan.carrenting.widget.home.CarSourceMoreActivity;
import com.quadevan.carrenting.widget.home.SearchActivity;
import com.quadevan.carrenting.widget.home.WebInfoActivity;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.mycarsource.release.ReleaseActivity;
import com.quadevan.carrenting.widget.order.EvaluateActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:首页
 */
public class HomeFragment extends BaseFrament implements BaseModel.BackDataLisener {
    /**
     * Request flag for the home payload; backData casts any response carrying this flag to
     * HttpResult<HomeEntity>.
     */
    public static final int HOME = 10;//首页数据
    public static final int NEWCAR = 11;//最新汽车
    /**
     * Static, so other screens can read the latest home payload; it stays null until the first
     * HOME response and is overwritten by every later one.
     */
    public static HomeEntity homeData = null;//全局变量  首页数据
    @BindView(R.id.ctb)
    CollapsingToolbarLayout ctb;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.recy_hot_car)
    RecyclerView recyHotCar;
    @BindView(R.id.recy_new_car)
    RecyclerView recyNewCar;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.btn_new_more)
    TextView btnNewMore;
    @BindView(R.id.vp_banner)
    MZBannerView viewpager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewpager)
    ViewPagerCompat vp_mude;
    @BindView(R.id.layout_point)
    LinearLayout layout_point;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.title)
    CoordinatorLayout title;


    /**
     * Both adapters are created in initData on the hotCar and newCar lists; later responses
     * replace their contents through refreshData.
     */
    private HOTcarAdapter hotcarAdapter = null;
    private NewcarAdapter newcarAdapter = null;
    private HomeModel homeModel;
    /**
     * Indicator dots, one per module page, rebuilt by initMoudle; onPageSelected indexes into this
     * list by page number.
     */
    private List<ImageView> imgs = new ArrayList<>();
    private int[] icons = {R.drawable.img_module_1, R.drawable.img_module_2,
            R.drawable.img_module_3, R.drawable.img_module_4, R.drawable.img_module_5, R.drawable.img_module_6,
            R.drawable.img_module_5, R.drawable.img_module_6};
    private String[] tags = {"纽约", "曼哈顿", "迈阿密", "芝加哥", "伦敦", "华盛顿", "伦敦", "华盛顿"};
    private List<HomeEntity.HotCarsBean> hotCar = new ArrayList<>();
    private List<NewcarEntity.DataBean> newCar = new ArrayList<>();
    /**
     * Last HOME response; backData reassigns it on every HOME callback.
     */
    private HttpResult<HomeEntity> data = null;
    /**
     * Kept in a field so onDestroy unregisters the same instance that initData registered.
     */
    private MyReceiver receiver;

    @Override
    public int findViewByLayout() {
        return R.layout.fragment_car_home;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();

        setImmerseLayout(title);//设置透明状态栏

        // Only pull-to-refresh is offered, because every new-car request asks for the same first
        // batch ("draw" 1, "length" 10) instead of paging.
        refreshLayout.setEnableLoadMore(false);

        // 热门
        hotcarAdapter = new HOTcarAdapter(getActivity(), hotCar, R.layout.item_layout_hotcar);
        recyHotCar.setAdapter(hotcarAdapter);

        // 新车
        newcarAdapter = new NewcarAdapter(getActivity(), newCar, R.layout.item_layout_newcar);
        recyNewCar.setAdapter(newcarAdapter);

        homeModel = new HomeModel(getActivity());
        homeModel.sendgetNetwork(HOME, InterfaceData.GET_URL_HOME, null);

        // The same draw/length pair is sent again by the refresh listener and by MyReceiver, so a
        // change here must be repeated in both places.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("draw", "1");
        parms.put("length", "10");
        homeModel.sendgetNetwork(NEWCAR, InterfaceData.GET_URL_NEWCAR, parms);

        //查询是否提交评价
        String token = (String) SharedPreferencesUtils.getParam("u_token", "");
        // An empty token (the default when "u_token" is absent) skips the comment check.
        if (!TextUtils.isEmpty(token)) {
            homeModel.sendgetNetwork(HomeModel.IS_COMMENT, InterfaceData.GET_IS_COMMENT, null);
        }

        //注册广播
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yu.sx");
        // Registered on the host activity, so any broadcast with action "com.yu.sx" reloads both
        // lists while this fragment lives.
        getActivity().registerReceiver(receiver, filter);
    }

    //取消广播注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver created in initData so the activity no longer calls into a
        // destroyed fragment.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void addListener() {
        super.addListener();

        // Without this call the model has no listener, and backData and backFail never run.
        homeModel.setBackDataLisener(this);

        //模块分页
        vp_mude.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {//对应的滚动当前界面所有小圆点

                // Highlights the selected dot first; the loop then blurs every other one. This
                // relies on imgs having one entry per page, which initMoudle builds in step with
                // the adapter.
                imgs.get(index).setBackgroundResource(R.drawable.page_dian_focus);

                for (int i = 0; i < imgs.size(); i++) {
                    // The empty branch leaves the dot just highlighted unchanged.
                    if (index == i)
                        ;
                    else
                        imgs.get(i).setBackgroundResource(R.drawable.page_dian_blur);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh indicator after a 1500 ms delay, whether or not the requests
                // below have answered yet.
                refreshLayout.finishRefresh(1500, true, false);
                homeModel.sendgetNetwork(HOME, InterfaceData.GET_URL_HOME, null);

                HashMap<String, String> parms = new HashMap<>();
                parms.put("draw", "1");
                parms.put("length", "10");
                homeModel.sendgetNetwork(NEWCAR, InterfaceData.GET_URL_NEWCAR, parms);

            }
        });

    }

    @OnClick({R.id.btn_search, R.id.btn_new_more, R.id.layout_release_car, R.id.btn_release_car})
    public void myClick(View view) {
        // Every branch runs only when FastDoubleClick.isFastDoubleClick() returns true; the
        // generated binding also wraps each click in a DebouncingOnClickListener.
        if (FastDoubleClick.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.btn_search://搜索
                    mystartActivity(SearchActivity.class);
                    break;
                case R.id.btn_new_more://View all
                    mystartActivity(CarSourceMoreActivity.class);
                    break;
                case R.id.btn_release_car://发布好车
                    // Uses the same stored-token test as initData: with no token the user is sent
                    // to LoginActivity and shown a toast instead of the release screen.
                    String token = (String) SharedPreferencesUtils.getParam("u_token", "");
                    if (TextUtils.isEmpty(token)) {
                        mystartActivity(LoginActivity.class);
                        ToastUtils.showToast("请先登录！", 100);
                    } else {
                        mystartActivity(ReleaseActivity.class);
                    }

                    break;
                // This view opens WebInfoActivity with the isRcar flag and a title, not
                // ReleaseActivity, and it has no login check.
                case R.id.layout_release_car://发布好车
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRcar", true);
                    bundle.putString("title", "发布好车");
                    mystartActivity(WebInfoActivity.class, bundle);
                    break;
            }
        }
    }

    //Banner
    private void initBanner(List<HomeEntity.BannerDataBean> paths) {

        //设置图片轮播间隔
        viewpager.setDelayedTime(3000);
        //设置指示器的可见性
        viewpager.setIndicatorVisible(true);
        //设置指示器的位置，左中右
        viewpager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        //设置切换速度
        viewpager.setDuration(1000);
        //设置图片资源
        setBanner(paths);
        //开始轮播
        viewpager.start();

    }

    /**
     * Binds one newest-car item: image, name, area, formatted price, and a tap on layout_root that
     * opens the car's details by id.
     */
    private class NewcarAdapter extends CommonRecyclerAdapter<NewcarEntity.DataBean> {

        public NewcarAdapter(Context context, List<NewcarEntity.DataBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder,
                            final NewcarEntity.DataBean data) {
            // The server returns a relative image path, so Constants.SERVERIP is prefixed to it.
            holder.setImageByUrl(R.id.iv_new_car, Constants.SERVERIP + data.getFirstImg());
            holder.setText(R.id.tv_new_carName, data.getCarName());
            holder.setText(R.id.tv_car_city, data.getMainAreaName());

            // An empty price or the literal text "null" shows as "0.00". Otherwise the price is
            // parsed and formatted to two decimals: "120" becomes "￥120.00/天起", and the first
            // money.length() characters (7, "￥120.00") are coloured orange.
            String money = "0.00";
            if (!TextUtils.isEmpty(data.getPrice()) && !"null".equals(data.getPrice())) {
                money = String.format("%.2f", Float.parseFloat(data.getPrice()));
            }
            money = "￥" + money;
            SpannableStringBuilder sp = StringUtils.changePartTextColor(getActivity(),
                    money + "/天起", R.color.orange, 0, money.length());
            TextView tvMoney = holder.getView(R.id.tv_car_money);
            tvMoney.setText(sp);

            // The listener captures this item's bean, so the tap opens CarsourceDetailsActivity
            // with that car's id whatever the position.
            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object holder) {
                    if (FastDoubleClick.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        mystartActivity(CarsourceDetailsActivity.class, bundle);
                    }
                }
            }, R.id.layout_root);
        }
    }

    /**
     * 首页热门汽车
     */
    private class HOTcarAdapter extends CommonRecyclerAdapter<HomeEntity.HotCarsBean> {

        public HOTcarAdapter(Context context, List<HomeEntity.HotCarsBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonRecyclerHolder holder,
                            final HomeEntity.HotCarsBean data) {

            holder.setImageByUrl(R.id.img_hotcar, Constants.SERVERIP + data.getFirstImg());
            holder.setText(R.id.tv_lable, data.getMainAreaName());
            holder.setText(R.id.tv_car_name, data.getCarName());
            // The trip count is shown as returned, inside fixed prefix and suffix text.
            holder.setText(R.id.tv_num, "旅途次数：" + data.getIndentNum() + "次");
            RatingBar ratingBar = holder.getView(R.id.rb_score);
            if (!TextUtils.isEmpty(data.getScore())) {
                // The score is halved for the rating bar: "9" gives 4.5 stars. An empty score
                // gives 0.
                ratingBar.setRating(Float.parseFloat(data.getScore()) / 2);
            } else {
                ratingBar.setRating(0);
            }

            String money = "0.00";
            if (!TextUtils.isEmpty(data.getPrice()) && !"null".equals(data.getPrice())) {
                money = String.format("%.2f", Float.parseFloat(data.getPrice()));
            }
            money = "￥" + money;
            // Same price rule as NewcarAdapter, except the price part is also resized to 20.
            SpannableStringBuilder sp = StringUtils.changePartTextSizeAndColor(getActivity(),
                    money + "/天起", 20, R.color.orange, 0, money.length());
            TextView tvMoney = holder.getView(R.id.tv_car_money);
            tvMoney.setText(sp);

            holder.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                @Override
                public void onClick(View v, int position, Object holder) {
                    if (FastDoubleClick.isFastDoubleClick()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        mystartActivity(CarsourceDetailsActivity.class, bundle);
                    }
                }
            }, R.id.layout_root);
        }
    }

    /**
     * Banner page view: createView inflates layout_image and keeps its ImageView, which onBind
     * then fills, so createView must run before onBind on the same holder.
     */
    private class BannerViewHolder implements MZViewHolder<HomeEntity.BannerDataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
            imageView = view.findViewById(R.id.gimg);
            return view;
        }

        @Override
        public void onBind(Context context, int position, final HomeEntity.BannerDataBean data) {
            // Loads SERVERIP plus the banner's image path, with ic_stub as placeholder.
            ImageLoadUtils.showImageView(getActivity(), R.drawable.ic_stub, Constants.SERVERIP + data.getImg(), imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The banner type picks the target. "car" opens car details with objId, behind
                    // the double-click check. "imgContent" opens WebInfoActivity with the banner's
                    // content, without that check. Any other type does nothing.
                    if ("car".equals(data.getType())) {
                        if (FastDoubleClick.isFastDoubleClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", data.getObjId());
                            mystartActivity(CarsourceDetailsActivity.class, bundle);
                        }
                    } else if ("imgContent".equals(data.getType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "图文介绍");
                        bundle.putString("content", data.getContent());
                        mystartActivity(WebInfoActivity.class, bundle);
                    }

                }
            });

        }
    }


    /**
     * Sets the carousel's pages; clicks are handled per image in BannerViewHolder.onBind rather
     * than here.
     */
    private void setBanner(List<HomeEntity.BannerDataBean> imgs) {
        viewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (!FastDoubleClick.isFastDoubleClick()) {
                }
            }
        });
        // A new holder is made for each page, so each page keeps its own ImageView reference.
        viewpager.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }


    /**
     * 数据返回
     *
     * @param o    Object
     * @param flag 标记
     */
    @Override
    public void backData(Object o, int flag) {
        // The flag passed to sendgetNetwork picks the branch and the type each response is cast
        // to; an unknown flag is ignored.
        if (HOME == flag) {//主页数据

            data = (HttpResult<HomeEntity>) o;

            // homeData is published before the state check, so it also holds payloads whose state
            // is not "1".
            homeData = data.getData();

            // State "1" means success; any other state shows the server's message and leaves the
            // current screen content as it is.
            if ("1".equals(data.getState())) {


                List<HomeEntity.BannerDataBean> bannerData = data.getData().getBannerData();
                // Each section is applied only when present, so a missing section keeps what was
                // shown before.
                if (bannerData != null) {
                    initBanner(bannerData);
                }
                List<HomeEntity.AreaDataBean> areaDataBeans = data.getData().getMainArea();
                if (areaDataBeans != null) {
                    addTag(areaDataBeans);
                }

                List<HomeEntity.HotCarsBean> hotCarsBeans = data.getData().getHotCars();
                if (hotCarsBeans != null) {
                    hotcarAdapter.refreshData(hotCarsBeans);
                }
            } else {
                ToastUtils.showToast(data.getMsg(), 100);
            }


        } else if (NEWCAR == flag) {//最新汽车


            HttpResult<NewcarEntity> newcar = (HttpResult<NewcarEntity>) o;
            if ("1".equals(newcar.getState())) {
                // This local data shadows the field of the same name; the field keeps the last
                // HOME response.
                List<NewcarEntity.DataBean> data = newcar.getData().getData();
                if (data != null) {
                    newcarAdapter.refreshData(data);
                }
            }
        } else if (HomeModel.IS_COMMENT == flag) {//跳转到提交评论界面
            // A state of "1" is taken to mean an order awaits a review. Its fields are copied into
            // a UserorderEntity.DataBean, which is passed as the Serializable "data" extra that
            // EvaluateActivity receives.
            HttpResult<IsCommentEntity> iscomment = (HttpResult<IsCommentEntity>) o;
            if ("1".equals(iscomment.getState())) {
                UserorderEntity.DataBean dataBean = new UserorderEntity.DataBean();
                dataBean.setId(iscomment.getData().getId());
                dataBean.setCarName(iscomment.getData().getCarName());
                dataBean.setStartTime(iscomment.getData().getStartTime());
                dataBean.setEndTime(iscomment.getData().getEndTime());
                dataBean.setFistImg(iscomment.getData().getFistImg());
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", dataBean);
                mystartActivity(EvaluateActivity.class, bundle);
            }
        }


    }

    @Override
    public void backFail(IOException e, int flag) {
        // One generic toast for every failed request, whatever the flag; nothing is retried.
        ToastUtils.showToast("网络异常请稍后重试!", 100);
    }

    /**
     * Turns each area into a TagList: the area name serves as both name and content, and the icon
     * is SERVERIP plus the image path.
     */
    private void addTag(List<HomeEntity.AreaDataBean> datas) {
        List<TagList> tagBean = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            TagList tag = new TagList();
            tag.setContent(datas.get(i).getAreaName());
            tag.setName(datas.get(i).getAreaName());
            tag.setIcon(Constants.SERVERIP + datas.get(i).getImg());
            tagBean.add(tag);
        }

        initMoudle(tagBean);
    }

    /*****************************
     * 模块分页
     *******************************/
    private void initMoudle(List<TagList> tags) {
        // Pages hold 6 tags each, rounded up: 14 tags give 2 full pages plus 1 more, so 3 pages;
        // 12 give 2; an empty list gives 0 pages and no dots.
        int size = tags.size();
        int pageCount;
        if (size % 6 == 0) {
            pageCount = size / 6; //每页6个
        } else {
            pageCount = size / 6 + 1;
        }

        //创建多少个Fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Each page gets its index and the whole tag list. The cast requires an ArrayList,
            // which addTag always passes.
            MudeFrament gf = MudeFrament.newInstance(i, (ArrayList<TagList>) tags);
            fragments.add(gf);
        }

        // The child fragment manager is used because these page fragments live inside this
        // fragment.
        SimplePageAdapter pageAdapter = new SimplePageAdapter(getChildFragmentManager(), fragments);
        vp_mude.setAdapter(pageAdapter);

        //动态创建几个小点
        layout_point.removeAllViews();
        // Clearing both the dot views and imgs keeps a repeated HOME response from adding
        // duplicate dots, and keeps imgs indexed like the pages.
        imgs.clear();
        for (int j = 0; j < pageCount; j++) {
            ImageView img = new ImageView(getActivity());
            // The LinearLayout.LayoutParams sizes (24 by 6) and the left margin are raw pixels,
            // not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(24, 6);
            layoutParams.setMargins(5, 0, 0, 0);
            img.setLayoutParams(layoutParams);
            imgs.add(img);
            //默认第一个点是获得焦点
            if (0 == j) {
                imgs.get(j).setBackgroundResource(R.drawable.page_dian_focus);
            } else {
                imgs.get(j).setBackgroundResource(R.drawable.page_dian_blur);
            }


            //给布局添加小圆点
            layout_point.addView(img);
        }
    }

    //广播
    public class MyReceiver extends BroadcastReceiver {
        /**
         * Sends the same two requests as pull-to-refresh; results reach backData as usual, and the
         * refresh indicator is not touched.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            homeModel.sendgetNetwork(HOME, InterfaceData.GET_URL_HOME, null);

            HashMap<String, String> parms = new HashMap<>();
            parms.put("draw", "1");
            parms.put("length", "10");
            homeModel.sendgetNetwork(NEWCAR, InterfaceData.GET_URL_NEWCAR, parms);
        }
    }
}
