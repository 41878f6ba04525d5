/*
 * Carries one Live, kept private and read through getLive, with no setter to change it.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.live.data.Live;

public class ReplayDeletedEvent {
    private Live live ;

    public ReplayDeletedEvent(Live live){
        this.live = live;
    }

    public Live getLive() {
        return live;
    }
}
