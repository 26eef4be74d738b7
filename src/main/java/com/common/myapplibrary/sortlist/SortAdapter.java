/*
 * List adapter for SortModel items that shows a letter header above the first item of each letter
 * group. A row's section is the char value of its letter from PinyinComparator.letter.
 * getPositionForSection scans from the top for the first row with that section, so headers are
 * right only when the list is sorted with equal letters together.
 */
package com.common.myapplibrary.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.myapplibrary.R;

import java.util.List;

/**
 * 城市列表：每个字母的第一项上方显示该字母
 */
public class SortAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SortModel> list;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city, parent, false);
        }
        TextView tvLetter = view.findViewById(R.id.tv_sort_letter);
        TextView tvName = view.findViewById(R.id.tv_sort_name);
        SortModel model = list.get(position);
        // Example: letters A, A, B give row 1 the section 'A', whose first row is 0, so row 1
        // hides its header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(PinyinComparator.letter(model));
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(model.getName());
        return view;
    }

    /**
     * 第 position 项所属字母的 char 值
     */
    public int getSectionForPosition(int position) {
        return PinyinComparator.letter(list.get(position)).charAt(0);
    }

    /**
     * 字母 section 第一次出现的位置，没有则为 -1
     */
    public int getPositionForSection(int section) {
        // Linear scan on each call, so getView costs time in proportion to the row position.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }
}
