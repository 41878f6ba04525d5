/*
 * Wraps a User. The constructor replaces the default new User(), so passing null leaves user null.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

public class UserSelectedEvent {
    public User user = new User();

    public UserSelectedEvent(User user) {
        this.user = user;
    }
}
