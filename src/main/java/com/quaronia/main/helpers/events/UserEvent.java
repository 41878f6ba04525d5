/*
 * Wraps a single User in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

public class UserEvent {
    public User user;

    public UserEvent(User user) {
        this.user = user;
    }
}
