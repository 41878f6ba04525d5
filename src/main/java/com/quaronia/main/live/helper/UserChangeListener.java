/*
 * Receives a User object each time one is added or removed.
 */
package com.quaronia.main.live.helper;

import com.quaronia.main.data.enumerable.User;

public interface UserChangeListener {
    void onUserAdded(User user);
    void onUserRemoved(User user);
}
