/*
 * Loads url into imageView with Glide, using placeholder both while loading and on error.
 */
package com.common.myapplibrary.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载：网络地址、本地路径或file://路径
 */
public class ImageLoadUtils {

    public static void showImageView(Context context, int placeholder, String url, ImageView imageView) {
        // dontAnimate shows the result without a crossfade.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }
}
