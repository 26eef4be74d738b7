package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GalleryPick's settings (see GalleryPick): the callback, the paths already picked,
 * single or multiple choice with its most, and whether to open the camera first. getBuilder()
 * gives the builder that made the config, and building again changes that same config.
 */
public class GalleryConfig {
    IHandlerCallBack callBack;
    List<String> pathList = new ArrayList<>();
    boolean multiSelect;
    int maxSize = 1;
    boolean openCamera;
    private Builder builder;

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder() {
            config.builder = this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.callBack = callBack;
            return this;
        }

        public Builder pathList(List<String> paths) {
            config.pathList = new ArrayList<>(paths);
            return this;
        }

        public Builder multiSelect(boolean multi, int max) {
            config.multiSelect = multi;
            config.maxSize = max;
            return this;
        }

        public Builder isOpenCamera(boolean open) {
            config.openCamera = open;
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
