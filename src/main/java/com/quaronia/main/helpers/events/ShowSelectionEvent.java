/*
 * Holds one Show behind a getter and a setter, so the selection can be replaced after
 * construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowSelectionEvent {
    private Show show;

    public ShowSelectionEvent(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }
}
