package com.quaronia.main.helpers.events;

/**
 * Asks the nice box to show its toast.
 */
public class NiceboxShowToastEvent {
}
