/*
 * Shows a carousel of three welcome images and reveals a start button only on the last page, which
 * opens MainActivity. initView binds the banner and the button and loads the pages, and
 * addListener attaches the button click and a page-change listener that toggles the button. Each
 * page is built by BannerViewHolder, which inflates a single-image layout and sets its drawable
 * from the page's resource id.
 */
package com.quadevan.carrenting.widget.splash;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**引导页面
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private MZBannerView viewPager;
    //开启的按钮
    private Button start;

    /**
     * The order of this array is the page order, and its length decides which page is last.
     */
    private  int[] images={R.drawable.welcome_01,
            R.drawable.welcome_02,
            R.drawable.welcome_03};

    @Override
    public int findViewByLayout() {
        return  R.layout.activity_guide;
    }

    @Override
    public void initView() {
        super.initView();
        setImmerseLayout();
        viewPager=findViewById(R.id.splase_viewpager);
        start=findViewById(R.id.splase_start_btn);

        initBanner(addData());

    }

    @Override
    public void addListener() {
        super.addListener();
        start.setOnClickListener(this);
        viewPager.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the button appears only at position 2 and is hidden on every
                // other page.
                if (position==images.length-1){
                    start.setVisibility(View.VISIBLE);
                }else {
                    start.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Boxes the drawable ids into a list because setPages takes a list of items.
     */
    private  List<Integer> addData(){
        List<Integer> datas=new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            datas.add(images[i]);
        }
        return  datas;
    }

    private  void  initBanner(List<Integer> paths){
        // Auto-advances every 3000 ms with the indicator hidden.
        viewPager.setDelayedTime(3000);//设置轮播时间
        viewPager.setIndicatorVisible(false);
        viewPager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);//设置指示器的位置
        viewPager.setDuration(1000);
        // Page clicks are registered but do nothing.
        viewPager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
            }
        });
        //设置数据
        viewPager.setPages(paths, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return  new BannerViewHolder();
            }
        });
        // Starts automatic scrolling once the pages are set.
        viewPager.start();
    }

    @Override
    public void onClick(View v) {
       // Opens MainActivity from the start button, the only view this listener is attached to.
       mystartActivity(MainActivity.class);
    }

    /**
     * createView keeps the inflated ImageView in a field so that onBind can set that page's
     * drawable on it.
     */
    private class  BannerViewHolder implements MZViewHolder<Integer> {
        private  ImageView imageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
            imageView = view.findViewById(R.id.gimg);
            return view;
        }
        @Override
        public void onBind(Context context, int i, Integer integer) {
            imageView.setImageResource(integer);
        }
    }
}
