/*
 * Shows one car the user owns, loaded from the server by the carId passed in the launching intent.
 * initData creates the CarSourceModel and sends the first request; addListener registers
 * pull-to-refresh and the model callback, which hands each successful CAR_DETAILS response to
 * setData. setData fills the image banner, the audit status label, the visibility of the edit
 * buttons and every text and image field. The edit buttons open edit screens for result with
 * request code 101, and a returning result code of 101 reloads the same car. carDetails holds the
 * last loaded entity, which is passed on to those screens.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarDetailsEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.CarSourceModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCarsourceDetailsActivity extends BaseActivity {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.layout_root)
	LinearLayout layout_root;

	@BindView(R.id.btn_back)
	ImageButton btnBack;
	@BindView(R.id.btn_editinfo)
	TextView btnEditinfo;
	@BindView(R.id.vp_banner)
	MZBannerView viewpager;
	@BindView(R.id.btn_commit)
	Button btnCommit;
	@BindView(R.id.tv_brand_label)
	TextView tvBrandLabel;
	@BindView(R.id.tv_car_brand)
	TextView tvCarBrand;
	@BindView(R.id.tv_name_label)
	TextView tvNameLabel;
	@BindView(R.id.tv_peizhi_label)
	TextView tvPeizhiLabel;
	@BindView(R.id.tv_state)
	TextView tvState;
	@BindView(R.id.layout_reason)
	LinearLayout layout_reason;

	@BindView(R.id.tv_car_name)
	TextView tvCarName;
	@BindView(R.id.tv_car_id)
	TextView tvCarId;
	@BindView(R.id.tv_car_cjiahao)
	TextView tvCarCjiahao;
	@BindView(R.id.tv_car_peizhi)
	TextView tvCarPeizhi;
	@BindView(R.id.tv_car_color)
	TextView tvCarColor;
	@BindView(R.id.tv_car_type)
	TextView tvCarType;
	@BindView(R.id.tv_car_seat)
	TextView tvCarSeat;
	@BindView(R.id.tv_car_door)
	TextView tvCarDoor;
	@BindView(R.id.tv_car_power)
	TextView tvCarPower;
	@BindView(R.id.tv_oil_wear)
	TextView tvOilWear;
	@BindView(R.id.tv_gear_box)
	TextView tvGearBox;
	@BindView(R.id.tv_car_price)
	TextView tvCarPrice;
	@BindView(R.id.tv_car_zhekou3_6)
	TextView tvCarZhekou36;
	@BindView(R.id.tv_car_zhekou7_29)
	TextView tvCarZhekou729;
	@BindView(R.id.tv_car_zhekou30)
	TextView tvCarZhekou30;
	@BindView(R.id.tv_car_isjichang)
	TextView tvCarIsjichang;
	@BindView(R.id.tv_car_area)
	TextView tvCarArea;
	@BindView(R.id.tv_car_address)
	TextView tvCarAddress;
	@BindView(R.id.tv_car_stoptime)
	TextView tvCarStoptime;
	@BindView(R.id.tv_car_mile)
	TextView tvCarMile;

	@BindView(R.id.tv_intro)
	TextView tvIntro;
	@BindView(R.id.tv_remarks)
	TextView tvRemarks;
	@BindView(R.id.tv_car_userName)
	TextView tvCarUserName;
	@BindView(R.id.tv_car_jiazhaonum)
	TextView tvCarJiazhaonum;
	@BindView(R.id.tv_car_tel)
	TextView tvCarTel;
	@BindView(R.id.tv_car_wxin)
	TextView tvCarWxin;
	@BindView(R.id.tv_car_mailbox)
	TextView tvCarMailbox;
	@BindView(R.id.iv_jiazhao_fanmian)
	RoundedImageView ivJiazhaoFanmian;
	@BindView(R.id.iv_xingshizheng)
	RoundedImageView ivXingshizheng;
	@BindView(R.id.iv_jiazhao_zhenmian)
	RoundedImageView ivJiazhaoZhenmian;
	@BindView(R.id.iv_baoxian)
	RoundedImageView ivBaoxian;
	@BindView(R.id.btn_edit_describe)
	TextView btnEditDescribe;
	@BindView(R.id.btn_edit_zucheinfo)
	TextView btnEditZucheinfo;
	@BindView(R.id.btn_edit_chezhurengz)
	TextView btnEditChezhurengz;
	@BindView(R.id.tv_reason)
	TextView tvReason;

	private CarSourceModel model;
	/**
	 * Starts empty and is set in initData; the refresh and after-edit reloads reuse it.
	 */
	private String carId = "";
	/**
	 * The same transition name goes into the launch options and onto the banner, so the
	 * shared-element animation lands on the banner.
	 */
	private static final String OPTION_IMAGE = "image";

	/**
	 * Starts this screen with a scene transition in which transitionView animates into the banner,
	 * passing carId under the key that initData reads.
	 */
	public static void StartOptionsActivity(Activity activity, View transitionView, String carId) {
		Intent intent = new Intent(activity, MyCarsourceDetailsActivity.class);
		intent.putExtra("carId", carId);
		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, OPTION_IMAGE);
		ActivityCompat.startActivity(activity, intent, options.toBundle());
	}

	@Override
	public int findViewByLayout() {
		return R.layout.activity_layout_mycarsourcedetails;
	}

	@Override
	public void initData() {
		super.initData();
		setStateColor(true);
		setImmerseLayout(layout_root);
		model = new CarSourceModel(this);
		// Only one entity is shown, so load-more is turned off and only pull-to-refresh stays.
		refreshLayout.setEnableLoadMore(false);
		ViewCompat.setTransitionName(viewpager, OPTION_IMAGE);
		carId = getIntent().getExtras().getString("carId", "");
		HashMap<String, String> parms = new HashMap<>();
		parms.put("carId", carId);
		// The CAR_DETAILS tag comes back in backData and selects the response handling there.
		model.sendgetNetwork(CarSourceModel.CAR_DETAILS, InterfaceData.GET_MYCAR_DETAILS, parms);
	}

	@Override
	public void addListener() {
		super.addListener();
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// Closes the refresh indicator as successful after 2000 ms, whether or not the
				// response has arrived by then.
				refreshlayout.finishRefresh(2 * 1000, true, false);
				HashMap<String, String> parms = new HashMap<>();
				parms.put("carId", carId);
				model.sendgetNetwork(CarSourceModel.CAR_DETAILS, InterfaceData.GET_MYCAR_DETAILS, parms);
			}
		});
		model.setBackDataLisener(new BaseModel.BackDataLisener() {
			@Override
			public void backData(Object object, int tag) {
				if (CarSourceModel.CAR_DETAILS == tag) {
					HttpResult<CarDetailsEntity> data = (HttpResult<CarDetailsEntity>) object;
					// Only state "1" counts as success; a null result or any other state is
					// ignored, and the screen keeps its previous values.
					if (null != data && "1".equals(data.getState())) {
						setData(data.getData());
					}
				}
			}

			@Override
			public void backFail(IOException e, int tag) {
				// Every failure shows the same no-network toast, whatever the tag.
				ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
			}
		});
	}

	/**
	 * Stays null until the first successful load, so an edit screen opened before that receives
	 * null under "data".
	 */
	private CarDetailsEntity carDetails;

	private void setData(CarDetailsEntity data) {
		carDetails = data;
		// carImgs is a comma-separated list of relative paths: "a.jpg,b.jpg" gives two banner
		// pages, and initBanner prefixes each one with SERVERIP.
		String[] imgs = data.getCarImgs().split(",");
		initBanner(imgs);
		String state = data.getAuditState();
		if ("1".equals(state)) {
			btnCommit.setVisibility(View.GONE);
			layout_reason.setVisibility(View.GONE);
			tvState.setText("审核通过");
			tvState.setBackgroundResource(R.drawable.circle_bg_greenfill);
		} else if ("2".equals(state)) {
			btnCommit.setVisibility(View.GONE);
			layout_reason.setVisibility(View.GONE);
			tvState.setText("待审核");
			tvState.setBackgroundResource(R.drawable.circle_bg_orange2);
		} else if ("0".equals(state)) {
			btnCommit.setVisibility(View.GONE);
			layout_reason.setVisibility(View.VISIBLE);
			tvState.setText("审核失败");
			tvState.setBackgroundResource(R.drawable.circle_bg_red);
			tvReason.setText(data.getAuditRemark());
		}
		tvState.setVisibility(View.VISIBLE);
		// This checks getState, which is separate from the audit state. Only "2" shows the
		// base-info and owner-authentication edit buttons; INVISIBLE keeps their layout space.
		if (!"2".equals(data.getState())) {
			btnEditinfo.setVisibility(View.INVISIBLE);
			btnEditChezhurengz.setVisibility(View.INVISIBLE);
		} else {
			btnEditinfo.setVisibility(View.VISIBLE);
			btnEditChezhurengz.setVisibility(View.VISIBLE);
		}

		tvCarBrand.setText(data.getBrandName());
		tvCarName.setText(data.getCarName());
		tvCarId.setText(data.getCarNo());
		tvCarCjiahao.setText(data.getVinNo());
		// Commas between features become slashes, so "GPS,Bluetooth" is shown as "GPS/Bluetooth".
		tvCarPeizhi.setText(data.getFeatureName().replaceAll(",", "/"));
		tvCarColor.setText(data.getColor());
		tvCarType.setText(data.getCarType());
		tvCarSeat.setText(data.getSeat() + "座");
		tvCarDoor.setText(data.getDoor() + "门");
		tvCarPower.setText(data.getPower());
		tvOilWear.setText(data.getKmpl() + "MPG");
		// Only the exact value "auto" shows the automatic label; any other value, null included,
		// shows manual.
		tvGearBox.setText("auto".equals(data.getGearBoc()) ? "自动" : "手动");
		String money = "0.00";
		// An empty price or the literal text "null" shows "0.00"; otherwise the price is parsed
		// and shown with two decimals, so "12.5" becomes "12.50".
		if (TextUtils.isEmpty(data.getPrice()) || "null".equals(data.getPrice())) {
			money = "0.00";
		} else {
			money = String.format("%.2f", Float.parseFloat(data.getPrice()));
		}
		tvCarPrice.setText("￥" + money);
		tvCarZhekou36.setText(data.getFirstDiscount() + "%");
		tvCarZhekou729.setText(data.getSecondDiscount() + "%");
		tvCarZhekou30.setText(data.getThirdDiscount() + "%");
		tvCarIsjichang.setText("1".equals(data.getIsAirport()) ? "能" : "否");
		tvCarArea.setText(data.getAreaName());
		tvCarAddress.setText(data.getAddress());
		// Always shows the same fixed label, whatever the entity holds.
		tvCarStoptime.setText("已设置");
		// A limit of "0" shows the unlimited label. Otherwise both values are put into the text:
		// limitMiles "100" and milePrice "0.5" give a line with 100 miles and ￥0.5 per mile.
		tvCarMile.setText("0".equals(data.getLimitMiles()) ? "不限" : ("超出" + data.getLimitMiles() + "英里 ￥" + data.getMilePrice() + "/英里"));
		tvRemarks.setText(data.getRemarks());
		tvIntro.setText(data.getIntro());
		tvCarUserName.setText(data.getOwnerName());
		tvCarJiazhaonum.setText(data.getDriveLicence());
		tvCarTel.setText(data.getLinkPhone());
		tvCarWxin.setText(data.getWechatNo());
		tvCarMailbox.setText(data.getMail());
		// Document images load from SERVERIP plus the entity's relative path, with ic_stub as the
		// placeholder.
		ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + data.getDriveLicenceFrontImg(), ivJiazhaoZhenmian);
		ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + data.getDriveLicenceBackImg(), ivJiazhaoFanmian);
		ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + data.getCarLicenceImg(), ivXingshizheng);
		ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + data.getInsuranceImg(), ivBaoxian);
	}

	@OnClick({R.id.btn_back, R.id.btn_editinfo, R.id.btn_edit_describe, R.id.btn_edit_zucheinfo, R.id.btn_edit_chezhurengz})
	public void myClick(View view) {
		if (!FastDoubleClick.isFastDoubleClick())
			return;
		Bundle bundle = new Bundle();
		switch (view.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.btn_editinfo:
				// Each edit button sends the current carDetails under "data" with request code
				// 101, which onActivityResult checks for.
				bundle.putSerializable("data", carDetails);
				mystartActivityForResult(EditBaseInfoActivity.class, bundle, 101);
				break;
			case R.id.btn_edit_describe:
				bundle.putSerializable("data", carDetails);
				mystartActivityForResult(EditdescribeActivity.class, bundle, 101);
				break;
			case R.id.btn_edit_zucheinfo:
				bundle.putSerializable("data", carDetails);
				mystartActivityForResult(EditRentingInfoActivity.class, bundle, 101);
				break;
			case R.id.btn_edit_chezhurengz:
				bundle.putSerializable("data", carDetails);
				mystartActivityForResult(EditAuthenticationActivity.class, bundle, 101);
				break;
		}
	}

	private void initBanner(String[] imgs) {
		// Sets the banner delay to 3000 ms and the page switch duration to 1000 ms, and shows a
		// centred indicator.
		viewpager.setDelayedTime(3000);
		viewpager.setIndicatorVisible(true);
		viewpager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
		viewpager.setDuration(1000);
		// Each entry becomes a full URL, so a BannerViewHolder can load it directly.
		List images = new ArrayList<String>();
		for (int i = 0; i < imgs.length; i++) {
			images.add(Constants.SERVERIP + imgs[i]);
		}
		setBanner(images);
		// Started only after setBanner has given the banner its pages.
		viewpager.start();
	}

	private void setBanner(List<String> path) {
		viewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
			@Override
			public void onPageClick(View view, int position) {
				if (FastDoubleClick.isFastDoubleClick()) {
					return;
				}
			}
		});
		// The creator makes a new BannerViewHolder each time the banner asks for one, so every
		// holder keeps its own imageView.
		viewpager.setPages(path, new MZHolderCreator<BannerViewHolder>() {
			@Override
			public BannerViewHolder createViewHolder() {
				return new BannerViewHolder();
			}
		});
	}

	private class BannerViewHolder implements MZViewHolder<String> {
		/**
		 * Set in createView and read in onBind, which is why createView must run first for each
		 * holder.
		 */
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
			imageView = view.findViewById(R.id.gimg);
			return view;
		}

		@Override
		public void onBind(Context context, int i, String s) {
			// s is the full URL built in initBanner, loaded with ic_stub as the placeholder.
			ImageLoadUtils.showImageView(MyCarsourceDetailsActivity.this, R.drawable.ic_stub, s, imageView);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 101. The reload uses the same carId and is handled by the same
		// backData path as the first load.
		if (101 == requestCode && 101 == resultCode) {
			HashMap<String, String> parms = new HashMap<>();
			parms.put("carId", carId);
			model.sendgetNetwork(CarSourceModel.CAR_DETAILS, InterfaceData.GET_MYCAR_DETAILS, parms);
		}
	}
}
