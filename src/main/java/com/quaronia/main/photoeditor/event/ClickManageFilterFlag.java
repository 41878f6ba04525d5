/*
 * Bundles an enabled flag with a list of FilterItem into one event value; the list reference is
 * kept as passed, not copied.
 */
package com.quaronia.main.photoeditor.event;

import java.util.List;

import unnamed.FilterItem;

public class ClickManageFilterFlag {
    public boolean enabled;
    public List<FilterItem> filters;

    public ClickManageFilterFlag(boolean enabled, List<FilterItem> filters) {
        this.enabled = enabled;
        if (filters != null) {
            this.filters = filters;
        }
    }
}
