package com.quaronia.main.helpers.events;

/**
 * Closes the full-screen image detail view.
 */
public class HideDetailEvent {
}
