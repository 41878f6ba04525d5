package com.quaronia.main.helpers.events;

/**
 * A show was removed.
 */
public class ShowRemoveEvent {
}
