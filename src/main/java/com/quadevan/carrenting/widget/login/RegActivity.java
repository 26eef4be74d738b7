/*
 * Implements a registration screen that checks the email and the two password fields locally and
 * then posts the account and password through UserModel. Validation runs in order, and only the
 * first failing check shows a toast. Once all checks pass, one request goes out under the REG tag.
 * The server's reply comes back to this activity's backData or backFail, because addListener
 * registers the activity as the model's listener. The label text below the form is partly turned
 * into a clickable link that opens the user agreement page.
 */
package com.quadevan.carrenting.widget.login;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserModel;
import com.quadevan.carrenting.widget.home.WebInfoActivity;

import java.io.IOException;
import java.util.HashMap;

public class RegActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<String>> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input_emali)
    EditText etInputEmali;
    @BindView(R.id.et_input_psw)
    EditText etInputPsw;
    @BindView(R.id.et_input_psw2)
    EditText etInputPsw2;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.tv_lable)
    TextView tvLable;

    /**
     * Created in initData; addListener dereferences it to register this activity as the callback,
     * so it must already exist when addListener runs.
     */
    private UserModel userModel;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_reg;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("");
        setImmerseLayout(titleBar.layout_title);
        userModel = new UserModel(this);
        // A TextView only passes taps on to ClickableSpans when a LinkMovementMethod is set, so
        // this must be in place for the agreement link to respond.
        tvLable.setMovementMethod(LinkMovementMethod.getInstance());
        // Passes offsets 6 and the full label length together with the click span, so the link
        // covers the label text from index 6 onward.
        tvLable.setText(StringUtils.changePartClickText(this, tvLable.getText() + "", 6, tvLable.getText().length(), click));
    }

    /**
     * Shared link span. Tapping it opens WebInfoActivity with the same title in both extras, and
     * updateDrawState draws the linked text underlined in the app's main green.
     */
    ClickableSpan click = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("contents", "用户协议");
            bundle.putString("codeKey", "用户协议");
            mystartActivity(WebInfoActivity.class, bundle);
            // Makes the tap highlight transparent so the tapped link is not left with a tinted
            // background.
            tvLable.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.greenMain));
            ds.setUnderlineText(true);
        }
    };

    @Override
    public void addListener() {
        super.addListener();
        userModel.setBackDataLisener(this);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_reg})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_reg:
                // Concatenating with "" turns the Editable into a String and gives "null" rather
                // than a NullPointerException if getText() returns null.
                String userName = "" + etInputEmali.getText();
                String psw = "" + etInputPsw.getText();
                String psw2 = "" + etInputPsw2.getText();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast("请填写邮箱", 100);
                } else if (TextUtils.isEmpty(psw)) {
                    ToastUtils.showToast("请填写密码", 100);
                } else if (psw.length() < 6 || psw.length() > 16) {
                    ToastUtils.showToast("请填写6-16位密码", 100);
                } else if (TextUtils.isEmpty(psw2)) {
                    ToastUtils.showToast("请再次填写密码", 100);
                } else if (!psw.equals(psw2)) {
                    ToastUtils.showToast("两次填写密码不一致请重新输入", 100);
                } else if (!Verify.isEmail(userName)) {
                    ToastUtils.showToast("请输入合法的邮箱", 100);
                } else {
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("account", userName);
                    parms.put("password", psw);
                    // Sends only the account and the first password; the confirmation field exists
                    // only for the local comparison.
                    userModel.sendpostNetwork(UserModel.REG, InterfaceData.POST_URL_REG, parms);
                }
                break;
        }
    }

    @Override
    public void backData(HttpResult<String> data, int tag) {
        // A state of "1" means success: the screen closes and a confirmation toast appears. Any
        // other state shows the server's message.
        if ("1".equals(data.getState())) {
            onBackPressed();
            ToastUtils.showToast("注册成功", 100);
        } else {
            ToastUtils.showToast(data.getMsg(), 100);
        }
    }

    @Override
    public void backFail(IOException exception, int tag) {
        ToastUtils.showToast("网络异常请稍后重试!", 100);
    }
}
