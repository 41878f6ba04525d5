/*
 * Wraps one Show in a public field and also declares two negative integer constants, STATE_NONE
 * (-1) and STATE_ERROR (-2).
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowStateEvent {
    public static final int STATE_NONE = -1;
    public static final int STATE_ERROR = -2;


    public Show show;

    public ShowStateEvent(Show show) {
        this.show = show;
    }
}
