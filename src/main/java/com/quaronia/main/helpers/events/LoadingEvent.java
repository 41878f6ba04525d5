/*
 * Wraps one boolean loading state in a public field.
 */
package com.quaronia.main.helpers.events;

public class LoadingEvent {
    public boolean loading;

    public LoadingEvent(boolean loading) {
        this.loading = loading;
    }
}
