/*
 * Holds one selected, non-null User, set once in the constructor and read back through getUser.
 */
package com.quaronia.main.data.enumerable;

import androidx.annotation.NonNull;

public class SelectUserEvent {

    @NonNull
    private final User user;

    public SelectUserEvent(@NonNull User user) {
        this.user = user;
    }

    @NonNull
    public User getUser() {
        return user;
    }
}
