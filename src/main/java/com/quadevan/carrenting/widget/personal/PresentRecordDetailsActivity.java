/*
 * Displays one withdrawal record passed in the "data" extra as a PostalRecordEntity.PostalRecord,
 * and turns its state, payout type and currency codes into labels. The extras must be present
 * under that key, as initData reads them without a null check.
 */
package com.quadevan.carrenting.widget.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.PostalRecordEntity;

/**
 * 提现记录详情
 */
public class PresentRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_postal_type)
    TextView tvPostalType;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_presentrecord_details;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("提现详情");
        setImmerseLayout(titleBar.layout_title);

        PostalRecordEntity.PostalRecord data = (PostalRecordEntity.PostalRecord) getIntent().getExtras().getSerializable("data");
        String state = data.getAuditState();//审核状态
        // Audit state "0" reads as failed, "1" as done and "2" as pending; any other value leaves
        // the layout's text.
        if ("0".equals(state)) {
            tvState.setText("提现失败");
        } else if ("1".equals(state)) {
            tvState.setText("提现成功");
        } else if ("2".equals(state)) {
            tvState.setText("审核中");
        }
        tvMoney.setText("￥" + data.getSourceMoney());
        String payWay = data.getWithdrawType();// 提现类型
        // Payout type maps alipay, wechat and bank to their labels; an unknown type leaves the
        // field as laid out.
        if ("alipay".equals(payWay)) {
            tvPostalType.setText("支付宝");
        } else if ("wechat".equals(payWay)) {
            tvPostalType.setText("微信");
        } else if ("bank".equals(payWay)) {
            tvPostalType.setText("银行卡");
        }
        // Only the exact code "dollor" gives 美元; every other value, null included, shows 人民币.
        tvMoneyType.setText("dollor".equals(data.getMoneyType()) ? "美元" : "人民币");
        tvAccount.setText(data.getAccount());
        tvName.setText(data.getRecieveName());
        tvTime.setText(data.getCreateTime());
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        // The title bar's left button simply goes back.
        onBackPressed();
    }
}
