package com.quaronia.main.helpers.events;

/**
 * Asks the host page to build its comment input view.
 */
public class InflateInputViewEvent {
}
