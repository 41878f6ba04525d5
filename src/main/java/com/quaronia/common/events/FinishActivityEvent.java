/*
 * Event object carrying one flag, finished, which is set at construction.
 */
package com.quaronia.common.events;

public class FinishActivityEvent {
    public boolean finished;

    public FinishActivityEvent(boolean finished) {
        this.finished = finished;
    }
}
