/*
 * Event carrying a user id and an int type code for receivers.
 */
package com.quaronia.main.story.data.event;

public class RemoveShieldUserEvent {
    public long userId;
    public int type;

    public RemoveShieldUserEvent(long userId, int type) {
        this.userId = userId;
        this.type = type;
    }
}
