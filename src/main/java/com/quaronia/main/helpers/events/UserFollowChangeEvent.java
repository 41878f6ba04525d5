package com.quaronia.main.helpers.events;

public class UserFollowChangeEvent {

    /**
     * userId names the user whose follow state changed.
     */
    public long userId;
    public boolean followed;

    // The flag argument tells whether the user is now followed
    public UserFollowChangeEvent(long userId, boolean f) {
        this.userId = userId;
        this.followed = f;
    }
}
