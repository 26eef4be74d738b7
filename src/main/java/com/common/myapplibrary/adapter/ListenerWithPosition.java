/*
 * Click listener that carries a fixed position and holder and forwards both, with the clicked
 * view, to an OnClickWithPositionListener.
 */
package com.common.myapplibrary.adapter;

import android.view.View;

/**
 * 带位置的点击监听，CommonRecyclerHolder使用
 */
public class ListenerWithPosition implements View.OnClickListener {
    private int mPosition;
    private Object mHolder;
    private OnClickWithPositionListener mOnClickListener;

    public ListenerWithPosition(int position, Object holder) {
        this.mPosition = position;
        this.mHolder = holder;
    }

    public void setOnClickListener(OnClickWithPositionListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v, mPosition, mHolder);
        }
    }

    public interface OnClickWithPositionListener {
        /**
         * holder is the object given to the constructor, typed Object, so receivers cast it.
         */
        void onClick(View v, int position, Object holder);
    }
}
