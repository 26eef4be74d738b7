package com.qlh.dropdownmenu.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Stand-in for DropDownMenu's one-level menu (see com.qlh.dropdownmenu.DropDownMenu): a list of
 * choices; a tap marks the choice and calls the listener with its position and text. From a test:
 * performItemClick(null, position, position) on this view.
 */
public class SingleMenuView extends ListView {
    private OnSelectListener listener;

    public interface OnSelectListener {
        void getValue(int position, String showText);
    }

    public SingleMenuView(Context context, final String[] items) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setItemChecked(position, true);
                if (listener != null) {
                    listener.getValue(position, items[position]);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
