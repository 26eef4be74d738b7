package com.qlh.dropdownmenu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Stand-in for DropDownMenu's two-level menu (see com.qlh.dropdownmenu.DropDownMenu): the first
 * level on the left, the entries of the chosen one on the right. A tap on a right entry, or on a
 * left one that has no entries, calls the listener with that text. updateShowText(first, second)
 * marks the left entry named first and the right entry named second. From a test: getChildAt(0)
 * and getChildAt(1) are the two ListViews; performItemClick(null, position, position) on them.
 */
public class MultiMenusView extends LinearLayout {
    private final String[] levelOne;
    private final String[][] levelTwo;
    private final ListView left, right;
    private int chosen = -1;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void getValue(String showText);
    }

    public MultiMenusView(Context context, String[] levelOne, String[][] levelTwo) {
        super(context);
        this.levelOne = levelOne;
        this.levelTwo = levelTwo;
        left = new ListView(context);
        left.setBackgroundColor(0xFFF5F5F5);
        left.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        left.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, levelOne));
        right = new ListView(context);
        right.setBackgroundColor(Color.WHITE);
        right.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
                if (levelTwo[position].length == 0 && listener != null) {
                    listener.getValue(levelOne[position]);
                }
            }
        });
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                right.setItemChecked(position, true);
                if (listener != null) {
                    listener.getValue(levelTwo[chosen][position]);
                }
            }
        });
    }

    private void choose(int position) {
        chosen = position;
        left.setItemChecked(position, true);
        right.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, levelTwo[position]));
    }

    public void updateShowText(String first, String second) {
        int i = Arrays.asList(levelOne).indexOf(first);
        if (i < 0) {
            return;
        }
        choose(i);
        int j = Arrays.asList(levelTwo[i]).indexOf(second);
        if (j >= 0) {
            right.setItemChecked(j, true);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
