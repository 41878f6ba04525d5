package com.quaronia.main.editor.event;

import unnamed.ImageFilter;

/**
 * 调整图片滤镜
 *
 */
public class AdjustImageFilterEvent {
    public ImageFilter filter;
    /**
     * The filter is stored as given; null is not rejected here.
     */
    public AdjustImageFilterEvent(ImageFilter filter) {
        this.filter = filter;
    }
}
