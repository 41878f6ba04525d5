/*
 * Holds an integer status. Four constants name -1, 0, 1 and 2 as error, idle, loading and done,
 * but the constructor accepts any int.
 */
package com.quaronia.main.helpers.events;

public class StatusEvent {
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_DONE = 2;

    public int status;

    public StatusEvent(int status) {
        this.status = status;
    }
}
