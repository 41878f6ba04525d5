/*
 * Carries the FilterItem to adjust, set once at construction and publicly writable afterwards.
 */
package com.quaronia.main.helpers.events;

import unnamed.FilterItem;

public class AdjustImageFilterEvent {
    public FilterItem filter;

    public AdjustImageFilterEvent(FilterItem filter) {
        this.filter = filter;
    }
}
