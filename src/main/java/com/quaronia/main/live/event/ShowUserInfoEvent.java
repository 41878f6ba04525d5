/*
 * Carries the User to show, as a public field for subscribers.
 */
package com.quaronia.main.live.event;

import com.quaronia.main.data.enumerable.User;

public class ShowUserInfoEvent {
    public User user;
    public ShowUserInfoEvent(User user) {
        this.user = user;
    }
}
