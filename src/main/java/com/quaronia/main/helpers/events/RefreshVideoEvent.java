/*
 * Event carrying one Show reference, passed in through its constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class RefreshVideoEvent {
    public Show show;

    public RefreshVideoEvent(Show show) {
        this.show = show;
    }

}
