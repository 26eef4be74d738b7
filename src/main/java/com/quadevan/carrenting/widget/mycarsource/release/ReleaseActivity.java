/*
 * Hosts the four pages for adding a car source (base info, renting info, description,
 * authentication) and switches between them with four tab buttons. setChioceItem resets every
 * button to the unselected look and hides every fragment in one transaction. It then adds the
 * chosen fragment on its first visit, tagged "tab0" to "tab3", or shows it again, highlights its
 * button and commits. Each fragment is created once and kept in a field, so its content stays
 * while the user switches tabs. When the screen finishes for good, onDestroy clears the "carInfo"
 * preferences that SelectionareaActivity writes its area choice into.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quadevan.carrenting.BaseFragmentActivity;
import com.quadevan.carrenting.R;

/**
 * 添加车源
 */
public class ReleaseActivity extends BaseFragmentActivity {

    /**
     * Bound fields are package-visible because ReleaseActivity_ViewBinding assigns them directly
     * on this object.
     */
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.btn_baseinfo)
    CheckedTextView btnBaseinfo;
    @BindView(R.id.btn_renting_info)
    CheckedTextView btnRentingInfo;
    @BindView(R.id.btn_describe)
    CheckedTextView btnDescribe;
    @BindView(R.id.btn_authentication)
    CheckedTextView btnAuthentication;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Assigned in initData before the first setChioceItem call; every tab switch starts its
     * transaction from it.
     */
    private FragmentManager fManager;
    // 四个选项卡对应的内容Fragment
    private EditBaseInfoFragment baseInfoFragment;
    /**
     * Stays null until its tab is first opened, or until hideFragments finds it in the manager
     * under its tag.
     */
    private EditRentingInfoFragement rentingInfoFragement;
    private EditdescribeFragment editdescribeFragment;
    private EditAuthenticationFragement authenticationFragement;

    /**
     * The layout must contain every id looked up in ReleaseActivity_ViewBinding, since each lookup
     * there is required.
     */
    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_release;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(layoutRoot);
        // Must come before setChioceItem(0), which begins a transaction on this manager.
        fManager = getSupportFragmentManager();
        // The screen opens on the base info tab.
        setChioceItem(0);
    }

    /**
     * The back button has no field and is bound only for this handler; the tab indices 0 to 3
     * match the cases in setChioceItem and the tags "tab0" to "tab3".
     */
    @OnClick({R.id.btn_authentication, R.id.btn_back, R.id.btn_baseinfo, R.id.btn_describe, R.id.btn_renting_info})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_authentication:
                setChioceItem(3);
                break;
            case R.id.btn_back:     //返回
                onBackPressed();
                break;
            case R.id.btn_baseinfo:
                setChioceItem(0);
                break;
            case R.id.btn_describe:
                setChioceItem(2);
                break;
            case R.id.btn_renting_info:
                setChioceItem(1);
                break;
        }
    }

    /**
     * 设置选中的tab
     *
     * @param index tab对应identify
     */
    public void setChioceItem(int index) {
        // scrollView滚动到顶部
        scrollView.smoothScrollTo(0, 0);
        // All four buttons go back to the unselected look first, so only the one styled in the
        // switch below stands out; an index outside 0 to 3 leaves every button unselected and
        // every fragment hidden.
        btnBaseinfo.setBackgroundColor(Color.TRANSPARENT);
        btnBaseinfo.setTextColor(getResources().getColor(R.color.blank66));
        btnRentingInfo.setBackgroundColor(Color.TRANSPARENT);
        btnRentingInfo.setTextColor(getResources().getColor(R.color.blank66));
        btnDescribe.setBackgroundColor(Color.TRANSPARENT);
        btnDescribe.setTextColor(getResources().getColor(R.color.blank66));
        btnAuthentication.setBackgroundColor(Color.TRANSPARENT);
        btnAuthentication.setTextColor(getResources().getColor(R.color.blank66));

        // Hiding all fragments and adding or showing one are collected in one transaction, so they
        // take effect together on commit.
        FragmentTransaction transaction = fManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);

        switch (index) {
            case 0:
                // The tag given to add must match the one hideFragments looks up, or a recreated
                // screen would add a second copy.
                if (baseInfoFragment == null) {
                    baseInfoFragment = new EditBaseInfoFragment();
                    transaction.add(R.id.layout_content, baseInfoFragment, "tab0");
                } else {
                    transaction.show(baseInfoFragment);
                }
                // Selected look: the btn_bg background and the darker blank33 text colour.
                btnBaseinfo.setBackgroundResource(R.drawable.btn_bg);
                btnBaseinfo.setTextColor(getResources().getColor(R.color.blank33));
                break;
            case 1:
                if (rentingInfoFragement == null) {
                    rentingInfoFragement = new EditRentingInfoFragement();
                    transaction.add(R.id.layout_content, rentingInfoFragement, "tab1");
                } else {
                    transaction.show(rentingInfoFragement);
                }
                btnRentingInfo.setBackgroundResource(R.drawable.btn_bg);
                btnRentingInfo.setTextColor(getResources().getColor(R.color.blank33));
                break;
            case 2:
                if (editdescribeFragment == null) {
                    editdescribeFragment = new EditdescribeFragment();
                    transaction.add(R.id.layout_content, editdescribeFragment, "tab2");
                } else {
                    transaction.show(editdescribeFragment);
                }
                btnDescribe.setBackgroundResource(R.drawable.btn_bg);
                btnDescribe.setTextColor(getResources().getColor(R.color.blank33));
                break;
            case 3:
                if (authenticationFragement == null) {
                    authenticationFragement = new EditAuthenticationFragement();
                    transaction.add(R.id.layout_content, authenticationFragement, "tab3");
                } else {
                    transaction.show(authenticationFragement);
                }
                btnAuthentication.setBackgroundResource(R.drawable.btn_bg);
                btnAuthentication.setTextColor(getResources().getColor(R.color.blank33));
                break;
        }
        // commit schedules the transaction on the main thread instead of running it at once.
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment,避免fragment的重叠
     */
    private void hideFragments(FragmentTransaction transaction) {

        // When a field is still null, the fragment may already sit in the manager under its tag,
        // for example after the activity is recreated. Looking it up here lets setChioceItem show
        // it instead of adding a second copy; every fragment found either way is hidden.
        if (baseInfoFragment == null) {
            baseInfoFragment = (EditBaseInfoFragment) fManager.findFragmentByTag("tab0");
        }
        if (baseInfoFragment != null) {
            transaction.hide(baseInfoFragment);
        }
        if (rentingInfoFragement == null) {
            rentingInfoFragement = (EditRentingInfoFragement) fManager.findFragmentByTag("tab1");
        }
        if (rentingInfoFragement != null) {
            transaction.hide(rentingInfoFragement);
        }
        if (editdescribeFragment == null) {
            editdescribeFragment = (EditdescribeFragment) fManager.findFragmentByTag("tab2");
        }
        if (editdescribeFragment != null) {
            transaction.hide(editdescribeFragment);
        }
        if (authenticationFragement == null) {
            authenticationFragement = (EditAuthenticationFragement) fManager.findFragmentByTag("tab3");
        }
        if (authenticationFragement != null) {
            transaction.hide(authenticationFragement);
        }
    }

    /**
     * Runs on every destroy, including recreation; the isFinishing check keeps the saved car info
     * when the screen is only rebuilt.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed only to be made again (a rotation) keeps what was filled in.
        if (!isFinishing()) {
            return;
        }
        // 清除车辆信息缓存
        SharedPreferences sp = getSharedPreferences("carInfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously before onDestroy returns.
        editor.commit();
    }
}
