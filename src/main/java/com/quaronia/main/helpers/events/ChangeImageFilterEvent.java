package com.quaronia.main.helpers.events;

import unnamed.FilterItem;

/**
 * The one-argument constructor leaves the event enabled with intensity 0.
 */
public class ChangeImageFilterEvent {
    public boolean enabled = true;

    public FilterItem filter;

    /**
     * Only the three-argument constructor sets this; otherwise it stays 0.
     */
    public int intensity = 0;

    public ChangeImageFilterEvent(FilterItem filter) {
        this.filter = filter;
    }

    // Sets the filter and the enabled flag
    public ChangeImageFilterEvent(FilterItem filter, boolean enabled) {
        this.filter = filter;
        this.enabled = enabled;
    }

    // Sets the filter, the enabled flag and the intensity
    public ChangeImageFilterEvent(FilterItem filter, boolean enabled, int intensity) {
        this.filter = filter;
        this.enabled = enabled;
        this.intensity = intensity;
    }
}
