/*
 * Wraps one Show behind a getter and a setter, letting the held value be swapped after
 * construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowWrapper {
    private Show show;

    public ShowWrapper(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }
}
