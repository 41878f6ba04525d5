/*
 * Base for building the list of image URLs to preload for one data object: each subclass reads
 * data, appends to the shared urls list and returns that list from getImageUrls.
 */
package com.quaronia.main.helpers.managers.preloaders;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据不同类型的实体，加载对应的图片
 */
public abstract class ImagePreloader<T>  {
    protected static final String TAG = "g";

    protected T data;
    protected List<String> urls;
    protected boolean useLargeImage;

    public ImagePreloader(T data) {
        this.data = data;
        this.urls = new ArrayList<>();
    }

    public abstract List<String> getImageUrls();

    // 使用大图
    public void setUseLargeImage(boolean useLargeImage) {
        this.useLargeImage = useLargeImage;
    }

}
