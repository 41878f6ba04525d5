package com.quaronia.main.live.event;

/**
 * A message for the anchor, shown over the streaming controls of the live being created.
 */
public class LiveMessageEvent {

    private final String message;

    public LiveMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
