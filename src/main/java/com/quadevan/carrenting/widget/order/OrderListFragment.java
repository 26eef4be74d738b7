/*
 * Shows one paged list of the user's rental orders for a single order state, and lets each row
 * start the next step for its order. Requests go through one UserOrderModel, whose single listener
 * sorts replies by tag into list, deposit payment and deletion results. The page count goes back
 * to 1 when the fragment becomes visible, on pull-to-refresh, or when a child screen returns
 * result code 101 or 102. curData holds the row last picked in showPayMoney or showDialog, and the
 * pay callbacks and the delete reply both act on that row.
 */
package com.quadevan.carrenting.widget.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.UsercarDetailsEntity;
import com.quadevan.carrenting.entity.UserorderEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.UserOrderModel;
import com.quadevan.carrenting.widget.carsource.LocationActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFrament {

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.list)
	ListView list;
	@BindView(R.id.layout_nodata)
	LinearLayout layout_nodata;

	/**
	 * Sent as the "state" query value; the "Flag" argument replaces the default "1", and becomes
	 * "" if the arguments lack that key.
	 */
	private String flag = "1";//订单状态

	/**
	 * The same list is handed to the adapter; a reply for page 1 replaces its contents, and
	 * replies for later pages append to it.
	 */
	private List<UserorderEntity.DataBean> datas = new ArrayList<UserorderEntity.DataBean>();
	private OrderAdapter adapter = null;

	private int page = 1;//页数
	private int pageSize = 10;//每页几条
	/**
	 * Set from the total in each successful list reply; onLoadMore stops asking once page reaches
	 * it.
	 */
	private int totalPage = 0;//总页数
	private UserOrderModel model;

	/**
	 * Row chosen for payment or deletion; replies that arrive later change this row and not the
	 * tapped position.
	 */
	private UserorderEntity.DataBean curData;

	private Alipay alipay;
	private WXPay wxPay;
	/**
	 * Read when the pay reply arrives, not when it is sent, to pick which payment SDK gets the
	 * server's parameters.
	 */
	private String payWay = "alipay";

	@Override
	public int findViewByLayout() {
		return R.layout.layout_listview;
	}

	@Override
	public void initData() {
		super.initData();
		model = new UserOrderModel(getActivity());

		Bundle bundle = getArguments();
		if (null != bundle) {
			// If arguments exist but carry no "Flag" key, the filter becomes an empty string
			// rather than keeping "1".
			flag = bundle.getString("Flag", "");
		}

		adapter = new OrderAdapter(getActivity(), datas, R.layout.item_layout_orderlist);
		list.setAdapter(adapter);

		alipay = Alipay.getInstance(getActivity());
		wxPay = WXPay.getInstance(getActivity(), "YOUR_WX_APP_ID");
	}

	//当前Fragment是否显示
	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		if (isVisible) {
			// Resetting to page 1 makes the list reply clear datas before adding rows, so
			// reopening the tab does not duplicate rows.
			page = 1;
			//请求数据
			HashMap<String, String> parms = new HashMap<>();
			parms.put("state", flag);
			// "draw" carries the page number and "length" the page size, the same pair used by
			// load-more and refresh.
			parms.put("draw", "" + page);
			parms.put("length", "" + pageSize);
			model.sendgetNetwork(UserOrderModel.ORDER_LIST, InterfaceData.GET_USER_ORDER, parms);
		}
	}


	@Override
	public void addListener() {
		super.addListener();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Details open only when FastDoubleClick.isFastDoubleClick() returns true; request
				// code 101 lets onActivityResult reload the list afterwards.
				if (FastDoubleClick.isFastDoubleClick()) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", datas.get(position));
					mystartActivityForResult(OrderDetailsActivity.class, bundle, 101);
				}
			}
		});

		model.setBackDataLisener(new BaseModel.BackDataLisener() {
			@Override
			public void backData(Object object, int tag) {
				if (UserOrderModel.ORDER_LIST == tag) {//订单列表
					// The model's reply for this tag is cast without a check, so it must hold a
					// HttpResult of UserorderEntity.
					HttpResult<UserorderEntity> data = (HttpResult<UserorderEntity>) object;
					if ("1".equals(data.getState())) {
						totalPage = data.getData().getOtherData().getTotal();
						// With pages 1 and 2 loaded (20 rows), a refresh sets page to 1 and this
						// reply replaces them with the first 10 rows.
						if (page == 1) {
							datas.clear();
						}
						datas.addAll(data.getData().getData());
						adapter.refreshData(datas);
					} else {
						ToastUtils.showToast(data.getMsg(), 100);
					}
					// Set on every list reply, so an empty result or a failed first page shows
					// layout_nodata in place of the list.
					list.setEmptyView(layout_nodata);
				} else if (UserOrderModel.ORDER_PAY == tag) {//支付订单
					String result = "" + object;
					LogUtil.v("TAG=", result + "====");
					if (!TextUtils.isEmpty(result)) {
						JSONObject job;
						try {
							job = new JSONObject(result);
							// A resultState of "1" means "data" holds the order string for the SDK
							// chosen by payWay; any other value shows the server's msg.
							String state = "" + job.get("resultState");
							if ("1".equals(state)) {
								String parms = "" + job.get("data");
								if ("alipay".equals(payWay)) {
									alipay.doPay(parms, alipayResultCallBack);
								} else {
									wxPay.doPay(parms, wxPayResultCallBack);
								}
							} else {
								ToastUtils.showToast(job.getString("msg"), 100);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} else if (UserOrderModel.ORDER_DEL == tag) {//删除订单
					HttpResult<String> data = (HttpResult<String>) object;
					if ("1".equals(data.getState())) {
						ToastUtils.showToast("删除订单成功！", 100);
						// remove(Object) drops the first element equal to curData; the row is
						// removed only after the server confirms.
						datas.remove(curData);
						adapter.notifyDataSetChanged();
					} else {
						ToastUtils.showToast(data.getMsg(), 100);
					}
				}
			}

			@Override
			public void backFail(IOException exception, int tag) {
				// Every tag shares this one failure message.
				ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
			}
		});

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// With totalPage 3 and page 3, no request is sent and the footer closes at once
				// with the no-more-data toast.
				if (page < totalPage) {
					page++;
					//请求数据
					HashMap<String, String> parms = new HashMap<>();
					parms.put("state", flag);
					parms.put("draw", "" + page);
					parms.put("length", "" + pageSize);
					model.sendgetNetwork(UserOrderModel.ORDER_LIST, InterfaceData.GET_USER_ORDER, parms);

					// The footer closes after 1500 ms whether or not the reply has arrived.
					refreshLayout.finishLoadMore(1500);
				} else {
					refreshLayout.finishLoadMore(true);
					ToastUtils.showToast("没有数据了", 1);
				}
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// The header closes after a fixed 1500 ms as a success, independent of the request
				// below.
				refreshLayout.finishRefresh(1500, true, false);
				page = 1;
				//请求数据
				HashMap<String, String> parms = new HashMap<>();
				parms.put("state", flag);
				parms.put("draw", "" + page);
				parms.put("length", "" + pageSize);
				model.sendgetNetwork(UserOrderModel.ORDER_LIST, InterfaceData.GET_USER_ORDER, parms);
			}
		});
	}

	/**
	 * 微信支付回调接口实例
	 */
	private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {

		@Override
		public void onSuccess() {
			ToastUtils.showToast("支付成功", 100);

			// Marking the row state "2" locally switches its buttons to pick-up at once, with no
			// reload of the list.
			curData.setState("2");
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onError(int error_code) {
			ToastUtils.showToast("支付出错code=" + error_code, 100);
		}

		@Override
		public void onCancel() {
			ToastUtils.showToast("支付取消", 100);
		}
	};

	/**
	 * 支付宝支付回调
	 */
	private Alipay.AlipayResultCallBack alipayResultCallBack = new Alipay.AlipayResultCallBack() {
		@Override
		public void onSuccess() {
			ToastUtils.showToast("支付成功", 100);

			// Same local update as the WeChat success path, so both SDKs leave the row in the same
			// state.
			curData.setState("2");
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onDealing() {
			// A pending result only shows a message; the row keeps state "1", so the deposit
			// button stays.
			ToastUtils.showToast("支付超时", 100);
		}

		@Override
		public void onError(int error_code) {
			ToastUtils.showToast("支付出错code=" + error_code, 100);
		}

		@Override
		public void onCancel() {
			ToastUtils.showToast("支付取消", 100);
		}
	};

	/**
	 * 列表适配器
	 */
	private class OrderAdapter extends CommonAdapter<UserorderEntity.DataBean> {

		public OrderAdapter(Context context, List<UserorderEntity.DataBean> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, final UserorderEntity.DataBean data) {
			// The server gives a relative image path, so the host constant is added before it.
			holder.setImageByUrl(R.id.img_car, Constants.SERVERIP + data.getFistImg());

			holder.setText(R.id.tv_order_num, "NO." + data.getIndentNo());
			holder.setText(R.id.tv_lable, data.getAreaName());
			holder.setText(R.id.tv_name, data.getCarName());
			// Both times must be non-empty and at least 16 characters long; the first 16
			// characters are kept, dropping a trailing seconds part from a yyyy-MM-dd HH:mm:ss
			// string.
			if (!TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime())) {
				holder.setText(R.id.tv_time, "出行时间：" + data.getStartTime().substring(0, 16) + " 至 " + data.getEndTime().substring(0, 16));
			}

			TextView btn_action_1 = holder.getView(R.id.btn_action_1);
			TextView btn_action_2 = holder.getView(R.id.btn_action_2);
			TextView btn_action_3 = holder.getView(R.id.btn_action_3);
			TextView tv_state = holder.getView(R.id.tv_state);//状态

			// State "1" shows cancel and pay-deposit, "2" cancel and pick-up, "3" only the map,
			// "4" rate, view-visit and delete; other states leave the recycled views as the last
			// row set them.
			String state = data.getState();
			if ("1".equals(state) || "2".equals(state)) {
				btn_action_1.setVisibility(View.VISIBLE);
				btn_action_2.setVisibility(View.VISIBLE);
				btn_action_1.setText("取消订单");//1
				if ("1".equals(state)) {
					btn_action_2.setText("支付押金");//2
				}
				if ("2".equals(state)) {
					btn_action_2.setText("取车");//2
				}
				btn_action_3.setText("查看地图");//3
				tv_state.setVisibility(View.INVISIBLE);
			} else if ("3".equals(state)) {
				btn_action_1.setVisibility(View.INVISIBLE);//1
				btn_action_2.setVisibility(View.INVISIBLE);//2
				btn_action_3.setText("查看地图");//3
				tv_state.setVisibility(View.INVISIBLE);
			} else if ("4".equals(state)) {
				// When isVisitBack is "1" the view-visit button appears; otherwise the status text
				// says the platform has not yet made its visit.
				if ("1".equals(data.getIsVisitBack())) {
					btn_action_2.setVisibility(View.VISIBLE);
					tv_state.setVisibility(View.INVISIBLE);
				} else {
					btn_action_2.setVisibility(View.GONE);//2
					tv_state.setVisibility(View.VISIBLE);
					tv_state.setText("等待平台回访");
				}
				// An order already rated (isComment "1") hides the rate button, though its label
				// is still set below.
				if ("1".equals(data.getIsComment())) {
					btn_action_1.setVisibility(View.GONE);//1
				} else {
					btn_action_1.setVisibility(View.VISIBLE);//1
				}
				btn_action_1.setText("评价");//1
				btn_action_2.setText("查看回访");//2
				btn_action_3.setText("删除");//3
			}

			// The click handlers pick the action by the button's current label, so these strings
			// must match the labels set above exactly.
			btn_action_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (FastDoubleClick.isFastDoubleClick()) {
						String action = "" + ((TextView) view).getText();
						if ("取消订单".equals(action)) {
							Bundle bundle = new Bundle();
							bundle.putString("id", data.getId());
							mystartActivityForResult(CancelOrderActivity.class, bundle, 101);
						} else if ("评价".equals(action)) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", data);
							mystartActivityForResult(EvaluateActivity.class, bundle, 101);
						}
					}
				}
			});
			btn_action_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (FastDoubleClick.isFastDoubleClick()) {
						String action = "" + ((TextView) view).getText();
						if ("支付押金".equals(action)) {
							showPayMoney(data);
						} else if ("取车".equals(action)) {
							Bundle bundle = new Bundle();
							bundle.putString("id", data.getId());
							mystartActivityForResult(CarconditionActivity.class, bundle, 101);
						} else if ("查看回访".equals(action)) {
							Bundle bundle = new Bundle();
							bundle.putString("id", data.getId());
							bundle.putString("orderNo", data.getIndentNo());
							bundle.putString("img", data.getFistImg());
							mystartActivity(ReturnvisitActivity.class, bundle);
						}
					}
				}
			});
			// Unlike the other two buttons, this one has no fast-click check.
			btn_action_3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String action = "" + ((TextView) view).getText();
					if ("查看地图".equals(action)) {
						UsercarDetailsEntity.Areainfo areaInfo = new UsercarDetailsEntity.Areainfo();
						areaInfo.setAreaName(data.getAreaName());
						// An empty latitude or longitude is sent as "0" so LocationActivity always
						// gets a number string.
						areaInfo.setLat(TextUtils.isEmpty(data.getLat()) ? "0" : data.getLat());
						areaInfo.setLon(TextUtils.isEmpty(data.getLon()) ? "0" : data.getLon());
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", areaInfo);
						mystartActivity(LocationActivity.class, bundle);
					} else if ("删除".equals(action)) {
						showDialog(data);
					}
				}
			});
		}
	}

	/**
	 * 删除订单
	 */
	private void showDialog(final UserorderEntity.DataBean data) {
		// Stored before the dialog opens, so the delete reply removes this row even if another row
		// is tapped meanwhile.
		curData = data;
		final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog, Gravity.CENTER);
		Window window = dialog.getWindow();
		TextView tv_dialog_title = window.findViewById(R.id.tv_dialog_title);
		Button btn_cancel = window.findViewById(R.id.btn_cancel);
		Button btn_ok = window.findViewById(R.id.btn_ok);
		tv_dialog_title.setText("是否删除订单?");

		//点击了取消
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		//点击了确定
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> parms = new HashMap<>();
				parms.put("id", data.getId());
				// The dialog closes straight away; the row itself leaves the list only when the
				// ORDER_DEL reply reports state "1".
				model.sendpostNetwork(UserOrderModel.ORDER_DEL, InterfaceData.DEL_USER_ORDER, parms);
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every child screen launched with request code 101 can return 101 or 102, and either one
		// reloads the first page through the visibility handler.
		if (101 == requestCode && 101 == resultCode) {
			onFragmentVisibleChange(true);
		} else if (101 == requestCode && 102 == resultCode) {
			onFragmentVisibleChange(true);
		}
	}

	/**
	 * 支付押金
	 */
	private void showPayMoney(final UserorderEntity.DataBean data) {
		// The payment callbacks mark this stored row as paid once the SDK reports success.
		curData = data;
		final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_pay_money, Gravity.CENTER);
		Window window = dialog.getWindow();
		TextView tv_money = window.findViewById(R.id.tv_money);
		final CheckedTextView ctv_alipay = window.findViewById(R.id.ctv_alipay);
		final CheckedTextView ctv_wechat = window.findViewById(R.id.ctv_wechat);
		Button btn_pay = window.findViewById(R.id.btn_pay);

		tv_money.setText("￥" + data.getDeposit());

		ctv_alipay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctv_alipay.setChecked(true);
				ctv_wechat.setChecked(false);
				// payWay is a field, so a dialog closed without a tap keeps the last choice, or
				// "alipay" at first.
				payWay = "alipay";
			}
		});

		ctv_wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ctv_alipay.setChecked(false);
				ctv_wechat.setChecked(true);
				payWay = "wechat";
			}
		});

		btn_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				HashMap<String, String> parms = new HashMap<>();
				parms.put("id", data.getId());
				parms.put("payWay", payWay);
				// The reply comes back under ORDER_PAY, where payWay decides which SDK receives
				// the order string.
				model.sendpostNetwork(UserOrderModel.ORDER_PAY, InterfaceData.DO_PAY_POSIT, parms);
			}
		});
	}
}
