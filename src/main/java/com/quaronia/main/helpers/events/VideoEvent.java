/*
 * Wraps one show object in a public field set at construction.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class VideoEvent {

    public Show show;

    public VideoEvent(Show show) {
        this.show = show;
    }

}
