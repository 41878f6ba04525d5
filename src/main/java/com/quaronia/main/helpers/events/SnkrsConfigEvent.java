package com.quaronia.main.helpers.events;

/**
 * The snkrs entrance config was updated.
 */
public class SnkrsConfigEvent {
}
