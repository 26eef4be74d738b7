/*
 * Shows the account balance above a two-page ViewPager of record fragments, and opens the
 * withdrawal screen from the title bar's right button. The balance comes from PostalModel under
 * the USER_INFO tag, fetched once in initData. It is fetched again whenever a "com.yu.post"
 * broadcast arrives, which also switches to the second page. The receiver is registered in
 * initData and unregistered in onDestroy. The two tab buttons and page changes stay in step:
 * clicks set the page, and onPageSelected restyles the buttons.
 */
package com.quadevan.carrenting.widget.personal;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carrenting.BaseFragmentActivity;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UserInfoEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.PostalModel;
import com.quadevan.carrenting.widget.personal.fragment.OrderRecordFragment;
import com.quadevan.carrenting.widget.personal.fragment.PresentRecordFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyaccountActivity extends BaseFragmentActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_order_record)
    CheckedTextView btnOrderRecord;
    @BindView(R.id.btn_present_record)
    CheckedTextView btnPresentRecord;

    @BindView(R.id.vpager)
    ViewPagerCompat vpager;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private List<Fragment> mFragments = new ArrayList<>();
    private MyReceiver receiver;
    private PostalModel model;
    /**
     * Formatted balance passed to ApplyPostalActivity. It stays "0" until a successful reply with
     * a non-null balance arrives.
     */
    private String money = "0";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_myaccount;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        receiver = new MyReceiver();
        model = new PostalModel(this);

        titleBar.setTitle("我的账户");
        titleBar.setRightLayoutVisibility2(View.VISIBLE);
        titleBar.setRightTxt("提现");
        setImmerseLayout(titleBar.layout_title);

        // The order of these two adds fixes page indexes 0 and 1, which the tab clicks and
        // onPageSelected rely on.
        mFragments.add(new OrderRecordFragment());//派单记录
        mFragments.add(new PresentRecordFragment());//提现记录

        CommonViewPagerAdapter commonAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vpager.setAdapter(commonAdapter);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yu.post");
        // Registered here and paired with the unregister in onDestroy.
        registerReceiver(receiver,intentFilter);

        model.sendgetNetwork(PostalModel.USER_INFO, InterfaceData.GET_USER_INFO,null);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2,R.id.btn_order_record, R.id.btn_present_record})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                Bundle bundle  = new Bundle();
                // Passes the two-decimal balance without the currency sign, for example "12.50".
                bundle.putString("money",money);
                mystartActivity(ApplyPostalActivity.class,bundle);
                break;
            case R.id.btn_order_record:
                // Setting the page fires onPageSelected, which updates the tab styling, so the
                // click handler does not restyle anything itself.
                vpager.setCurrentItem(0);
                break;
            case R.id.btn_present_record:
                vpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object t, int tag) {
                if (PostalModel.USER_INFO==tag){
                    HttpResult<UserInfoEntity> entity = (HttpResult<UserInfoEntity>) t;
                    if ("1".equals(entity.getState())){
                        // A null balance leaves both money and the displayed amount unchanged.
                        if (null!=entity.getData().getBalance()){
                            // For example, a balance of "12.5" becomes "12.50", shown as "￥12.50".
                            money =  String.format("%.2f",Float.parseFloat(entity.getData().getBalance()));
                            tvMoney.setText("￥"+money);

                        }
                    }else{
                        ToastUtils.showToast(entity.getMsg(),100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });

        vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both tabs are reset first, so that after the switch only the selected page's tab
                // carries the highlight background and darker text.
                btnOrderRecord.setBackgroundColor(Color.TRANSPARENT);
                btnPresentRecord.setBackgroundColor(Color.TRANSPARENT);
                btnOrderRecord.setTextColor(getResources().getColor(R.color.blank66));
                btnPresentRecord.setTextColor(getResources().getColor(R.color.blank66));

                switch (position){
                    case 0:

                        btnOrderRecord.setBackgroundResource(R.drawable.btn_bg);
                        btnOrderRecord.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                    case 1:

                        btnPresentRecord.setBackgroundResource(R.drawable.btn_bg);
                        btnPresentRecord.setTextColor(getResources().getColor(R.color.blank33));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 广播接收者
     */
    public class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            vpager.setCurrentItem(1);
            model.sendgetNetwork(PostalModel.USER_INFO, InterfaceData.GET_USER_INFO,null);
        }
    }


}
