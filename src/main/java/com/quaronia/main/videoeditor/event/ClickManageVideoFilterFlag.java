/*
 * Pairs a manage-mode flag with a list of filters and exposes both through getters only. The list
 * reference is kept as passed, not copied.
 */
package com.quaronia.main.videoeditor.event;

import java.util.List;

import unnamed.VideoFilter;

/**
 * @description 点击滤镜item的标记，管理状态 or 使用状态
 */
public class ClickManageVideoFilterFlag {
    private boolean manageMode;

    public List<VideoFilter> getFilters() {
        return filters;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    private List<VideoFilter> filters;

    public ClickManageVideoFilterFlag(boolean manageMode, List<VideoFilter> filters) {
        this.manageMode = manageMode;
        // Skipping a null argument leaves the field at its default of null, so getFilters returns
        // null in that case.
        if (filters != null) {
            this.filters = filters;
        }
    }
}
