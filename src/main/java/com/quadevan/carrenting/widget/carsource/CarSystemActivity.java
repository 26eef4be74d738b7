/*
 * Shows the series of one brand passed in the "brand" extra and, depending on the "form" extra,
 * either drills further or records a choice. When "form" equals the literal checked here, the
 * return button is hidden, and tapping a series with sub-entries opens CarSystemnextActivity with
 * that series added as "chexi". Otherwise, tapping a series or the brand header writes the pick
 * into the "carInfo" preferences. It then finishes every activity in BrandActivity.activities,
 * which closes the picking flow.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.Constants;

import java.util.ArrayList;
import java.util.List;

public class CarSystemActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.iv_brand_icon)
    ImageView ivBrandIcon;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.btn_back)
    TextView btn_back;
    @BindView(R.id.layout_brand)
    LinearLayout layout_brand;
    /**
     * Series of the brand; initData replaces it with the brand's children, which may be null.
     */
    private List<ConfigEntity.BrandsBean.Children2> series = new ArrayList<>();
    private ConfigEntity.BrandsBean data = null;

    @Override
    public int findViewByLayout() {
        // Registering here puts this screen in the shared list that the finish loops below empty;
        // onDestroy removes it again.
        BrandActivity.activities.add(this);
        return R.layout.activity_layout_carsystem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrandActivity.activities.remove(this);
    }


    @Override
    public void initData() {
        super.initData();

        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);

        // The "brand" extra is required, because data is dereferenced immediately.
        data = (ConfigEntity.BrandsBean) getIntent().getSerializableExtra("brand");
        series = data.getChildren();
        tvBrandName.setText(data.getBrandName());
        ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + data.getIcon(), ivBrandIcon);

        // With no series, the list gets no adapter and stays empty.
        if (series != null) {
            CarSystemAdapter adapter = new CarSystemAdapter(this, series, R.layout.item_layout_carsystem);
            list.setAdapter(adapter);
        }

        Bundle bundle = getIntent().getExtras();
        // The "form" extra defaults to empty, so a missing value counts as the normal picking
        // mode.
        if (bundle != null && "添加车辆".equals(bundle.getString("form", ""))) {
            btn_back.setVisibility(View.GONE);
        } else {
            btn_back.setVisibility(View.VISIBLE);
        }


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

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back to the filter screen below the picking flow
                for (Activity activity : BrandActivity.activities) {
                    // finish only schedules destruction, so the onDestroy removals from this list
                    // run after the loop and do not change the list while it is iterated.
                    activity.finish();
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null && "添加车辆".equals(bundle.getString("form", ""))) {
                    // Same rule as in BrandActivity: only series with children lead on, and the
                    // others get a toast.
                    if (series.get(i).getChildren() != null && series.get(i).getChildren().size() > 0) {
                        // Adds to the incoming extras, so "form" and "brand" also travel on to the
                        // next screen.
                        bundle.putSerializable("chexi", series.get(i));
                        mystartActivity(CarSystemnextActivity.class, bundle);
                    } else {
                        ToastUtils.showToast("暂时没有这个品牌的更多信息", 100);
                    }
                } else {
                    SharedPreferences sp = getSharedPreferences("carInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    // Saves brand and series and blanks the model, so no model from an earlier
                    // pick stays paired with this series.
                    editor.putString("brandId", data.getBrandId());
                    editor.putString("brandName", data.getBrandName());
                    editor.putString("seriesId", series.get(i).getSeriesId());
                    editor.putString("seriesName", series.get(i).getSeriesName());
                    editor.putString("modelId", "");
                    editor.putString("modelName", "");
                    // commit writes synchronously, so the values are stored before the activities
                    // close.
                    editor.commit();

                    for (Activity activity : BrandActivity.activities) {
                        activity.finish();
                    }
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The brand header is clickable only outside the form mode checked above, and only
            // when extras exist at all.
            if (!"添加车辆".equals(bundle.getString("form", ""))) {
                layout_brand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data != null) {
                            SharedPreferences sp = getSharedPreferences("carInfo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("brandId", data.getBrandId());
                            editor.putString("brandName", data.getBrandName());
                            // Picking the brand alone clears series and model, leaving only the
                            // brand fields set.
                            editor.putString("seriesId", "");
                            editor.putString("seriesName", "");
                            editor.putString("modelId", "");
                            editor.putString("modelName", "");
                            editor.commit();
                        }

                        for (Activity activity : BrandActivity.activities) {
                            activity.finish();
                        }
                    }
                });
            }
        }
    }


    /**
     * Shows each series by its name in tv_carType of the item layout.
     */
    private class CarSystemAdapter extends CommonAdapter<ConfigEntity.BrandsBean.Children2> {

        public CarSystemAdapter(Context context, List<ConfigEntity.BrandsBean.Children2> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ConfigEntity.BrandsBean.Children2 data) {
            holder.setText(R.id.tv_carType, data.getSeriesName());
        }
    }

}
