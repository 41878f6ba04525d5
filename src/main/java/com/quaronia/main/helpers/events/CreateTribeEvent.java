package com.quaronia.main.helpers.events;

/**
 * A tribe was created.
 */
public class CreateTribeEvent {
    public long tribeId;

    public CreateTribeEvent(long tribeId) {
        this.tribeId = tribeId;
    }
}
