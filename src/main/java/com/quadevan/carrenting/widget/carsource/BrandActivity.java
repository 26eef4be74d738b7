/*
 * Lists car brands passed in through the intent, sorted by the pinyin of their names, with a
 * letter side bar that jumps to the first brand under a letter. Each brand becomes a SortModel
 * that carries the brand object, so a tapped row leads back to its brand. Brands with series open
 * CarSystemActivity with the incoming extras plus the brand. The static activities list is shared
 * with CarSystemActivity, which finishes every entry to close the whole picking flow at once.
 */
package com.quadevan.carrenting.widget.carsource;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.sortlist.PinyinComparator;
import com.common.myapplibrary.sortlist.PinyinUtil;
import com.common.myapplibrary.sortlist.SideBar;
import com.common.myapplibrary.sortlist.SortModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carrenting.R;
import com.quadevan.carrenting.entity.ConfigEntity;
import com.quadevan.carrenting.info.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandActivity extends BaseActivity {

    /**
     * Each open BrandActivity and CarSystemActivity adds itself here and removes itself in
     * onDestroy. CarSystemActivity finishes all entries to leave the brand and series screens
     * together.
     */
    public static List<Activity> activities = new ArrayList<>();

    private ListView brandList;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private BaseTitleBar titleBar;
    private PinyinComparator pinyinComparator;
    private TextView tv_dingwei;
    /**
     * Rows in display order after sorting; adapter positions index straight into this list.
     */
    private List<SortModel> mSortList = new ArrayList<>();

    private View v = null;

    private List<ConfigEntity.BrandsBean> brands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The layout is set here, before super.onCreate, and findViewByLayout below returns 0
        // rather than a layout id.
        setContentView(R.layout.activity_brand_all);
        activities.add(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    @Override
    public int findViewByLayout() {
        return 0;
    }

    @Override
    public void initView() {
        brandList = findViewById(R.id.lv_citylist);
        titleBar = findViewById(R.id.titleBar);
        sideBar = findViewById(R.id.sideBar);
        dialog = findViewById(R.id.dialog);
    }



    @Override
    public void initData() {

        // Uses titleBar and sideBar, so initView must already have run.
        setStateColor(true);
        setImmerseLayout(titleBar.layout_title);

        sideBar.setTextView(dialog);
        pinyinComparator = new PinyinComparator();

        setData();

    }

    @Override
    public void addListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is a position in mSortList, the same list the adapter shows, so the cast
                // recovers the brand that setData stored.
                ConfigEntity.BrandsBean data = (ConfigEntity.BrandsBean) mSortList.get(i).getObj();
                if (data.getChildren() != null && data.getChildren().size() > 0) {
                    // Reuses the extras this screen was opened with, so values such as the "form"
                    // flag reach CarSystemActivity along with the brand.
                    Bundle bundle = getIntent().getExtras();
                    bundle.putSerializable("brand", data);
                    mystartActivity(CarSystemActivity.class, bundle);
                } else {
                    ToastUtils.showToast("暂时没有这个品牌的更多信息", 100);
                }



            }
        });

    }

    private void setData() {
        // A missing extra leaves brands null, which gives an empty list that is still sorted and
        // attached.
        brands = (List<ConfigEntity.BrandsBean>) getIntent().getSerializableExtra("carList");

        if (brands != null) {
            for (int i = 0; i < brands.size(); i++) {
                SortModel model = new SortModel();
                // Prefixes the brand's icon path with Constants.SERVERIP to form the image
                // address.
                model.setIcon(Constants.SERVERIP + brands.get(i).getIcon());
                model.setName(brands.get(i).getBrandName());
                // One pinyin term, built from the brand name, fills both pingyin and sortLetters.
                String pingyin = PinyinUtil.getTerm(brands.get(i).getBrandName());
                model.setPingyin(pingyin);
                model.setSortLetters(pingyin);

                model.setObj(brands.get(i));
                mSortList.add(model);
            }
        }

        // Sorting has to happen before the adapter is built, because item clicks index mSortList
        // by adapter position.
        Collections.sort(mSortList, pinyinComparator);
        adapter = new SortAdapter(this, mSortList);
        brandList.setAdapter(adapter);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (adapter != null) {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    // -1 means no entry starts with that letter, so the list stays where it is.
                    if (position != -1) {
                        brandList.setSelection(position);
                    }
                }
            }
        });


    }


}
