/*
 * Carries one User in a public field that the only constructor sets.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

public class AvatarInfoUpdatedEvent {
    public User user;

    public AvatarInfoUpdatedEvent(User user) {
        this.user = user;
    }
}
