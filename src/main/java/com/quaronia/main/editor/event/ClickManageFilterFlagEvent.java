package com.quaronia.main.editor.event;

import java.util.List;

import unnamed.ImageFilter;

/**
 * 点击管理滤镜事件
 *
 */
public class ClickManageFilterFlagEvent {

    private boolean enabled;
    private List<ImageFilter> filters;

    public ClickManageFilterFlagEvent(boolean enabled, List<ImageFilter> filters) {
        this.enabled = enabled;
        // A null list leaves filters null, so getFilters() can return null and callers must check
        // it.
        if(filters != null) {
            this.filters = filters;
        }
    }

    public List<ImageFilter> getFilters() {
        return filters;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

}
