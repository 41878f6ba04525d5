/*
 * Holds one flag, set at construction, saying whether streaming ended.
 */
package com.quaronia.main.helpers.events;

public class StreamingEndEvent {
    public boolean ended;

    public StreamingEndEvent(boolean ended) {
        this.ended = ended;
    }
}
