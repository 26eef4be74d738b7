/*
 * Lets the user change their nickname. The screen opens with the current name from the intent
 * extra "name". The commit button posts the stored user id and the new nickname through UserModel.
 * The activity is itself the model's callback, so the reply arrives in backData. On success
 * backData saves the returned nickname under "u_name" and closes the screen; otherwise it shows
 * the server message. A network failure shows a retry toast.
 */
package com.quadevan.carrenting.widget.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.LoginEntity;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserModel;

import java.io.IOException;
import java.util.HashMap;

/**
 * 用户修改昵称
 */
public class UpdataNicknameActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<LoginEntity>> {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.et_input)
    EditText etInput;


    /**
     * Request tag sent with the update call; backData handles every reply the same way without
     * checking it.
     */
    public static final int USER = 11;
    private UserModel userModel;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_updatanickname;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("修改昵称");
        setImmerseLayout(titleBar.layout_title);

        // addListener registers on this model, so it has to be created here before that runs.
        userModel = new UserModel(this);
        String nickname = getIntent().getExtras().getString("name", "");
        etInput.setText(nickname);
        // Puts the cursor after the last character, e.g. "Tom" places it at 3; an empty name skips
        // this.
        if (nickname.length() > 0) {
            etInput.setSelection(nickname.length());
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        userModel.setBackDataLisener(this);
    }

    @OnClick({R.id.btn_commit, R.id.btn_title_left})
    public void myCilck(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                // Appending "" turns the Editable into a String; isEmpty only rejects zero length,
                // so spaces still pass.
                String nickname = etInput.getText() + "";
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showToast("请填写昵称", 100);
                    return;
                }
                HashMap<String, String> parms = new HashMap<>();
                // The user id is read from preferences under "u_id", with an empty string when
                // nothing is stored.
                parms.put("id", (String) SharedPreferencesUtils.getParam("u_id", ""));
                parms.put("nickname", nickname);
                userModel.sendpostNetwork(USER, InterfaceData.POST_URL_UPDATAINFO, parms);
                break;
        }
    }

    @Override
    public void backData(HttpResult<LoginEntity> data, int tag) {
        // State "1" marks success; the name saved locally is the one the server returns, not the
        // typed text.
        if ("1".equals(data.getState())) {
            SharedPreferencesUtils.setParam("u_name", data.getData().getNickname());
            ToastUtils.showToast("修改成功", 100);
            onBackPressed();
        } else {
            ToastUtils.showToast(data.getMsg(), 100);
        }
    }

    @Override
    public void backFail(IOException e, int tag) {
        ToastUtils.showToast("网络异常请稍后重试!", 100);

    }
}
