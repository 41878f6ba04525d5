/*
 * Event holding one show id, set at construction, as a public field.
 */
package com.quaronia.common.events;

public class DestroyZanUsersViewEvent {
    public long showId;

    public DestroyZanUsersViewEvent(long showId) {
        this.showId = showId;
    }
}
