/*
 * Second step of picking a car: it lists the models of the series passed in the intent, and a tap
 * on one stores the brand, series and model ids and names in the "carInfo" preferences. It then
 * finishes every screen in BrandActivity's static activity list. Each instance joins that list
 * when its layout is chosen and leaves it in onDestroy, so one tap closes the whole picking flow,
 * this screen included. The intent must carry both the "brand" and the "chexi" extras before
 * initData runs.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.Constants;

import java.util.List;

/**
 * 添加车辆时选择车型：列出"chexi"车系下的车型，选中后把品牌、车系、车型存入carInfo，并关闭选择品牌的界面
 */
public class CarSystemnextActivity extends BaseActivity {

    private BaseTitleBar titleBar;
    private ListView list;
    private ConfigEntity.BrandsBean brand;
    private ConfigEntity.BrandsBean.Children2 chexi;
    private List<ConfigEntity.BrandsBean.Children2.Children3> models;

    @Override
    public int findViewByLayout() {
        // Registering here, during layout lookup, puts the screen in the shared list before any
        // row can be tapped.
        BrandActivity.activities.add(this);
        return R.layout.activity_layout_carsystem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrandActivity.activities.remove(this);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.titleBar);
        list = findViewById(R.id.list);
        // The stock back button is hidden; the title bar's left area handles going back instead
        // (see addListener).
        findViewById(R.id.btn_back).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);
        brand = (ConfigEntity.BrandsBean) getIntent().getSerializableExtra("brand");
        chexi = (ConfigEntity.BrandsBean.Children2) getIntent().getSerializableExtra("chexi");
        // The adapter and the click handler both use this list, so a tapped row index i always
        // maps to models.get(i).
        models = chexi.getChildren();
        ((TextView) findViewById(R.id.tv_brand_name)).setText(brand.getBrandName() + " " + chexi.getSeriesName());
        // The brand icon address is joined onto the server prefix, and the stub drawable shows
        // until the image loads.
        ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + brand.getIcon(), (ImageView) findViewById(R.id.iv_brand_icon));
        list.setAdapter(new CommonAdapter<ConfigEntity.BrandsBean.Children2.Children3>(this, models, R.layout.item_layout_carsystem) {
            @Override
            public void convert(ViewHolder holder, ConfigEntity.BrandsBean.Children2.Children3 data) {
                holder.setText(R.id.tv_carType, data.getModelName());
            }
        });
    }

    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SharedPreferences.Editor editor = getSharedPreferences("carInfo", Context.MODE_PRIVATE).edit();
                editor.putString("brandId", brand.getBrandId());
                editor.putString("brandName", brand.getBrandName());
                editor.putString("seriesId", chexi.getSeriesId());
                editor.putString("seriesName", chexi.getSeriesName());
                editor.putString("modelId", models.get(i).getModelId());
                editor.putString("modelName", models.get(i).getModelName());
                // commit writes synchronously, so the choice is stored before the screens close
                // and the next reader of "carInfo" sees it.
                editor.commit();
                // finish only schedules destruction, so each onDestroy removes its screen from the
                // list later, not while this loop walks it.
                for (Activity activity : BrandActivity.activities) {
                    activity.finish();
                }
            }
        });
    }
}
