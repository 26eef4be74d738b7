/*
 * Fills the fields of a MyCarsourceDetailsActivity with views found by id under a root view, and
 * routes taps on five of them to the activity's myClick through debounced listeners. The
 * constructor does every lookup at once, so it must run after the layout holding all these ids
 * exists. unbind undoes the binding: it nulls every field it filled, detaches the five listeners
 * through views it kept for that purpose, and then drops the activity. It may be called only once
 * per binding.
 */
package com.quadevan.carrenting.widget.mycarsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quadevan.carrenting.R;

/**
 * Keeps the activity it filled so unbind can clear the same fields; once unbind sets it to null,
 * the binding counts as released.
 */
public class MyCarsourceDetailsActivity_ViewBinding<T extends MyCarsourceDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept here as plain Views, apart from the activity's typed fields,
   * so unbind can still reach them to remove their listeners after those fields have been set to
   * null.
   */
  private View btnEditinfoView;

  private View btnEditZucheinfoView;

  private View btnEditDescribeView;

  private View btnEditChezhurengzView;

  private View btnBackView;

  @UiThread
  public MyCarsourceDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'viewpager'", MZBannerView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View, with a
    // description naming the field and the method. castView then checks its type separately;
    // btnEditinfo is typed as a TextView.
    view = Utils.findRequiredView(source, R.id.btn_editinfo, "field 'btnEditinfo' and method 'myClick'");
    target.btnEditinfo = Utils.castView(view, R.id.btn_editinfo, "field 'btnEditinfo'", TextView.class);
    btnEditinfoView = view;
    // The debouncing listener ignores a tap that comes before the previous click has been handled.
    // All five controls call the same myClick with the tapped view, so myClick has to tell them
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvBrandLabel = Utils.findRequiredViewAsType(source, R.id.tv_brand_label, "field 'tvBrandLabel'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
    target.tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'tvNameLabel'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_car_id, "field 'tvCarId'", TextView.class);
    target.tvCarCjiahao = Utils.findRequiredViewAsType(source, R.id.tv_car_cjiahao, "field 'tvCarCjiahao'", TextView.class);
    target.tvPeizhiLabel = Utils.findRequiredViewAsType(source, R.id.tv_peizhi_label, "field 'tvPeizhiLabel'", TextView.class);
    target.tvCarPeizhi = Utils.findRequiredViewAsType(source, R.id.tv_car_peizhi, "field 'tvCarPeizhi'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarSeat = Utils.findRequiredViewAsType(source, R.id.tv_car_seat, "field 'tvCarSeat'", TextView.class);
    target.tvCarDoor = Utils.findRequiredViewAsType(source, R.id.tv_car_door, "field 'tvCarDoor'", TextView.class);
    target.tvCarPower = Utils.findRequiredViewAsType(source, R.id.tv_car_power, "field 'tvCarPower'", TextView.class);
    target.tvOilWear = Utils.findRequiredViewAsType(source, R.id.tv_oil_wear, "field 'tvOilWear'", TextView.class);
    target.tvGearBox = Utils.findRequiredViewAsType(source, R.id.tv_gear_box, "field 'tvGearBox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_zucheinfo, "field 'btnEditZucheinfo' and method 'myClick'");
    target.btnEditZucheinfo = Utils.castView(view, R.id.btn_edit_zucheinfo, "field 'btnEditZucheinfo'", TextView.class);
    btnEditZucheinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvCarZhekou36 = Utils.findRequiredViewAsType(source, R.id.tv_car_zhekou3_6, "field 'tvCarZhekou36'", TextView.class);
    target.tvCarZhekou729 = Utils.findRequiredViewAsType(source, R.id.tv_car_zhekou7_29, "field 'tvCarZhekou729'", TextView.class);
    target.tvCarZhekou30 = Utils.findRequiredViewAsType(source, R.id.tv_car_zhekou30, "field 'tvCarZhekou30'", TextView.class);
    target.tvCarIsjichang = Utils.findRequiredViewAsType(source, R.id.tv_car_isjichang, "field 'tvCarIsjichang'", TextView.class);
    target.tvCarArea = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tvCarArea'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'tvCarAddress'", TextView.class);
    target.tvCarStoptime = Utils.findRequiredViewAsType(source, R.id.tv_car_stoptime, "field 'tvCarStoptime'", TextView.class);
    target.tvCarMile = Utils.findRequiredViewAsType(source, R.id.tv_car_mile, "field 'tvCarMile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_describe, "field 'btnEditDescribe' and method 'myClick'");
    target.btnEditDescribe = Utils.castView(view, R.id.btn_edit_describe, "field 'btnEditDescribe'", TextView.class);
    btnEditDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_chezhurengz, "field 'btnEditChezhurengz' and method 'myClick'");
    target.btnEditChezhurengz = Utils.castView(view, R.id.btn_edit_chezhurengz, "field 'btnEditChezhurengz'", TextView.class);
    btnEditChezhurengzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvCarUserName = Utils.findRequiredViewAsType(source, R.id.tv_car_userName, "field 'tvCarUserName'", TextView.class);
    target.tvCarJiazhaonum = Utils.findRequiredViewAsType(source, R.id.tv_car_jiazhaonum, "field 'tvCarJiazhaonum'", TextView.class);
    target.tvCarTel = Utils.findRequiredViewAsType(source, R.id.tv_car_tel, "field 'tvCarTel'", TextView.class);
    target.tvCarWxin = Utils.findRequiredViewAsType(source, R.id.tv_car_wxin, "field 'tvCarWxin'", TextView.class);
    target.tvCarMailbox = Utils.findRequiredViewAsType(source, R.id.tv_car_mailbox, "field 'tvCarMailbox'", TextView.class);
    // These four are typed as RoundedImageView, so the lookup fails if the layout uses a plain
    // ImageView at any of these ids.
    target.ivJiazhaoZhenmian = Utils.findRequiredViewAsType(source, R.id.iv_jiazhao_zhenmian, "field 'ivJiazhaoZhenmian'", RoundedImageView.class);
    target.ivJiazhaoFanmian = Utils.findRequiredViewAsType(source, R.id.iv_jiazhao_fanmian, "field 'ivJiazhaoFanmian'", RoundedImageView.class);
    target.ivXingshizheng = Utils.findRequiredViewAsType(source, R.id.iv_xingshizheng, "field 'ivXingshizheng'", RoundedImageView.class);
    target.ivBaoxian = Utils.findRequiredViewAsType(source, R.id.iv_baoxian, "field 'ivBaoxian'", RoundedImageView.class);
    // btnCommit is bound only as a field; no listener is attached to it here.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'myClick'");
    // Unlike the other four click targets, which are cast to TextView, btnBack is cast to
    // ImageButton.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The two LinearLayouts and the SmartRefreshLayout are also required, so a layout without any
    // one of them makes the constructor throw.
    target.layout_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layout_reason'", LinearLayout.class);
    target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  /**
   * Call this once, on the UI thread, once the activity no longer needs its views. Afterwards
   * every field bound above is null in the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the views, so it no longer holds the
    // view tree through them.
    target.viewpager = null;
    target.tvState = null;
    target.tvReason = null;
    target.btnEditinfo = null;
    target.tvBrandLabel = null;
    target.tvCarBrand = null;
    target.tvNameLabel = null;
    target.tvCarName = null;
    target.tvCarId = null;
    target.tvCarCjiahao = null;
    target.tvPeizhiLabel = null;
    target.tvCarPeizhi = null;
    target.tvCarColor = null;
    target.tvCarType = null;
    target.tvCarSeat = null;
    target.tvCarDoor = null;
    target.tvCarPower = null;
    target.tvOilWear = null;
    target.tvGearBox = null;
    target.btnEditZucheinfo = null;
    target.tvCarPrice = null;
    target.tvCarZhekou36 = null;
    target.tvCarZhekou729 = null;
    target.tvCarZhekou30 = null;
    target.tvCarIsjichang = null;
    target.tvCarArea = null;
    target.tvCarAddress = null;
    target.tvCarStoptime = null;
    target.tvCarMile = null;
    target.btnEditDescribe = null;
    target.btnEditChezhurengz = null;
    target.tvCarUserName = null;
    target.tvCarJiazhaonum = null;
    target.tvCarTel = null;
    target.tvCarWxin = null;
    target.tvCarMailbox = null;
    target.ivJiazhaoZhenmian = null;
    target.ivJiazhaoFanmian = null;
    target.ivXingshizheng = null;
    target.ivBaoxian = null;
    target.btnCommit = null;
    target.btnBack = null;
    target.layout_reason = null;
    target.layout_root = null;
    target.refreshLayout = null;
    target.tvRemarks = null;
    target.tvIntro = null;

    // Each anonymous listener holds the activity. Removing them through the kept views means the
    // views no longer keep the activity reachable.
    btnEditinfoView.setOnClickListener(null);
    btnEditinfoView = null;
    btnEditZucheinfoView.setOnClickListener(null);
    btnEditZucheinfoView = null;
    btnEditDescribeView.setOnClickListener(null);
    btnEditDescribeView = null;
    btnEditChezhurengzView.setOnClickListener(null);
    btnEditChezhurengzView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    // This is cleared last. It is what the null check at the top of unbind tests to refuse a
    // repeat call.
    this.target = null;
  }
}
