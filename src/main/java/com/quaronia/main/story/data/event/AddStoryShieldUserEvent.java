/*
 * Event carrying one User, stored in a public mutable field for receivers.
 */
package com.quaronia.main.story.data.event;

import com.quaronia.main.data.enumerable.User;

public class AddStoryShieldUserEvent {
    public User user;

    public AddStoryShieldUserEvent(User user) {
        this.user = user;
    }
}
