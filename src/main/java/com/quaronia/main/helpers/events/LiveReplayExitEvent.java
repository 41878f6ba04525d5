package com.quaronia.main.helpers.events;

/**
 * The live replay page is left.
 */
public class LiveReplayExitEvent {
}
