package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * A show's counts (likes, comments) changed.
 */
public class ShowDataChangedEvent {
    public Show show;

    public ShowDataChangedEvent(Show show) {
        this.show = show;
    }
}
