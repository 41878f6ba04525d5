/*
 * Event carrying the Show whose publish status is being reported.
 */
package com.quaronia.main.publish.event;

import com.quaronia.main.data.enumerable.Show;

public class PublishStatusEvent {
    public Show show;

    public PublishStatusEvent(Show show){
        this.show = show;
    }
}
