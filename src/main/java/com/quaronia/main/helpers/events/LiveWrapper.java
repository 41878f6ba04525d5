/*
 * Wraps one Live behind a getter and a setter, so the held value can be swapped after
 * construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.live.data.Live;

public class LiveWrapper {
    private Live live;

    public LiveWrapper(Live live) {
        this.live = live;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }
}
