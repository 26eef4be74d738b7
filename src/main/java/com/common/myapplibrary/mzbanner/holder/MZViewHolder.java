/*
 * Contract for a banner page: createView builds the page view, then onBind fills it with the item
 * at position, both using the pager's context.
 */
package com.common.myapplibrary.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页面：createView 创建页面布局，onBind 绑定第 position 页的数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
