package com.quaronia.main.helpers.events;

/**
 * Resets the comment input.
 */
public class InputResetEvent {
}
