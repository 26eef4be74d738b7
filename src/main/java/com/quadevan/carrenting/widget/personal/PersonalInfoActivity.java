/*
 * Shows the profile stored at login (head image, nickname, sex, birthday and mail) and opens the
 * nickname and password screens. initView finds the views and routes the nickname row, the
 * password button and the title bar's left area to onClick. onResume rereads every value from
 * preferences, so values stored while another screen was open appear on return.
 */
package com.quadevan.carrenting.widget.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.Constants;

/**
 * 个人资料：显示登录时保存的用户信息，可修改昵称和密码
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivHead;
    private TextView tvNickname;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvMail;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_personalinfo;
    }

    @Override
    public void initView() {
        super.initView();
        BaseTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("个人资料");
        titleBar.setLeftLayoutClickListener(this);
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);
        ivHead = findViewById(R.id.iv_head);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvMail = findViewById(R.id.tv_mail);
        tvNickname.setOnClickListener(this);
        findViewById(R.id.btn_updata_psw).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are cast to String, so each key must have been stored as a String.
        String headImg = (String) SharedPreferencesUtils.getParam("u_img", "");
        // With no stored image path, the layout's own image stays. Otherwise the stored path is
        // appended to Constants.SERVERIP to form the address loaded into ivHead.
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoadUtils.showImageView(this, R.mipmap.ic_launcher, Constants.SERVERIP + headImg, ivHead);
        }
        String sex = (String) SharedPreferencesUtils.getParam("u_sex", "");
        tvNickname.setText("昵称：" + SharedPreferencesUtils.getParam("u_name", "") + " 〉");
        // Sex code "1" shows 男 and "0" shows 女; anything else, including a missing value, leaves
        // the field blank.
        tvSex.setText("性别：" + ("1".equals(sex) ? "男" : "0".equals(sex) ? "女" : ""));
        tvBirthday.setText("生日：" + SharedPreferencesUtils.getParam("u_birthday", ""));
        tvMail.setText("邮箱：" + SharedPreferencesUtils.getParam("u_mail", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nickname:
                Bundle bundle = new Bundle();
                bundle.putString("name", (String) SharedPreferencesUtils.getParam("u_name", ""));
                mystartActivity(UpdataNicknameActivity.class, bundle);
                break;
            case R.id.btn_updata_psw:
                mystartActivity(UpdataPsasswordActivity.class);
                break;
            default:
                // Any other clicked view, here the title bar's left layout, goes back.
                onBackPressed();
                break;
        }
    }
}
