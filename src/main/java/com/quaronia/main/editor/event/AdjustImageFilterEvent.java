/*
 * Event carrying the filter option to adjust on the current image.
 */
package com.quaronia.main.editor.event;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * 调整图片滤镜
 *
 */
public class AdjustImageFilterEvent {
    public FilterOption filter;
    public AdjustImageFilterEvent(FilterOption filter) {
        this.filter = filter;
    }
}
