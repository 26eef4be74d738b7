/*
 * Factory that MZBannerView calls every time it builds a page.
 */
package com.common.myapplibrary.mzbanner.holder;

/**
 * 为每一页创建一个 MZViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
