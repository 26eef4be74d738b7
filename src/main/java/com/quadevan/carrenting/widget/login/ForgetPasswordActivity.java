/*
 * Lets a user request a password reset by email. initData creates the UserModel, and addListener
 * then registers a result callback on it, so initData must run first. A click on the submit button
 * checks the email field and sends it as a GET request tagged FORGET_PSW. The callback closes the
 * screen when the state is "1" and otherwise shows the server's message; any IOException shows the
 * no-network string.
 */
package com.quadevan.carrenting.widget.login;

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
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserModel;

import java.io.IOException;
import java.util.HashMap;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input_emali)
    EditText etInputEmali;
    @BindView(R.id.btn_forgetpsw)
    Button btnForgetpsw;
    /**
     * Created in initData and shared by the click handler and the callback, both of which assume
     * it is non-null.
     */
    private UserModel userModel;
    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_forgetpsw;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("忘记密码");
        setImmerseLayout(titleBar.layout_title);
        userModel = new UserModel(this);
    }

    @Override
    public void addListener() {
        super.addListener();
        userModel.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object obj, int tag) {
                // Only FORGET_PSW results are handled; any other tag that reaches this listener is
                // ignored.
                if(UserModel.FORGET_PSW == tag){
                    HttpResult<String> data = (HttpResult<String>) obj;
                    if("1".equals(data.getState())){
                        // A state of "1" counts as success: the screen is finished and a
                        // confirmation toast follows.
                        finish();
                        ToastUtils.showToast("提交成功!", 100);
                    }
                    else{
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_forgetpsw})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_forgetpsw:
                // Appending "" turns the Editable into a String, so an untouched field gives an
                // empty string.
                String emali = etInputEmali.getText()+"";
                // Emptiness is checked before format so each case gets its own toast; either
                // failure returns without sending a request.
                if(TextUtils.isEmpty(emali)){
                    ToastUtils.showToast("请输入邮箱！", 100);
                    return;
                }
                if(!Verify.isEmail(emali)){
                    ToastUtils.showToast("请输入合法邮箱！", 100);
                    return;
                }
                // The address is sent under the single key "mail".
                HashMap<String, String > parms = new HashMap<>();
                parms.put("mail",emali);
                userModel.sendgetNetwork(UserModel.FORGET_PSW, InterfaceData.DO_FORGET_PSW,parms);
                break;
        }
    }
}
