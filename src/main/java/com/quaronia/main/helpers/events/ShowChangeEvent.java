/*
 * Wraps a single Show in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowChangeEvent {
    public Show show;

    public ShowChangeEvent(Show show) {
        this.show = show;
    }
}
