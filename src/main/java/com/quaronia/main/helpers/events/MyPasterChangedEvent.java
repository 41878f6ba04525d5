package com.quaronia.main.helpers.events;

/**
 * The user's own paster (sticker) set changed.
 */
public class MyPasterChangedEvent {
}
