/*
 * Builds GalleryPick configurations for picking images. getInstance creates one shared object on
 * the first call and returns it afterwards, while initSelectPic returns a new GalleryConfig each
 * time.
 */
package com.common.myapplibrary.selectimage;

import android.content.Context;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

/**
 * 图片选择：每次调用生成一份新的 GalleryPick 配置
 */
public class SelectPicUtils {

    private static SelectPicUtils selectPicUtils;

    public static SelectPicUtils getInstance(Context context) {
        if (selectPicUtils == null) {
            selectPicUtils = new SelectPicUtils();
        }
        return selectPicUtils;
    }

    /**
     * @param selected 已选图片路径
     * @param max      最多可选张数，1 为单选
     */
    public GalleryConfig initSelectPic(List<String> selected, int max, IHandlerCallBack callBack) {
        // multiSelect(max > 1, max) makes max 1 a single select and max 9 a multi select of up to
        // nine; the camera entry is off.
        return new GalleryConfig.Builder()
                .iHandlerCallBack(callBack)
                .pathList(selected)
                .multiSelect(max > 1, max)
                .isOpenCamera(false)
                .build();
    }
}
