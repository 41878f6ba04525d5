/*
 * Single callback for an action taken on a user.
 */
package com.quaronia.main.helpers.listeners;

import com.quaronia.main.data.enumerable.User;

public interface UserListener {

    void onUserAction(User user);
}
