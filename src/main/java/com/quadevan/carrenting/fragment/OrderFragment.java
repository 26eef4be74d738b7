/*
 * Shows the user's orders on three pages of a ViewPager, each an OrderListFragment given Flag "1",
 * "2" or "3", with three tab buttons above it. Tapping a tab moves the pager, and the page-change
 * listener restyles the tabs, so the highlight follows the page whether it changed by tap or by
 * swipe. A broadcast receiver registered in initView and unregistered in onDestroy sends the pager
 * back to the first page when its action arrives.
 */
package com.quadevan.carrenting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.order.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFrament {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.vpager)
    ViewPagerCompat vpager;
    @BindView(R.id.btn_weikais)
    CheckedTextView btnWeikais;
    @BindView(R.id.btn_doing)
    CheckedTextView btnDoing;
    @BindView(R.id.btn_end)
    CheckedTextView btnEnd;
    /**
     * Page order here matches the tab order: index 0 is btnWeikais, 1 is btnDoing, 2 is btnEnd.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyReceiver receiver;

    @Override
    public int findViewByLayout() {
        return R.layout.fragment_car_order;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("我的订单");
        setImmerseLayout(titleBar.layout_title);
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
        // Registered on the host activity, not the fragment, so it must be unregistered in
        // onDestroy or the activity keeps delivering to it.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yu.tx");
        getActivity().registerReceiver(receiver, filter);

    }


    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // flag[i] goes to page i; for example the second page, index 1, gets Flag "2".
        String[] flag = {"1", "2", "3"};
        for (int i = 0; i < 3; i++) {
            OrderListFragment order = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Flag", flag[i]);
            order.setArguments(bundle);
            mFragments.add(order);
        }

        // The child fragment manager is used because the pages live inside this fragment.
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getChildFragmentManager(), mFragments);
        vpager.setAdapter(adapter);
    }


    @Override
    public void addListener() {
        super.addListener();
        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // All three tabs are reset first so only one stays highlighted; for position 1,
                // btnDoing gets btn_bg and blank33 while the other two stay white with blank66.
                btnWeikais.setBackgroundColor(Color.WHITE);
                btnDoing.setBackgroundColor(Color.WHITE);
                btnEnd.setBackgroundColor(Color.WHITE);
                btnWeikais.setTextColor(getResources().getColor(R.color.blank66));
                btnDoing.setTextColor(getResources().getColor(R.color.blank66));
                btnEnd.setTextColor(getResources().getColor(R.color.blank66));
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Each tab only moves the pager; the styling is left to onPageSelected.
     */
    @OnClick({R.id.btn_weikais, R.id.btn_doing, R.id.btn_end})
    public void myCilck(View view) {
        switch (view.getId()) {
            case R.id.btn_weikais:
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

    /**
     * Reacts to any broadcast with the action registered in initView.
     */
    public  class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switching to page 0 also highlights the first tab through onPageSelected, when the
            // page actually changes.
            vpager.setCurrentItem(0);
        }
    }
}
