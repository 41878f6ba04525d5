/*
 * Holds either a Show together with a LiveReplay, or a TradeDynamic on its own, depending on which
 * constructor is used. The fields that the chosen constructor skips stay null, so a reader must
 * check which ones are set.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;

public class ShowReplayEvent {
    public Show show;
    public LiveReplay replay;
    public TradeDynamic dynamic;


    public ShowReplayEvent(Show show, LiveReplay replay) {
        this.show = show;
        this.replay = replay;
    }

    public ShowReplayEvent(TradeDynamic dynamic) {
        this.dynamic = dynamic;
    }
}
