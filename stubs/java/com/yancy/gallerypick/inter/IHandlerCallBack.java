package com.yancy.gallerypick.inter;

import java.util.List;

/**
 * Stand-in for GalleryPick's callback (see com.yancy.gallerypick.config.GalleryPick): onStart when
 * the picker opens, then onSuccess with the picked paths or onCancel, then onFinish; onError when
 * the pictures folder cannot be read.
 */
public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
