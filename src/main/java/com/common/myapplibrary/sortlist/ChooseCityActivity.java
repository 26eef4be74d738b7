/*
 * Lists every city from the bundled province_data.json as one list sorted by PinyinComparator,
 * with a SideBar letter index that jumps to the first city under the touched letter. Each city
 * becomes a SortModel carrying the name, pinyin and first letter given in the JSON; provinces
 * themselves are not listed. Views are looked up in initView, and initData must run after it
 * because it uses titleBar, sideBar and the list view.
 */
package com.common.myapplibrary.sortlist;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.R;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.LocalJsonResolutionUtils;
import com.common.myapplibrary.picker.RegionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市
 */

public class ChooseCityActivity extends BaseActivity {

	private TextView tv_dingwei;
	private ListView allCity;
	private BaseTitleBar titleBar;

	private List<SortModel> mSortList = new ArrayList<>();
	private PinyinComparator pinyinComparator;
	private SortAdapter adapter;
	private SideBar sideBar;
	private TextView dialog;
	private List<Object> list = new ArrayList<>();
	private View v = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the keyboard hidden on entry and lets the window resize when it does show.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The layout is set here directly; findViewByLayout returns 0.
		setContentView(R.layout.activity_city_all);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int findViewByLayout() {
		return 0;
	}

	@Override
	public void initView() {
		allCity = findViewById(R.id.lv_citylist);

		titleBar = findViewById(R.id.titleBar);

		sideBar = findViewById(R.id.sideBar);
		dialog = findViewById(R.id.dialog);
	}

	@Override
	public void initData() {
		setImmerseLayout(titleBar.layout_title);
		// The side bar shows the touched letter in this dialog view.
		sideBar.setTextView(dialog);
		// Created before setData, which sorts with it.
		pinyinComparator = new PinyinComparator();
		setData();
	}

	@Override
	public void addListener() {

	}

	private void setData() {

		// The same asset the province picker reads, parsed here into RegionModel.
		String data = LocalJsonResolutionUtils.getJson(this, "province_data.json");

		List<RegionModel> provinceList = GsonUtils.gsonToList(data, RegionModel.class);



        /*
        省的遍历
         */
		for (RegionModel region : provinceList) {
            /*
            市的遍历
             */
			for (RegionModel.City city : region.getCitylist()) {
				SortModel sortModel = new SortModel();
				sortModel.setName(city.getName());
				sortModel.setPingyin(city.getPinyin());
				// The sort letter comes straight from the JSON's first field, not from PinyinUtil.
				sortModel.setSortLetters(city.getFirst());
				mSortList.add(sortModel);
			}
		}

		// 根据a-z进行排序源数据
		Collections.sort(mSortList, pinyinComparator);
		// The adapter gets the already sorted list, so getPositionForSection can return the first
		// position for each letter.
		adapter = new SortAdapter(this, mSortList);
		allCity.setAdapter(adapter);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null) {
					// -1 means no city starts with that letter, and the list does not move.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						allCity.setSelection(position);
					}
				}
			}
		});
	}
}
