/*
 * Sends user feedback. The commit button checks that the text is not blank and posts it through
 * FeedbackModel under tag FEEDBACK, and the reply arrives in backData or backFail. initData
 * creates the model before addListener registers this activity on it, so those two must run in
 * that order. Success thanks the user and closes the screen; any other state shows the server's
 * message and keeps the text.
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
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.FeedbackModel;

import java.io.IOException;
import java.util.HashMap;

/**
 * 我的-->意见反馈
 */
public class SuggestionActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<String>> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_input)
    EditText etInput;

    /**
     * Request tag passed with the post; backData does not check it, since this is the only request
     * sent here.
     */
    public static final int FEEDBACK = 10;
    private FeedbackModel feedbackModel;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_suggestion;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("意见反馈");
        setImmerseLayout(titleBar.layout_title);
        feedbackModel = new FeedbackModel(this);
    }

    @Override
    public void addListener() {
        super.addListener();
        feedbackModel.setBackDataLisener(this);
    }

    @OnClick({R.id.btn_commit, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_commit:
                String content = etInput.getText() + "";
                // Trimming only guards the check: whitespace-only input is refused, but the text
                // is sent with its spaces.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showToast("请输入您的意见或建议", 100);
                    return;
                }
                HashMap<String, String> parms = new HashMap<>();
                parms.put("content", content);
                feedbackModel.sendpostNetwork(FEEDBACK, InterfaceData.GET_URL_FEEDBACK, parms);
                break;
        }
    }

    @Override
    public void backData(HttpResult<String> data, int tag) {
        if ("1".equals(data.getState())) {
            ToastUtils.showToast("提交成功，感谢您的反馈", 100);
            onBackPressed();
        } else {
            ToastUtils.showToast(data.getMsg(), 100);
        }
    }

    @Override
    public void backFail(IOException e, int tag) {
        // Every failure shows the same no-network text and leaves the input in place, so the user
        // can resend.
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }
}
