/*
 * Runs the owner's order screen: a title bar, a three-page pager and three tab buttons that stay
 * in step in both directions. initData builds one MycarOrderListFragment per page, each given a
 * "Flag" argument of "1", "2" or "3", so page i shows the list for flag[i]. A tap on a tab only
 * moves the pager with setCurrentItem. The page-change listener then repaints all three tabs, so
 * the highlight follows both taps and swipes.
 */
package com.quadevan.carrenting.widget.mycarsource.myorder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carrenting.BaseFragmentActivity;
import com.quadevan.carrenting.R;

import java.util.ArrayList;
import java.util.List;

public class MycarOrderActivity extends BaseFragmentActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.vpager)
    ViewPagerCompat vpager;

    /**
     * Holds the pages in pager order; the adapter receives this list, so an index here equals the
     * page position used by the tab cases below.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.btn_weikais)
    CheckedTextView btnWeikais;
    @BindView(R.id.btn_doing)
    CheckedTextView btnDoing;
    @BindView(R.id.btn_end)
    CheckedTextView btnEnd;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_mycarorder;
    }

    @Override
    public void initView() {
        super.initView();
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);

        titleBar.setTitle("我的订单");

    }

    @Override
    public void initData() {
        super.initData();
        // Page i gets flag[i] as its "Flag" argument, and the fragment sends that value as the
        // "state" filter of its order list request.
        String[] flag ={"1", "2","3"};
        // The bound of 3 must match the length of flag and the three tab cases; a larger bound
        // would read past the array.
        for (int i = 0; i < 3; i++) {
            MycarOrderListFragment order = new MycarOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Flag", flag[i]);
            order.setArguments(bundle);
            mFragments.add(order);
        }
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vpager.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // All tabs are first reset to a white background and blank66 text, so only the
                // selected tab keeps btn_bg; without this reset the previously selected tab would
                // stay highlighted.
                btnWeikais.setBackgroundColor(Color.WHITE);
                btnDoing.setBackgroundColor(Color.WHITE);
                btnEnd.setBackgroundColor(Color.WHITE);

                btnWeikais.setTextColor(getResources().getColor(R.color.blank66));
                btnDoing.setTextColor(getResources().getColor(R.color.blank66));
                btnEnd.setTextColor(getResources().getColor(R.color.blank66));

                // Positions 0, 1 and 2 map to btnWeikais, btnDoing and btnEnd; any other position
                // leaves all three in the reset look.
                switch (position) {
                    case 0:
                        btnWeikais.setBackgroundResource(R.drawable.btn_bg);
                        btnWeikais.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                    case 1:
                        btnDoing.setBackgroundResource(R.drawable.btn_bg);
                        btnDoing.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                    case 2:
                        btnEnd.setBackgroundResource(R.drawable.btn_bg);
                        btnEnd.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * One handler serves the title bar's left button and the three tabs, choosing the action by
     * the clicked view's id.
     */
    @OnClick({R.id.btn_title_left,
            R.id.btn_weikais,
            R.id.btn_doing,
            R.id.btn_end})
    public void myCilck(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_weikais:
                // This only moves the pager; the tab colours change in onPageSelected, which runs
                // when the page actually changes.
                vpager.setCurrentItem(0);

                break;
            case R.id.btn_doing:
                vpager.setCurrentItem(1);
                break;
            case R.id.btn_end:
                vpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
}
