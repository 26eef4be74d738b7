/*
 * Shows the signed-in user's name and avatar and routes each menu tap to its screen. onResume
 * rereads the name and avatar path from shared preferences, so changes made on other screens
 * appear on return. Every tap first passes FastDoubleClick, then sends a user with no stored token
 * to LoginActivity instead of the requested screen. Logging out goes through a confirmation dialog
 * that clears the push alias and account binding, opens login, blanks the stored user fields and
 * finishes the activities ActivityCollector holds.
 */
package com.quadevan.carrenting.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ActivityCollector;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.info.Constants;
import com.quadevan.carrenting.widget.home.WebInfoActivity;
import com.quadevan.carrenting.widget.login.LoginActivity;
import com.quadevan.carrenting.widget.personal.ContactusActivity;
import com.quadevan.carrenting.widget.personal.MyCollectionActivity;
import com.quadevan.carrenting.widget.personal.MyaccountActivity;
import com.quadevan.carrenting.widget.personal.MymailboxActivity;
import com.quadevan.carrenting.widget.personal.PersonalInfoActivity;
import com.quadevan.carrenting.widget.personal.SuggestionActivity;

public class PersonalFragment extends BaseFrament {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.giv_head)
    RoundedImageView givHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.btn_myuser)
    TextView btnMyuser;
    @BindView(R.id.btn_feedback)
    TextView btnFeedback;
    @BindView(R.id.btn_linkwe)
    TextView btnLinkwe;
    @BindView(R.id.btn_softinfo)
    TextView btnSoftinfo;
    @BindView(R.id.btn_shiyong)
    TextView btnShiyong;
    @BindView(R.id.btn_exit)
    TextView btnExit;
    @BindView(R.id.btn_mail)
    TextView btnMail;
    @BindView(R.id.btn_collection)
    TextView btnCollection;
    @BindView(R.id.layout_info)
    CardView layout_info;

    @Override
    public int findViewByLayout() {
        return R.layout.fragment_car_personal;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setTitle("我的");
        setImmerseLayout(titleBar.layout_title);
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than once, so an edited name or avatar shows on return; absent
        // keys yield the given default.
        String name = (String) SharedPreferencesUtils.getParam("u_name", "");
        String headImag = (String) SharedPreferencesUtils.getParam("u_img", "");

        tvUserName.setText(name);
        // With no stored avatar path the current image is left as it is; otherwise the URL is
        // Constants.SERVERIP followed by the stored path.
        if (!TextUtils.isEmpty(headImag)) {
            ImageLoadUtils.showImageView(getActivity(), R.mipmap.ic_launcher, Constants.SERVERIP + headImag, givHead);
        }
    }

    @OnClick({R.id.layout_info, R.id.btn_mail, R.id.btn_collection, R.id.btn_myuser, R.id.btn_linkwe, R.id.btn_feedback, R.id.btn_softinfo, R.id.btn_shiyong, R.id.btn_exit})
    public void myCilck(View view) {
        // The whole handler runs only when isFastDoubleClick returns true.
        if (FastDoubleClick.isFastDoubleClick()) {
            String token = (String) SharedPreferencesUtils.getParam("u_token", "");
            // The token check covers every button, including software information and the
            // tutorial.
            if (TextUtils.isEmpty(token)) {
                mystartActivity(LoginActivity.class);
            } else {
                switch (view.getId()) {
                    case R.id.layout_info:
                        mystartActivity(PersonalInfoActivity.class);
                        break;
                    case R.id.btn_mail:
                        mystartActivity(MymailboxActivity.class);
                        break;
                    case R.id.btn_collection:
                        mystartActivity(MyCollectionActivity.class);
                        break;
                    case R.id.btn_myuser:
                        mystartActivity(MyaccountActivity.class);
                        break;
                    case R.id.btn_linkwe:
                        mystartActivity(ContactusActivity.class);
                        break;
                    case R.id.btn_feedback:
                        mystartActivity(SuggestionActivity.class);
                        break;
                    // WebInfoActivity gets its title and an id string in the bundle; the braces
                    // keep each case's bundle variable separate.
                    case R.id.btn_softinfo: {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "软件信息");
                        bundle.putString("id", "softwareInformation");
                        mystartActivity(WebInfoActivity.class, bundle);
                    }

                    break;
                    case R.id.btn_shiyong: {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "使用教程");
                        bundle.putString("id", "howToUse");
                        mystartActivity(WebInfoActivity.class, bundle);
                    }
                    break;
                    case R.id.btn_exit:
                        exitApp();

                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Builds the logout confirmation; cancel only closes it, OK performs the logout.
     */
    private void exitApp() {
        final AlertDialog dialog = BaseDialog.creatDialog(getActivity(), R.layout.layout_dialog,
                Gravity.CENTER);
        Window window = dialog.getWindow();
        TextView title = window.findViewById(R.id.tv_dialog_title);
        TextView content = window.findViewById(R.id.tv_dialog_context);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        Button btn_ok = window.findViewById(R.id.btn_ok);
        title.setText("注销账号");
        content.setText("确定退出当前账号？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callbacks ignore their results, so logout goes on whether or not these push
                // calls succeed.
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                pushService.addAlias("", new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                pushService.unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
                dialog.dismiss();
                mystartActivity(LoginActivity.class);
                // Blanking u_token makes the token check in myCilck send later taps to login.
                SharedPreferencesUtils.setParam("u_id", "");
                SharedPreferencesUtils.setParam("u_token", "");
                SharedPreferencesUtils.setParam("u_name", "");
                SharedPreferencesUtils.setParam("u_sex", "");
                SharedPreferencesUtils.setParam("u_img", "");
                SharedPreferencesUtils.setParam("u_birthday", "");
                // Closes the activities ActivityCollector tracks so screens from the old session
                // cannot be returned to.
                ActivityCollector.finishAll();

            }
        });
    }

}
