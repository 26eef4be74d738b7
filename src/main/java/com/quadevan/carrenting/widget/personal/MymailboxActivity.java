/*
 * Edits the user's email address, prefilled from the cached "u_mail" preference. Commit checks
 * that the text is non-empty and a valid email before posting the cached user id and the new
 * address through UserModel under the UPDATA_INFO tag. A successful reply overwrites the cached
 * profile values from the returned user, shows a toast and closes the screen. A failed state shows
 * the server message.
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
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.Verify;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.LoginEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserModel;

import java.io.IOException;
import java.util.HashMap;

public class MymailboxActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_input_emali)
    EditText et_input_emali;

    private UserModel userModel;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_mymailbox;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("我的邮箱");
        setImmerseLayout(titleBar.layout_title);

        userModel = new UserModel(this);

        // Preferences are read with a String default, so an address never stored shows an empty
        // field.
        et_input_emali.setText((String) SharedPreferencesUtils.getParam("u_mail",""));
    }

    @Override
    public void addListener() {
        super.addListener();
        userModel.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object t, int tag) {
                if (UserModel.UPDATA_INFO==tag){
                    HttpResult<LoginEntity> entity = (HttpResult<LoginEntity>) t;
                    if ("1".equals(entity.getState())){
                        // Every cached profile key is overwritten from the reply, not just the
                        // mail, so the local copy matches what the server returned.
                        SharedPreferencesUtils.setParam("u_id", entity.getData().getId());
                        SharedPreferencesUtils.setParam("u_token", entity.getData().getToken());
                        SharedPreferencesUtils.setParam("u_name", entity.getData().getNickname());
                        SharedPreferencesUtils.setParam("u_sex", entity.getData().getSex());
                        SharedPreferencesUtils.setParam("u_mail", entity.getData().getMail());
                        SharedPreferencesUtils.setParam("u_img", entity.getData().getHeadImg());
                        SharedPreferencesUtils.setParam("u_birthday", entity.getData().getBirthday());
                        ToastUtils.showToast("修改成功",100);
                        // The screen closes only after a successful update; on a failed state it
                        // stays open with the input intact.
                        onBackPressed();

                    }else{
                        ToastUtils.showToast(entity.getMsg(),100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int tag) {

            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_commit})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                //验证用户邮箱
                String mail = ""+et_input_emali.getText();
                if (TextUtils.isEmpty(mail)){
                    ToastUtils.showToast("请输入邮箱！",100);
                    return;
                }
                // Checked only after the emptiness test, so each case gets its own toast.
                if (!Verify.isEmail(mail)){
                    ToastUtils.showToast("请输入合法邮箱！",100);
                    return;
                }
                HashMap<String,String> params = new HashMap<>();
                // The user id comes from preferences with a default of "", so without a cached id
                // an empty id is sent.
                params.put("id",(String)SharedPreferencesUtils.getParam("u_id",""));
                params.put("mail",mail);
                userModel.sendpostNetwork(UserModel.UPDATA_INFO, InterfaceData.POST_URL_UPDATAINFO,params);
                break;
        }
    }


}
