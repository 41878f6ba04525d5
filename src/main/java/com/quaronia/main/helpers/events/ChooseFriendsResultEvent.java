/*
 * Carries a list of User objects, stored by reference exactly as passed in.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.User;

import java.util.List;

public class ChooseFriendsResultEvent {
    public List<User> users;

    public ChooseFriendsResultEvent(List<User> users) {
        this.users = users;
    }
}
