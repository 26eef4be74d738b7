/*
 * Shows a dialog-style screen that sends the user back to sign-in. Its only click handler, on
 * btn_ok, calls addAlias with an empty string and unbinds the push account. It then calls
 * finishAll, overwrites the stored user fields with empty strings and opens LoginActivity.
 * findViewByLayout and onDestroy both turn off the transition animation.
 */
package com.quadevan.carrenting.widget.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carrenting.R;

/**
 * 功能：提示弹框
 */

public class OfflineActivity extends BaseActivity {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_context)
    TextView tvDialogContext;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @Override
    public int findViewByLayout() {
        // Passing 0 for both animations removes the enter transition; onDestroy repeats this for
        // the exit.
        overridePendingTransition(0, 0);
        return R.layout.layout_offline_dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }

    /**
     * Only btn_ok is bound, so the switch has a single case and btnCancel has no handler here.
     */
    @OnClick(R.id.btn_ok)
    public void myClick(View v){
        switch (v.getId()){
            case R.id.btn_ok://重新登录
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                // Both push callbacks are empty, so a failure there does not stop the sign-out
                // steps that follow.
                pushService.addAlias("", new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                //阿里账号解除绑定
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                // finishAll runs before the preferences are reset and before LoginActivity is
                // started from this activity.
                ActivityCollector.finishAll();
                //清除登录信息
                SharedPreferencesUtils.setParam("u_id","");
                SharedPreferencesUtils.setParam("u_token","");
                SharedPreferencesUtils.setParam("u_name","");
                SharedPreferencesUtils.setParam("u_sex","");
                SharedPreferencesUtils.setParam("u_img","");
                SharedPreferencesUtils.setParam("u_birthday","");
                mystartActivity(LoginActivity.class);
                break;
        }
    }
}
