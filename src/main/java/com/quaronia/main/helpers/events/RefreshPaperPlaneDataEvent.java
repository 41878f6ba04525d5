package com.quaronia.main.helpers.events;

/**
 * Reloads the paper-plane data.
 */
public class RefreshPaperPlaneDataEvent {
}
