/*
 * Handles sign-in by email and password, by WeChat or by Alipay, and each path ends in a server
 * request through one UserModel whose results arrive in backData, sorted by tag. Password login
 * posts under LOGIN, and WeChat authorizes through ShareSDK and posts the profile under
 * LOGIN_OTHER. Alipay first fetches an auth string under ALI_LOGIN and runs the authorization on a
 * worker thread. mHandler receives that result on the UI thread, and aliLogin posts the extracted
 * id under LOGIN_OTHER. A successful LOGIN or LOGIN_OTHER stores the user fields in shared
 * preferences, registers the id with the push service, calls finishAll and opens MainActivity.
 */
package com.quadevan.carrenting.widget.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alipay.sdk.app.AuthTask;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.LoginEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserModel;
import com.quadevan.carrenting.widget.MainActivity;
import com.quadevan.carrenting.widget.home.WebInfoActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 作用:登录
 */
public class LoginActivity extends BaseActivity implements BaseModel.BackDataLisener {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input_account)
    EditText etInputAccount;
    @BindView(R.id.et_input_psw)
    EditText etInputPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.wx_login)
    ImageView wxLogin;
    @BindView(R.id.alipay_login)
    ImageView alipayLogin;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    /**
     * Message code that ties the worker thread's authorization result to the matching branch in
     * mHandler.
     */
    private static final int SDK_AUTH_FLAG = 10;
    private UserModel userModel;

    /**
     * Created with the default constructor during activity construction, so handleMessage runs on
     * the main looper even though messages are sent from the auth thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // resultStatus 为“9000”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Takes the fourth &-separated pair of the result string and splits it on
                        // "=", so parms[1] is that pair's value and is passed on as the id. For a
                        // result "a=1&b=2&c=3&d=4", index 3 is "d=4" and the id is "4".
                        String[] parms = result.get("result").split("&")[3].split("=");
                        LogUtil.v("TAG===",parms[1]+"===");
                        aliLogin(parms[1]);

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showToast(result.get("memo"),100);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_login;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("");
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);
        userModel = new UserModel(this);
        // LinkMovementMethod is required for the ClickableSpan set on the next line to receive
        // taps.
        tvLable.setMovementMethod(LinkMovementMethod.getInstance());
        // The label's own text is rebuilt with click attached, passing 6 as the start and the full
        // text length as the end.
        tvLable.setText(StringUtils.changePartClickText(this, tvLable.getText() + "", 6, tvLable.getText().length(), click));
    }

    @Override
    public void addListener() {
        super.addListener();
        // userModel must already exist here because initData creates it; this activity itself acts
        // as the result listener.
        userModel.setBackDataLisener(this);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_login, R.id.wx_login, R.id.alipay_login, R.id.btn_forgetpsw, R.id.btn_reg})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_login:
                // Prefixing "" converts each Editable to a String. The checks run in the order
                // account, password, email format, and the first failure returns without sending
                // anything.
                String userName = ""+etInputAccount.getText();
                String psw = ""+etInputPsw.getText();
                if(TextUtils.isEmpty(userName)){
                    ToastUtils.showToast("请填写账号", 100);
                    return;
                }
                if(TextUtils.isEmpty(psw)){
                    ToastUtils.showToast("请填写密码", 100);
                    return;
                }
                if(!Verify.isEmail(userName)){
                    ToastUtils.showToast("请输入合法的邮箱", 100);
                    return;
                }
                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("account",userName);
                parms.put("password",psw);
                userModel.sendpostNetwork(UserModel.LOGIN, InterfaceData.POST_URL_LOGIN,parms);
                break;
            case R.id.btn_forgetpsw:
                mystartActivity(ForgetPasswordActivity.class);
                break;
            case R.id.btn_reg:
                mystartActivity(RegActivity.class);
                break;
            case R.id.wx_login://微信
                weChatLogin();
                break;
            case R.id.alipay_login://支付宝
                // No parameters are sent; the reply carries the string that backData hands to the
                // authorization call.
                userModel.sendgetNetwork(UserModel.ALI_LOGIN, InterfaceData.GET_ALI_LOGIN,null);
                break;
        }
    }

    /**
     * Opens WebInfoActivity with contents and codeKey set to the same label. It also clears the
     * tap highlight so the label does not stay tinted after the click.
     */
    ClickableSpan click = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("contents", "用户协议");
            bundle.putString("codeKey", "用户协议");
            mystartActivity(WebInfoActivity.class, bundle);
            tvLable.setHighlightColor(getResources().getColor(android.R.color.transparent));

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the clickable part in greenMain and underlined, replacing the default link
            // styling.
            ds.setColor(getResources().getColor(R.color.greenMain));
            ds.setUnderlineText(true);
        }
    };

    /**
     * Dispatches by tag: LOGIN and LOGIN_OTHER carry a LoginEntity and ALI_LOGIN carries a String;
     * other tags fall through untouched.
     */
    @Override
    public void backData(Object obj, int tag) {
        if (UserModel.LOGIN == tag) {
            // The cast assumes UserModel delivers an HttpResult of LoginEntity for this tag, and a
            // state of "1" means success.
            HttpResult<LoginEntity> data = (HttpResult<LoginEntity>) obj;
            if ("1".equals(data.getState())) {
                //将 id token nikename 头像
                SharedPreferencesUtils.setParam("u_id", data.getData().getId());
                SharedPreferencesUtils.setParam("u_token", data.getData().getToken());
                SharedPreferencesUtils.setParam("u_name", data.getData().getNickname());
                SharedPreferencesUtils.setParam("u_sex", data.getData().getSex());
                SharedPreferencesUtils.setParam("u_mail", data.getData().getMail());
                SharedPreferencesUtils.setParam("u_img", data.getData().getHeadImg());
                SharedPreferencesUtils.setParam("u_birthday", data.getData().getBirthday());
                ToastUtils.showToast("登录成功", 100);
                //设置阿里推送别名
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                // Both push registrations use the user id and ignore success and failure alike, so
                // the navigation below does not wait for them.
                pushService.addAlias(data.getData().getId(), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                //阿里账号绑定
                pushService.bindAccount(data.getData().getId(), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                // finishAll runs before MainActivity is started, so the new screen opens after the
                // collected activities have been told to close.
                ActivityCollector.finishAll();
                mystartActivity(MainActivity.class);
            } else {
                ToastUtils.showToast(data.getMsg(), 100);
            }
        } else if (UserModel.LOGIN_OTHER == tag) {
            HttpResult<LoginEntity> data = (HttpResult<LoginEntity>) obj;
            // Stores the same preference keys as the LOGIN branch, but only the alias is
            // registered here, with no bindAccount call.
            if ("1".equals(data.getState())) {
                //将 id  token nikename
                SharedPreferencesUtils.setParam("u_id", data.getData().getId());
                SharedPreferencesUtils.setParam("u_token", data.getData().getToken());
                SharedPreferencesUtils.setParam("u_name", data.getData().getNickname());
                SharedPreferencesUtils.setParam("u_sex", data.getData().getSex());
                SharedPreferencesUtils.setParam("u_mail", data.getData().getMail());
                SharedPreferencesUtils.setParam("u_img", data.getData().getHeadImg());
                SharedPreferencesUtils.setParam("u_birthday", data.getData().getBirthday());
                ToastUtils.showToast("登录成功", 100);
                //设置阿里推送别名
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                pushService.addAlias(data.getData().getId(), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                ActivityCollector.finishAll();
                mystartActivity(MainActivity.class);
            } else {
                ToastUtils.showToast(data.getMsg(), 100);
            }
        } else if (UserModel.ALI_LOGIN == tag) {
            HttpResult<String> data = (HttpResult<String>) obj;
            if ("1".equals(data.getState())) {
                // The runnable captures data, so data must stay effectively final.
                final Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(LoginActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(data.getData(), true);

                        // authV2 returns its result map only once authorization ends, which is why
                        // it runs on authThread. The map reaches the UI thread through mHandler.
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // A new Thread is started for each request; nothing keeps or joins it.
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            } else {
                ToastUtils.showToast(data.getMsg(), 100);
            }
        }
    }

    @Override
    public void backFail(IOException e, int tag) {
        // Any IOException, for any tag, shows the same no-network string.
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }

    private void weChatLogin() {
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // An authorization that is still valid is removed first, so authorize below starts a new
        // authorization instead of reusing the stored one.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable t) {
                // 失败
                t.printStackTrace();
                // Each callback posts its work through runOnUiThread before it touches the loading
                // indicator, toasts or the network model.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        ToastUtils.showToast("授权错误", 100);
                    }
                });
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                LogUtil.v("TAG=", "==" + platform.getDb().exportData());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> parms = new HashMap<String, String>();
                        // Nickname, icon and user id are read from the platform's local DB after
                        // authorization completes.
                        parms.put("nickname", platform.getDb().getUserName());
                        parms.put("headImg", platform.getDb().getUserIcon());
                        parms.put("wechatId", platform.getDb().getUserId());
                        // Gender "m" maps to "1"; any other value, including null, maps to "0".
                        parms.put("sex", "m".equals(platform.getDb().getUserGender()) ? "1" : "0");
                        userModel.sendpostNetwork(UserModel.LOGIN_OTHER, InterfaceData.POST_URL_LOGINOTHER,parms);
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 取消
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopLoading();
                        ToastUtils.showToast("取消授权", 100);
                    }
                });
            }
        });
        wechat.SSOSetting(false);
        wechat.authorize();
    }

    //支付宝登录
    private void aliLogin(String id) {
        HashMap<String, String > parms = new HashMap<>();
        // The Alipay id is sent under the key aliId to the same LOGIN_OTHER endpoint that WeChat
        // uses, so backData handles both the same way.
        parms.put("aliId",id);
        userModel.sendpostNetwork(UserModel.LOGIN_OTHER,InterfaceData.POST_URL_LOGINOTHER,parms);
    }
}
