/*
 * Event carrying an enabled flag and a list of filters for filter management. A null list leaves
 * the field null, so getFilters then returns null. A given list is stored as the same object, not
 * copied.
 */
package com.quaronia.main.editor.event;

import java.util.List;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * 点击管理滤镜事件
 *
 */
public class ClickManageFilterFlagEvent {

    private boolean enabled;
    private List<FilterOption> filters;

    public ClickManageFilterFlagEvent(boolean enabled, List<FilterOption> filters) {
        this.enabled = enabled;
        if(filters != null) {
            this.filters = filters;
        }
    }

    public List<FilterOption> getFilters() {
        return filters;
    }

    public boolean isEnabled(){
        return this.enabled;
    }

}
