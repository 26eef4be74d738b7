/*
 * Item holder for CommonRecyclerAdapter. getView looks child views up by id once and caches them.
 * The setters build on it and return this, so calls can be chained inside convert.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myapplibrary.R;
import com.common.myapplibrary.imageload.ImageLoadUtils;

/**
 * CommonRecyclerAdapter每一项的控件缓存
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();
    private Context mContext;

    public CommonRecyclerHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * The cast is unchecked; asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public CommonRecyclerHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonRecyclerHolder setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // ic_stub shows while the image loads and when it fails.
        ImageLoadUtils.showImageView(mContext, R.drawable.ic_stub, url, view);
        return this;
    }

    /**
     * 给多个控件设置带位置的点击监听
     */
    public CommonRecyclerHolder setOnClickListener(ListenerWithPosition.OnClickWithPositionListener listener, int... viewIds) {
        // The position is read once, when this is called, and one listener instance serves every
        // given id. For example, if called while item 4 is bound, each click reports position 4
        // and this holder.
        ListenerWithPosition listenerWithPosition = new ListenerWithPosition(getAdapterPosition(), this);
        listenerWithPosition.setOnClickListener(listener);
        for (int id : viewIds) {
            getView(id).setOnClickListener(listenerWithPosition);
        }
        return this;
    }
}
