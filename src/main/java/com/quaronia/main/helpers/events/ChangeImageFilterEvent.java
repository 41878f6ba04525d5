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

    // The flag argument is ignored; this constructor always disables
    public ChangeImageFilterEvent(FilterItem filter, boolean enabled) {
        this.filter = filter;
        this.enabled = false;
    }

    // The flag argument is ignored; this constructor always enables
    public ChangeImageFilterEvent(FilterItem filter, boolean enabled, int intensity) {
        this.filter = filter;
        this.enabled = true;
        this.intensity = intensity;
    }
}
