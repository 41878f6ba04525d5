/*
 * Carries one User; the field's initial new User is always replaced by the constructor argument.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

public class FollowUserEvent {
    public User user = new User();

    public FollowUserEvent(User user) {
        this.user = user;
    }
}
