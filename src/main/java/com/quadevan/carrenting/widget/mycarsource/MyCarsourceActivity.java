/*
 * Shows two lists of the user's cars as pages of a ViewPagerCompat, each page a
 * MyCarsourceFragment given a "Flag" argument. Taps on the two tab views only change the current
 * page. The page-change listener then restyles the tabs so that the selected one stands out.
 */
package com.quadevan.carrenting.widget.mycarsource;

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

public class MyCarsourceActivity extends BaseFragmentActivity {
    @BindView(R.id.btn_pass)
    CheckedTextView btnPass;
    @BindView(R.id.btn_audit)
    CheckedTextView btnAudit;
    @BindView(R.id.vpager)
    ViewPagerCompat vpager;
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    /**
     * The list order is the page order: index 0 is the pass page and index 1 is the audit page.
     */
    private List<Fragment> mFragments=new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_mycarsource;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("车源");
        setImmerseLayout(titleBar.layout_title);

        // The first page gets Flag "1" and the second gets Flag "0", each passed to its fragment
        // through the Bundle.
        String Flag[]={"1","0"};

        for (int i=0;i<2;i++){
            MyCarsourceFragment order= new MyCarsourceFragment();
            Bundle bundle=new Bundle();
            bundle.putString("Flag",Flag[i]);
            order.setArguments(bundle);
            mFragments.add(order);
        }

        // The adapter gets the fragment list and the support fragment manager, so the pages follow
        // the order built above.
        CommonViewPagerAdapter adapter=new CommonViewPagerAdapter(getSupportFragmentManager(),mFragments);
        vpager.setAdapter(adapter);

    }

    /**
     * Tab taps only move the pager; the tab colours change in onPageSelected, not here.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_audit, R.id.btn_pass})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_audit:
                vpager.setCurrentItem(1);
                break;
            case R.id.btn_pass:
                vpager.setCurrentItem(0);
                break;
        }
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
                // Both tabs are first reset to a white background and plain text colour; then only
                // the tab for position 0 or 1 is highlighted, and any other position leaves both
                // plain.
                btnPass.setBackgroundColor(Color.WHITE);
                btnAudit.setBackgroundColor(Color.WHITE);

                btnPass.setTextColor(getResources().getColor(R.color.blank66));
                btnAudit.setTextColor(getResources().getColor(R.color.blank66));

                switch (position){
                    case 0:
                        btnPass.setBackgroundResource(R.drawable.btn_bg);
                        btnPass.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                    case 1:
                        btnAudit.setBackgroundResource(R.drawable.btn_bg);
                        btnAudit.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
