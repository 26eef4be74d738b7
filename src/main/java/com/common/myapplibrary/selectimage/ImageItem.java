/*
 * Serializable holder for one image to publish, so it can be passed as Serializable data, such as
 * an Intent extra; its fields are public and also have setters.
 */
package com.common.myapplibrary.selectimage;

import java.io.Serializable;

/**
 * 发表图片：sourcePath 为本地路径或网络地址，thumbnailPath 为已上传图片在服务器上的相对路径
 */
public class ImageItem implements Serializable {

    public String sourcePath;
    public String thumbnailPath;

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
