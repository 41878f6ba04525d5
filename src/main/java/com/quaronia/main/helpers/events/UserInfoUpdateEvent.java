/*
 * Carries the user whose information was updated, in one public field.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

public class UserInfoUpdateEvent {

    public User user;

    public UserInfoUpdateEvent(User user) {
        this.user = user;
    }

}
