/*
 * Wraps a single Show in a public field; null is not rejected.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowUpdateEvent {
    public Show show;

    public ShowUpdateEvent(Show show) {
        this.show = show;
    }
}
