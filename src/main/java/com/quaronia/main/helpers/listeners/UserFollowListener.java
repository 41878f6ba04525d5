/*
 * Callbacks reporting that a user was followed or unfollowed.
 */
package com.quaronia.main.helpers.listeners;

import com.quaronia.main.data.enumerable.User;

public interface UserFollowListener {

    void onFollow(User user);
    
    void onUnfollow(User user);
}
