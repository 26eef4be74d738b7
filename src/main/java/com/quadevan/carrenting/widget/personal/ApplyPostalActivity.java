/*
 * Screen for requesting a withdrawal of the available balance, which arrives in the "money" intent
 * extra. It shows the balance, fetches the dollar exchange rate at start and reconverts the typed
 * amount into dollars on every edit, keeping at most two decimal places. It also lets the user
 * pick a payout channel; only the bank channel shows a currency choice. The fields payWay, money,
 * rate and moneyType are written by the listeners and the click handler and read when the user
 * commits. On commit they are passed to ApplypostalNextActivity. addListener dereferences model,
 * so initData must run first.
 */
package com.quadevan.carrenting.widget.personal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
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
 * 账户-申请提现界面
 */

public class ApplyPostalActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.btn_alipay)
    CheckedTextView btnAlipay;
    @BindView(R.id.btn_wxpay)
    CheckedTextView btnWxpay;
    @BindView(R.id.btn_bank)
    CheckedTextView btnBank;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_postal_all)
    TextView btnPostalAll;
    @BindView(R.id.btn_rmb)
    CheckedTextView btnRmb;
    @BindView(R.id.btn_dollar)
    CheckedTextView btnDollar;
    @BindView(R.id.tv_dollar)
    CheckedTextView tvDollar;
    @BindView(R.id.layout_bizhong)
    LinearLayout layoutBizhong;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;

    /**
     * One of "alipay", "wechat" or "bank", set by myClick and passed on as "payWay" at commit.
     */
    private String payWay = "alipay";
    /**
     * Available balance; it is also copied into the input field by the withdraw-all button.
     */
    private String totalMoney = "0";
    /**
     * Last typed amount as text, replaced by "0.00" when the input is empty or just "." so that it
     * always parses.
     */
    private String money = "0";
    /**
     * Units of the local currency per dollar, as returned by the server; the dollar amount is
     * money divided by this.
     */
    private String rate = "0";
    /**
     * Either "rmb" or "dollor", chosen by the currency buttons and passed on as "moneyType".
     */
    private String moneyType = "rmb";

    private PostalModel model;


    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_applypostal;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("申请提现");
        setImmerseLayout(titleBar.layout_title);
        model = new PostalModel(this);
        // getString falls back to "0" when the extras have no "money" key.
        totalMoney = getIntent().getExtras().getString("money", "0");
        tvTotalMoney.setText("可用余额 " + totalMoney + "元");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("id", "dollarExchangeRate");
        // The reply comes back through the listener set in addListener, under the EXC_RATE tag.
        model.sendgetNetwork(PostalModel.EXC_RATE, InterfaceData.GET_SYSCODE, parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        // One listener serves both system-code requests; the tag passed to sendgetNetwork decides
        // how the result is read.
        model.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void backData(Object obj, int tag) {
                if (PostalModel.EXC_RATE == tag) {
                    HttpResult<String> data = (HttpResult<String>) obj;
                    // A state of "1" marks success; any other state shows the server's message as
                    // a toast.
                    if ("1".equals(data.getState())) {
                        rate = data.getData();
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                } else if (PostalModel.HL_INFO == tag) {
                    HttpResult<String> data = (HttpResult<String>) obj;
                    if ("1".equals(data.getState())) {
                        showMeeasg(data.getData());
                    } else {
                        ToastUtils.showToast(data.getMsg(), 100);
                    }
                }
            }

            @Override
            public void backFail(IOException e, int tag) {
                // Any I/O failure, for either tag, shows the same no-network text.
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                money = etInputMoney.getText() + "";
                // Float.parseFloat throws on "" and on ".", so both become "0.00" before the
                // conversion and before the commit check parse the value.
                if (TextUtils.isEmpty(money) || ".".equals(money)) {
                    money = "0.00";
                }
                btnRmb.setText("人民币 ￥" + money);
                if (!TextUtils.isEmpty(rate)) {
                    // For example, rate "6.5" and money "13" give huilv ≈ 0.1538 and dollar = 2.0,
                    // which is shown as "2.00".
                    float huilv = 1 / Float.parseFloat(rate);
                    float dollar = huilv * Float.parseFloat(money);
                    tvDollar.setText("美   元  $ " + String.format("%.2f", dollar));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keep at most two digits after the decimal point
                String temp = editable.toString();
                // For example, "12.345" has posDot 2 and 3 digits after it, so delete(5, 6)
                // removes the "5" to leave "12.34". Only one character goes per pass, and each
                // delete runs the watcher again. A dot at index 0 is not checked.
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_alipay, R.id.btn_wxpay, R.id.btn_bank, R.id.btn_commit, R.id.btn_title_left
            , R.id.btn_postal_all, R.id.btn_rmb
            , R.id.btn_dollar, R.id.iv_question})
    public void myClick(View view) {
        // All clicks bound in the matching binding class come through here and are told apart by
        // view id.
        switch (view.getId()) {
            // The three payout channels are exclusive: each case checks its own button and
            // unchecks the other two.
            case R.id.btn_alipay:
                btnAlipay.setChecked(true);
                btnWxpay.setChecked(false);
                btnBank.setChecked(false);
                layoutBizhong.setVisibility(View.GONE);
                payWay = "alipay";
                break;
            case R.id.btn_wxpay:
                btnAlipay.setChecked(false);
                btnWxpay.setChecked(true);
                btnBank.setChecked(false);
                layoutBizhong.setVisibility(View.GONE);
                payWay = "wechat";
                break;
            case R.id.btn_bank:
                btnAlipay.setChecked(false);
                btnWxpay.setChecked(false);
                btnBank.setChecked(true);
                // Only the bank channel shows the currency row; other channels hide it but leave
                // moneyType as it was.
                layoutBizhong.setVisibility(View.VISIBLE);
                payWay = "bank";
                break;
            case R.id.btn_commit:
                // The negated comparison also rejects NaN and zero, so only a strictly positive
                // amount passes.
                if (TextUtils.isEmpty(money) || !(Float.parseFloat(money) > 0)) {
                    ToastUtils.showToast("请输入提现金额", 100);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("payWay", payWay);
                    bundle.putString("sourceMoney", money);
                    bundle.putString("moneyType", moneyType);
                    // The next screen receives the channel, the amount as typed and the currency.
                    mystartActivity(ApplypostalNextActivity.class, bundle);
                }
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_postal_all:
                // setText fires the TextWatcher, so money and both converted labels update as if
                // the user had typed it.
                etInputMoney.setText(totalMoney);
                break;
            case R.id.btn_rmb:
                moneyType = "rmb";
                btnRmb.setChecked(true);
                btnDollar.setChecked(false);
                break;
            case R.id.btn_dollar:
                moneyType = "dollor";
                btnRmb.setChecked(false);
                btnDollar.setChecked(true);
                break;
            case R.id.iv_question:
                HashMap<String, String> parms = new HashMap<>();
                parms.put("id", "exchangeRateDes");
                // The explanation text is shown by showMeeasg once backData receives the HL_INFO
                // reply.
                model.sendgetNetwork(PostalModel.HL_INFO, InterfaceData.GET_SYSCODE, parms);
                break;

        }
    }

    /**
     * Builds a centred dialog from layout_prompt_msg through BaseDialog and puts msg into its
     * tv_msg view.
     */
    private void showMeeasg(String msg) {
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_prompt_msg, Gravity.CENTER);
        TextView tvMsg = dialog.getWindow().findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
    }
}
