/*
 * Pairs a Show with a text String, both public and both set by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowTextEvent {
    public Show show;
    public String text;

    public ShowTextEvent(Show show, String text) {
        this.show = show;
        this.text = text;
    }
}
