/*
 * Lets the user pick one main area from a grid and any of its sub-areas from a list, then on back
 * saves the choice to the "carInfo" preferences and returns mainAreaName with result code 102. The
 * area list comes from the saved JSON under "gsonList" when present, restoring the check flags and
 * the chosen position. Otherwise it comes from the "data" intent extra, with the first area
 * checked. A grid click changes the main area and clears the old area's children when the area
 * differs; a list click toggles a child and rebuilds the comma-joined areaIds and areaName.
 * Nothing is saved or returned unless both strings are non-empty.
 */
package com.quadevan.carrenting.widget.mycarsource.release;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.view.MyGridView;
import com.common.myapplibrary.view.MyListView;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域
 * 可服务区域
 */
public class SelectionareaActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.gv_list)
    MyGridView gvList;
    @BindView(R.id.lv_list)
    MyListView lvList;

    private AreaAdapter adapter = null;
    private ConfigureAdapter adapteraddress = null;
    /**
     * The beans in this list hold the check flags for both levels, and the whole list is written
     * back as JSON, so those flags come back on the next open.
     */
    private List<ConfigEntity.AreasBean> areasList = new ArrayList<>();
    private List<ConfigEntity.AreasBean.ChildrenBean> areasChildList = new ArrayList<>();
    private String mainAreaId = "", mainAreaName = "";
    /**
     * Comma-joined ids and names of the checked children of the current area; empty means there is
     * nothing to save on back.
     */
    private String areaIds = "", areaName = "";
    /**
     * Index into areasList of the chosen main area, saved as "position" so a reopened screen shows
     * the same area.
     */
    private int position = 0;
    /**
     * Kept from initData so onBackPressed can write through the same preferences file.
     */
    private SharedPreferences.Editor editor;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_selectionarea;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        titleBar.setTitle("选择区域");
        setImmerseLayout(titleBar.layout_title);
        // 通过SharedPreferences获取区域信息
        SharedPreferences sp = getSharedPreferences("carInfo", MODE_PRIVATE);
        editor = sp.edit();
        // An empty default means no earlier choice was saved, which leads to the intent extra
        // instead.
        String gsonList = sp.getString("gsonList", "");
        if (!TextUtils.isEmpty(gsonList)) {
            areasList = GsonUtils.gsonToList(gsonList, ConfigEntity.AreasBean.class);
            // The check flags come from the JSON; position only picks which area's children the
            // list shows.
            position = sp.getInt("position", 0);
            areasChildList = areasList.get(position).getChildren();
            mainAreaId = areasList.get(position).getMainAreaId();
            mainAreaName = areasList.get(position).getMainAreaName();
        } else {
            areasList = (List<ConfigEntity.AreasBean>) getIntent().getSerializableExtra("data");
            // With a missing or empty extra the defaults stay: an empty child list, empty ids and
            // names, and position 0.
            if (areasList != null && areasList.size() > 0) {
                position = 0;
                areasList.get(0).setCheack(true);
                areasChildList = areasList.get(0).getChildren();
                mainAreaId = areasList.get(0).getMainAreaId();
                mainAreaName = areasList.get(0).getMainAreaName();
            }
        }
        // Both adapters render the same bean objects this class changes, so a flag change shows
        // after notifyDataSetChanged or refreshData.
        adapter = new AreaAdapter(this, areasList, R.layout.item_layout_lable);
        gvList.setAdapter(adapter);
        adapteraddress = new ConfigureAdapter(this, areasChildList, R.layout.item_layout_configure);
        lvList.setAdapter(adapteraddress);
    }

    @Override
    public void addListener() {
        super.addListener();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                //上级有其中一个被选中，应该将其他上级都重置为未选中状态
                for (ConfigEntity.AreasBean areasBeans : areasList) {
                    areasBeans.setCheack(false);
                }
                // 将上一个列表所有下级状态重置
                if (position != i) {
                    // This runs only when switching areas, so tapping the current area again keeps
                    // its checked children; the parts picked in the area left go with them.
                    for (ConfigEntity.AreasBean.ChildrenBean item : areasList.get(position).getChildren()) {
                        item.setCheack(false);
                    }
                    areaIds = "";
                    areaName = "";
                }

                // The grid shows only the tapped area checked, because every area flag was cleared
                // above.
                areasList.get(i).setCheack(true);
                adapter.notifyDataSetChanged();
                mainAreaId = areasList.get(i).getMainAreaId();
                mainAreaName = areasList.get(i).getMainAreaName();
                areasChildList = areasList.get(i).getChildren();
                // The list is pointed at the new area's children; position is updated last, since
                // the clearing above needs the old value.
                adapteraddress.refreshData(areasChildList);
                position = i;
            }
        });

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Toggles the tapped child, then rebuilds both strings from every checked child,
                // not only the tapped one.
                areasChildList.get(i).setCheack(!areasChildList.get(i).isCheack());
                adapteraddress.notifyDataSetChanged();
                areaIds = "";
                areaName = "";
                // Children are joined in list order, not tap order: with A (id 1), B (id 2) and C
                // (id 3), checking C and then A gives areaIds "1,3" and areaName "A,C".
                List<ConfigEntity.AreasBean.ChildrenBean> list = areasList.get(position).getChildren();
                for (ConfigEntity.AreasBean.ChildrenBean items : list) {
                    if (items.isCheack()) {
                        // The first checked child is added without a separator; each later one
                        // gets a leading comma.
                        if (TextUtils.isEmpty(areaIds) && TextUtils.isEmpty(areaName)) {
                            areaIds += items.getAreaId();
                            areaName += items.getAreaName();
                        } else {
                            areaIds = areaIds + "," + items.getAreaId();
                            areaName = areaName + "," + items.getAreaName();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Backing out with nothing checked saves nothing and sets no result.
        if (!TextUtils.isEmpty(areaIds) && !TextUtils.isEmpty(areaName)) {
            editor.putString("mainAreaId", mainAreaId);
            editor.putString("mainAreaName", mainAreaName);
            editor.putString("areaIds", areaIds);
            editor.putString("areaName", areaName);
            // The full list is stored with its check flags so initData can restore both levels.
            editor.putString("gsonList", GsonUtils.gsonToString(areasList));
            editor.putInt("position", position);
            // commit writes synchronously before the screen closes.
            editor.commit();
            Intent data = new Intent();
            data.putExtra("mainAreaName", mainAreaName);
            // Only mainAreaName travels in the result; the ids and child names are read from the
            // preferences.
            setResult(102, data);
        }
        super.onBackPressed();
    }

    private class ConfigureAdapter extends CommonAdapter<ConfigEntity.AreasBean.ChildrenBean> {

        public ConfigureAdapter(Context context, List<ConfigEntity.AreasBean.ChildrenBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ConfigEntity.AreasBean.ChildrenBean data) {
            // Shows a check mark to the right of a checked child and removes it otherwise, so a
            // reused row view never keeps an earlier row's mark.
            TextView lable = holder.getView(R.id.tv_group);
            lable.setText(data.getAreaName());
            if (data.isCheack()) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_green_yes);
                //一定要仔细这一步，不然不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //画在右边
                lable.setCompoundDrawables(null, null, drawable, null);
            } else {
                lable.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private class AreaAdapter extends CommonAdapter<ConfigEntity.AreasBean> {

        public AreaAdapter(Context context, List<ConfigEntity.AreasBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ConfigEntity.AreasBean bean) {
            // setChecked mirrors the bean's flag; how a checked label looks comes from the item
            // layout.
            CheckedTextView tv_lable = holder.getView(R.id.tv_lable);

            String types = bean.getMainAreaName();

            tv_lable.setText(types);

            tv_lable.setChecked(bean.isCheack());
        }

    }
}
