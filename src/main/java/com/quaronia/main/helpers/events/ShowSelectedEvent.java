/*
 * Wraps a single Show in a public field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowSelectedEvent {
    public Show show;

    public ShowSelectedEvent(Show show) {
        this.show = show;
    }
}
