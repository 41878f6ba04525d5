/*
 * Carries one Show, set only by the constructor; the field is private with no setter, so it cannot
 * be replaced afterwards.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * Description: AD card hide event
 *
 */
public class ADCardHideEvent {
    private Show show;

    public ADCardHideEvent(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }
}
