/*
 * Holds a list of User, which is stored by reference without copying.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

import java.util.List;

public class UserListEvent {
    public List<User> users;

    public UserListEvent(List<User> users) {
        this.users = users;
    }
}
