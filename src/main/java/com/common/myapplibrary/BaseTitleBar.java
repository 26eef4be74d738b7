/*
 * Title bar view that inflates its layout into itself and keeps the left button, title text and
 * second right button for the setters. layout_title is exposed so callers can pad it for an
 * immersive status bar.
 */
package com.common.myapplibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回(btn_title_left)、中间标题、右侧按钮(btn_title_right2，默认隐藏)
 */
public class BaseTitleBar extends FrameLayout {

    /**
     * 标题栏的容器，沉浸式状态栏时给它加顶部内边距
     */
    public View layout_title;
    private View btnLeft;
    private TextView tvTitle;
    private TextView btnRight2;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this FrameLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_base_title, this, true);
        layout_title = findViewById(R.id.layout_base_title);
        btnLeft = findViewById(R.id.btn_title_left);
        tvTitle = findViewById(R.id.tv_base_title);
        btnRight2 = findViewById(R.id.btn_title_right2);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLeftLayoutVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility2(int visibility) {
        btnRight2.setVisibility(visibility);
    }

    /**
     * btnRight2 is a TextView, so its label is set as text; making it appear needs
     * setRightLayoutVisibility2.
     */
    public void setRightTxt(String text) {
        btnRight2.setText(text);
    }
}
