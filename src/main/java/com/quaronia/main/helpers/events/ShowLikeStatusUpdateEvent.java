/*
 * Carries one Show in a public field set by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowLikeStatusUpdateEvent {
    public Show show;
    public ShowLikeStatusUpdateEvent(Show show) {
        this.show = show;
    }
}
