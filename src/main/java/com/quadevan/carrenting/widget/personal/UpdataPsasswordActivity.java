/*
 * Changes the account password. myClick checks the three input fields in order, and once they pass
 * it posts the old and new password through UserModel under the UPDATA_PSW tag. The reply reaches
 * an anonymous listener registered in addListener. When the state is "1", that listener clears
 * stored preferences, finishes the activities tracked by ActivityCollector and opens
 * LoginActivity, so the user signs in again. Other states show the server's message, and a failed
 * request shows the nonet string.
 */
package com.quadevan.carrenting.widget.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserModel;
import com.quadevan.carrenting.widget.login.LoginActivity;

import java.io.IOException;
import java.util.HashMap;

public class UpdataPsasswordActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_new_psw2)
    EditText etNewPsw2;

    private UserModel userModel;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_updatapassword;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);

        // addListener registers on this model, so it must be created here first.
        userModel = new UserModel(this);
    }

    @Override
    public void addListener() {
        super.addListener();
        userModel.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object data, int tag) {
                // Replies carrying any other tag are ignored.
                if (UserModel.UPDATA_PSW == tag) {
                    // The listener is raw and receives an Object; the cast assumes this tag's
                    // reply carries a string payload.
                    HttpResult<String> result = (HttpResult<String>) data;
                    if ("1".equals(result.getState())) {
                        // Clears every value stored through SharedPreferencesUtils, including the
                        // "u_id" that the nickname screen reads.
                        SharedPreferencesUtils.ClearData();
                        // Tracked activities are finished before the login screen starts, so it
                        // opens without the previous screens under it.
                        ActivityCollector.finishAll();
                        mystartActivity(LoginActivity.class);
                        ToastUtils.showToast("密码修改成功，请重新登录", 100);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }
            @Override
            public void backFail(IOException exception, int tag) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                String oldPassword = etOldPsw.getText() + "";
                String newPassword = etNewPsw.getText() + "";
                String newPassword2 = etNewPsw2.getText() + "";
                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.showToast("请输入原密码", 100);
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.showToast("请输入新密码", 100);
                } else if (newPassword.length() < 6 || newPassword.length() > 16) {
                    ToastUtils.showToast("请输入6-16位密码", 100);
                } else if (TextUtils.isEmpty(newPassword2)) {
                    ToastUtils.showToast("请再次输入新密码", 100);
                } else if (!newPassword.equals(newPassword2)) {
                    ToastUtils.showToast("两次输入密码不匹配请重新输入", 100);
                } else {
                    HashMap<String,String> parms = new HashMap<>();
                    // The request holds just these two keys; unlike the nickname update, no user
                    // id is added here.
                    parms.put("password",oldPassword);
                    parms.put("newPwd",newPassword);
                    userModel.sendpostNetwork(UserModel.UPDATA_PSW,InterfaceData.DO_USER_UPDATAPWS,parms);
                }
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
