/*
 * Shows the return-visit record for one order and lets the user start a chat about it. initData
 * reads id, orderNo and img from the intent extras and requests the record by id; the reply fills
 * in the owner name, car number, remark and a list of charges. Tapping the question text posts a
 * contact request for the same id, and a successful reply opens ChatActivity with the id the
 * server returns. Both requests share one listener that sorts replies by tag.
 */
package com.quadevan.carrenting.widget.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyListView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ReturnvisitEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserOrderModel;
import com.quadevan.carrenting.widget.message.ChatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：订单回访
 */
public class ReturnvisitActivity extends BaseActivity {

	@BindView(R.id.titleBar)
	BaseTitleBar titleBar;
	@BindView(R.id.car)
	CardView car;
	@BindView(R.id.iv_carimg)
	ImageView ivCarimg;
	@BindView(R.id.tv_carname)
	TextView tvCarname;
	@BindView(R.id.tv_carId)
	TextView tvCarId;
	@BindView(R.id.lv_withhold)
	MyListView lvWithhold;
	@BindView(R.id.tv_remark)
	TextView tvRemark;
	@BindView(R.id.tv_order_num)
	TextView tvOrderNum;
	@BindView(R.id.tv_question)
	TextView tvQuestion;

	private UserOrderModel model;
	private ReturnvisitAdapter adapter;
	/**
	 * Replaced by the reply's payment list, which is then passed to the adapter through
	 * refreshData.
	 */
	private List<ReturnvisitEntity.PaymentBean> datas = new ArrayList<>();

	private String id = "";
	private String orderNo = "";
	private String img = "";

	@Override
	public int findViewByLayout() {
		return R.layout.activity_layout_returnvisit;
	}

	@Override
	public void initData() {
		super.initData();
		setStateColor(true);
		titleBar.setTitle("订单回访");
		setImmerseLayout(titleBar.layout_title);

		model = new UserOrderModel(this);
		adapter = new ReturnvisitAdapter(this, datas, R.layout.item_layout_withhold);
		lvWithhold.setAdapter(adapter);

		Bundle bundle = getIntent().getExtras();
		// getExtras() must not be null; the three keys are filled by OrderListFragment when it
		// opens this screen.
		id = bundle.getString("id", "");
		orderNo = bundle.getString("orderNo", "");
		img = bundle.getString("img", "");

		//请求网络
		HashMap<String, String> parms = new HashMap<>();
		parms.put("indentId", id);
		// The order id is sent as "indentId".
		model.sendgetNetwork(UserOrderModel.ORDER_HF, InterfaceData.GET_RETURN_VISIT, parms);
	}

	@Override
	public void addListener() {
		super.addListener();
		model.setBackDataLisener(new BaseModel.BackDataLisener() {
			@Override
			public void backData(Object object, int tag) {
				if (UserOrderModel.ORDER_HF == tag) {//回访列表
					HttpResult<ReturnvisitEntity> data = (HttpResult<ReturnvisitEntity>) object;
					if ("1".equals(data.getState())) {
						tvCarname.setText(data.getData().getOwnerName());
						tvCarId.setText(data.getData().getCarNo());
						tvRemark.setText(data.getData().getBackRemark());
						datas = data.getData().getPayment();
						// A missing or empty charge list hides the card view, while the order
						// number and car image are still set below.
						if (null != datas && 0 < datas.size()) {
							adapter.refreshData(datas);
						} else {
							car.setVisibility(View.GONE);
						}
						tvOrderNum.setText("NO." + orderNo);
						// ic_stub is the placeholder image, and the relative path is prefixed with
						// the server host.
						ImageLoadUtils.showImageView(ReturnvisitActivity.this, R.drawable.ic_stub, Constants.SERVERIP + img, ivCarimg);
					} else {
						ToastUtils.showToast(data.getMsg(), 100);
					}
				} else if (UserOrderModel.LINK_SEVER == tag) {//咨询问题
					HttpResult<String> data = (HttpResult<String>) object;
					if ("1".equals(data.getState())) {
						Bundle bundle = new Bundle();
						// The reply's data is the conversation id that ChatActivity receives.
						bundle.putString("id", data.getData());
						mystartActivity(ChatActivity.class, bundle);
					} else {
						ToastUtils.showToast(data.getMsg(), 100);
					}
				}
			}

			@Override
			public void backFail(IOException exception, int tag) {
				ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
			}
		});
	}

	@OnClick({R.id.btn_title_left, R.id.tv_question})
	public void myCilck(View view) {
		switch (view.getId()) {
			case R.id.btn_title_left:
				onBackPressed();
				break;
			case R.id.tv_question:
				//咨询问题
				//请求网络
				HashMap<String, String> parms = new HashMap<>();
				// The contact request names the order by "fkId", with fixed "indent" and "user"
				// type values.
				parms.put("fkId", id);
				parms.put("type", "indent");
				parms.put("conType", "user");
				model.sendpostNetwork(UserOrderModel.LINK_SEVER, InterfaceData.LINK_SEVER, parms);
				break;
		}
	}

	private class ReturnvisitAdapter extends CommonAdapter<ReturnvisitEntity.PaymentBean> {

		public ReturnvisitAdapter(Context context, List<ReturnvisitEntity.PaymentBean> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, ReturnvisitEntity.PaymentBean data) {
			holder.setText(R.id.tv_name, data.getPaymentName());
			// Each charge shows its name and its amount with a yuan sign.
			holder.setText(R.id.tv_price, "￥" + data.getPaymentMoney());
		}
	}
}
