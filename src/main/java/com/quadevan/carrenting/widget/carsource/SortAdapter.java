/*
 * Backs a brand list sorted by first letter. getView inflates or reuses a row, then shows the
 * letter header only on the first row whose sort letter starts with the same character, found by
 * scanning from the top with getPositionForSection. Rows sharing a letter must sit next to each
 * other, or the later ones get no header.
 */
package com.quadevan.carrenting.widget.carsource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.sortlist.SortModel;
import com.quadevan.carrenting.R;

import java.util.List;

/**
 * 品牌列表的adapter：每个字母的第一行显示字母标题，行内显示品牌图标和名称
 */
public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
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
        // The recycled row is reused when the list passes one; a new row is inflated only when
        // none exists.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_sortbrand, parent, false);
        }
        SortModel model = list.get(position);
        TextView tvLetter = view.findViewById(R.id.tv_catalog);
        //该字母的第一行显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getSortLetters());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(model.getName());
        ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub, model.getIcon(), (ImageView) view.findViewById(R.id.iv_icon));
        return view;
    }

    /**
     * 第position行的首字母
     */
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter; for example "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为section的第一行，没有时返回-1
     */
    public int getPositionForSection(int section) {
        // Linear scan from row 0, so each call costs up to getCount steps. With letters A, A, B,
        // section 'B' returns 2, and row 1 ('A', first at 0) gets no header.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }
}
