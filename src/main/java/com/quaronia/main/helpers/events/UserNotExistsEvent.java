/*
 * Holds one flag stating whether the user does not exist.
 */
package com.quaronia.main.helpers.events;

public class UserNotExistsEvent {

    public boolean notExists;

    public UserNotExistsEvent(boolean notExists) {
        this.notExists = notExists;
    }
}
