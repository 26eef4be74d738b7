/*
 * Collects payout account details for an amount and currency passed in by the launching intent,
 * checks them, and posts a withdrawal request. initData reads the extras, sets the pay-way label,
 * and shows the bank section only for "bank". It also creates the PostalModel that addListener
 * later registers its callback on, so addListener relies on initData having run. myClick checks
 * the fields in a fixed order and submits through that model. The callback matches the reply by
 * APPLY_TIXIAN. On success it broadcasts, opens MyaccountActivity and shows a toast; otherwise it
 * shows the server message.
 */
package com.quadevan.carrenting.widget.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.PostalModel;

import java.io.IOException;
import java.util.HashMap;

/**
 * 描述：申请提现
 */

public class ApplypostalNextActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_postal_type)
    TextView tvPostalType;
    @BindView(R.id.et_input_kaihuhang)
    EditText etInputKaihuhang;
    @BindView(R.id.et_input_bankcode)
    EditText etInputBankcode;
    @BindView(R.id.et_input_bankcode2)
    EditText etInputBankcode2;
    @BindView(R.id.et_input_account)
    EditText etInputAccount;
    @BindView(R.id.et_input_account2)
    EditText etInputAccount2;
    @BindView(R.id.et_input_usrename)
    EditText etInputUsrename;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.layout_kaihuhang)
    LinearLayout layoutKaihuhang;
    @BindView(R.id.layout_bankCode)
    LinearLayout layoutBankCode;
    @BindView(R.id.layout_bankCode2)
    LinearLayout layoutBankCode2;
    @BindView(R.id.layout_bank)
    LinearLayout layout_bank;

    /**
     * Keeps "alipay" only when the intent has no extras at all. If a bundle exists but lacks the
     * key, initData sets it to "", no label branch matches, and the bank checks in myClick are
     * skipped.
     */
    private String payWay = "alipay";
    /**
     * Created in initData and shared by the listener in addListener and the submit in myClick.
     */
    private PostalModel model;
    /**
     * Stays "" when no bundle arrives, and is sent to the server unchanged.
     */
    private String sourceMoney = "";// 提现金额
    private String moneyType = "";// 提现币种

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_applypostal_next;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("提现");
        model = new PostalModel(this);
        setImmerseLayout(titleBar.layout_title);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            payWay = bundle.getString("payWay", "");// 提现类型
            sourceMoney = bundle.getString("sourceMoney", "");// 提现金额
            moneyType = bundle.getString("moneyType", "");// 提现币种
            if ("alipay".equals(payWay)) {// 支付宝
                tvPostalType.setText("提现方式\t\t\t\t支付宝");
                // Alipay and WeChat hide the bank block, but its fields are still read and sent on
                // submit.
                layout_bank.setVisibility(View.GONE);
            } else if ("wechat".equals(payWay)) {// 微信
                tvPostalType.setText("提现方式\t\t\t\t微信");
                layout_bank.setVisibility(View.GONE);
            } else if ("bank".equals(payWay)) {// 银行卡
                tvPostalType.setText("提现方式\t\t\t\t银行卡");
                layout_bank.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        // A single listener serves every request on this model, so each reply is told apart by its
        // request code.
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object object, int requestCode) {
                // Replies with any other request code are ignored.
                if (PostalModel.APPLY_TIXIAN == requestCode) {
                    // Unchecked cast: assumes the model delivers an HttpResult<String> for
                    // APPLY_TIXIAN.
                    HttpResult<String> result = (HttpResult<String>) object;
                    // Only state "1" counts as success; any other state shows the server's msg
                    // instead.
                    if ("1".equals(result.getState())) {// 服务器请求成功
                        Intent intent = new Intent();
                        intent.setAction("com.yu.post");
                        // Notifies any receiver registered for the action "com.yu.post" before
                        // navigating away.
                        sendBroadcast(intent);// 发送广播
                        mystartActivity(MyaccountActivity.class);
                        ToastUtils.showToast("提现申请成功！", 100);
                    } else {
                        ToastUtils.showToast(result.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int requestCode) {
                // Every IOException, for any request code, shows the same nonet string resource.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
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
                // Concatenating with "" turns the Editable into a String, so equals and isEmpty
                // can be used.
                String kaihuhangStr = etInputKaihuhang.getText() + "";
                String bankcodeStr = etInputBankcode.getText() + "";
                String bankcodeStr2 = etInputBankcode2.getText() + "";
                String accountStr = etInputAccount.getText() + "";
                String accountStr2 = etInputAccount2.getText() + "";
                String usrenameStr = etInputUsrename.getText() + "";
                // Only the first failing check shows a toast, and nothing is sent. The four bank
                // checks apply only when payWay is "bank".
                if ("bank".equals(payWay) && TextUtils.isEmpty(kaihuhangStr)) {
                    ToastUtils.showToast("请输入开户行", 100);
                } else if ("bank".equals(payWay) && TextUtils.isEmpty(bankcodeStr)) {
                    ToastUtils.showToast("请输入银行代码", 100);
                } else if ("bank".equals(payWay) && TextUtils.isEmpty(bankcodeStr2)) {
                    ToastUtils.showToast("请再次输入银行代码", 100);
                } else if ("bank".equals(payWay) && !bankcodeStr.equals(bankcodeStr2)) {
                    ToastUtils.showToast("两次输入的银行代码不一致", 100);
                } else if (TextUtils.isEmpty(accountStr)) {
                    ToastUtils.showToast("请输入提现账号", 100);
                } else if (TextUtils.isEmpty(accountStr2)) {
                    ToastUtils.showToast("请再次输入提现账号", 100);
                } else if (!accountStr.equals(accountStr2)) {
                    ToastUtils.showToast("两次输入账号不一致", 100);
                } else if (TextUtils.isEmpty(usrenameStr)) {
                    ToastUtils.showToast("请输入收款人姓名", 100);
                } else {
                    // 提交提现申请
                    HashMap<String, String> map = new HashMap<>();
                    map.put("withdrawType", payWay);//	提现类型
                    map.put("sourceMoney", sourceMoney);//	提现金额
                    map.put("moneyType", moneyType);//	提现币种
                    map.put("account", accountStr);//	账号
                    map.put("depositBank", kaihuhangStr);//	开户行
                    map.put("recieveName", usrenameStr);//	收款人
                    // Uses the first bank code entry. After validation it equals the second one
                    // whenever payWay is "bank".
                    map.put("routingNumber", bankcodeStr);//	开户行行号
                    // Tags the POST with APPLY_TIXIAN so backData can recognise the reply.
                    model.sendpostNetwork(PostalModel.APPLY_TIXIAN, InterfaceData.APPLY_TIXIAN, map);
                }
                break;
        }
    }
}
