/*
 * Shows five fixed car configuration options in a list. Tapping a row toggles that option's
 * checked flag and redraws the list, and checked rows get a green tick to the right of their
 * label. initData builds the option list and its adapter, and addListener attaches a tap handler
 * that changes the same list and refreshes the same adapter. The commit button and the title-bar
 * left button both just go back.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.CarIniBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：     配置信息
 */
public class ConfigureinfoActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Stays null until initData runs, and the tap handler calls it, so taps depend on initData
     * having run first.
     */
    private ConfigureAdapter adapter = null;
    /**
     * Shared by the adapter and the tap handler: a flag flipped here is what convert reads on the
     * next redraw.
     */
    private List<CarIniBean> iniList = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_configure;
    }


    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("特色配置");
        setImmerseLayout(titleBar.layout_title);
        addCarIni();
        adapter = new ConfigureAdapter(ConfigureinfoActivity.this, iniList, R.layout.item_layout_configure);
        list.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes iniList directly because the adapter shows it in order; for
                // example, tapping position 1 toggles the second option.
                iniList.get(position).setCheak(!iniList.get(position).isCheak());
                // Reruns convert for the visible rows so the tick appears or disappears.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            // Committing does nothing beyond going back, exactly like the title-bar button.
            case R.id.btn_commit:
                onBackPressed();
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

    private void addCarIni() {
        String[] type = {"不限", "BOS系统", "车载系统", "安全气囊", "行车记录仪"};
        // One bean per label in array order, so list position i shows type[i].
        for (int i = 0; i < type.length; i++) {
            CarIniBean carIniBean = new CarIniBean();
            carIniBean.setType(type[i]);
            iniList.add(carIniBean);
        }
    }

    private class ConfigureAdapter extends CommonAdapter<CarIniBean> {

        public ConfigureAdapter(Context context, List<CarIniBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CarIniBean bean) {
            TextView tv = holder.getView(R.id.tv_group);
            tv.setText(bean.getType());
            if (bean.isCheak()) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_green_yes);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The else branch clears the icon because a reused row view may still carry a tick
                // drawn for another row.
                tv.setCompoundDrawables(null, null, drawable, null);
            } else tv.setCompoundDrawables(null, null, null, null);
        }
    }
}
