/*
 * Shows a screen with three buttons, each of which opens a different activity through the
 * inherited mystartActivity. ButterKnife binds the buttons and routes their clicks to myClick,
 * which navigates only when FastDoubleClick.isFastDoubleClick() returns true.
 */
package com.quadevan.carrenting.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.widget.mycarsource.MyCarsourceActivity;
import com.quadevan.carrenting.widget.mycarsource.myorder.MycarOrderActivity;
import com.quadevan.carrenting.widget.mycarsource.release.ReleaseActivity;

public class CarsourceFragment extends BaseFrament {


    /**
     * ButterKnife assigns these fields when the view is bound, so they are null before binding,
     * and this class never reads them itself.
     */
    @BindView(R.id.btn_myorder)
    Button    btnMyorder;


    @BindView(R.id.btn_mysource)
    Button btnMysource;

    @BindView(R.id.btn_release)
    Button btnRelease;

    @Override
    public int findViewByLayout() {
        return R.layout.fragment_car_carsource;
    }

    @Override
    public void initData() {
        super.initData();
        setImmerseLayout();
    }

    @OnClick(value = {R.id.btn_myorder, R.id.btn_mysource, R.id.btn_release})
    public void myClick(View view) {
        if (FastDoubleClick.isFastDoubleClick()) {
            // Only the three ids registered in @OnClick reach this switch, so having no default
            // case leaves no registered click unhandled.
            switch (view.getId()) {
                case R.id.btn_myorder:
                    mystartActivity(MycarOrderActivity.class);
                    break;
                case R.id.btn_mysource:
                    mystartActivity(MyCarsourceActivity.class);
                    break;
                case R.id.btn_release:
                    mystartActivity(ReleaseActivity.class);
                    break;

            }
        }
    }


}
