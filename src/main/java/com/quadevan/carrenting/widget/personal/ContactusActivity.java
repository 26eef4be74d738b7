/*
 * Loads and shows the support contact details. initData creates a LinkusModel and sends a GET
 * tagged LINKUS, and addListener makes this activity that model's callback. backData saves the
 * phone number and QR image path from a successful reply and fills the text views. The click
 * handlers use those saved values, so the call button does nothing until a phone number has
 * arrived. The QR dialog loads its image from Constants.SERVERIP plus the saved path.
 */
package com.quadevan.carrenting.widget.personal;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.CallPhoneUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.LinkusEntity;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.info.InterfaceData;
import com.quadevan.carrenting.model.LinkusModel;

import java.io.IOException;

/**
 * 描述：我的-->联系我们
 */

public class ContactusActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<LinkusEntity>> {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_mailbox)
    TextView tvMailbox;
    @BindView(R.id.tv_wxqcode)
    TextView tvWxqcode;

    /**
     * Created in initData; addListener sets its callback, so it must exist before addListener
     * runs.
     */
    private LinkusModel linkusModel;
    /**
     * Sent as the request code, but backData handles every reply the same way without checking it.
     */
    public static final int LINKUS = 10;
    /**
     * Empty until a successful reply; the btn_call handler tests this before showing the dial
     * dialog.
     */
    private String phone = "";
    /**
     * Relative image path, appended to Constants.SERVERIP when the QR dialog opens.
     */
    private String qcodeUrl = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_contactus;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("联系我们");
        setImmerseLayout(titleBar.layout_title);
        linkusModel = new LinkusModel(this);
        // No query parameters are passed, so the argument map is null.
        linkusModel.sendgetNetwork(ContactusActivity.LINKUS, InterfaceData.GET_URL_LINKUS, null);
    }

    @Override
    public void addListener() {
        super.addListener();
        linkusModel.setBackDataLisener(this);
    }

    @OnClick({R.id.btn_title_left, R.id.btn_call, R.id.btn_email, R.id.btn_wxqcode})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_call:// 拨打客服电话
                // Skips the dial dialog while no phone number has been received.
                if (!TextUtils.isEmpty(phone))
                    CallPhoneUtils.getInstent(this).showDialogPhone(phone);
                break;
            case R.id.btn_wxqcode:// 显示微信二维码
                showDialog();
                break;
        }
    }

    /**
     * 显示二维码信息
     */
    private void showDialog() {
        // 从中间弹出显示二维码
        AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_wxqcode, Gravity.CENTER);
        // The image view belongs to the dialog's inflated layout, so it is looked up through the
        // dialog window rather than the activity.
        ImageView iv_qcode = dialog.getWindow().findViewById(R.id.iv_qcode);
        // Loads the image whenever the dialog is opened, using the current qcodeUrl, with ic_stub
        // as the drawable argument.
        ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + qcodeUrl, iv_qcode);
    }

    /**
     * 联系我们返回的数据
     */
    @Override
    public void backData(HttpResult<LinkusEntity> result, int requestCode) {
        // Only state "1" updates the saved values; on other states, phone and qcodeUrl keep their
        // earlier contents and the server's msg is shown.
        if ("1".equals(result.getState())) {// 服务器请求成功
            phone = result.getData().getPhone();
            qcodeUrl = result.getData().getImg();
            // Shows the same number that the call button dials.
            tvTel.setText(result.getData().getPhone());
            tvMailbox.setText(result.getData().getMail());
        } else {
            ToastUtils.showToast(result.getMsg(), 100);
        }
    }

    /**
     * 联系我们返回出错
     */
    @Override
    public void backFail(IOException e, int requestCode) {
        // Any IOException shows the nonet string resource, whatever the request code.
        ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
    }
}
