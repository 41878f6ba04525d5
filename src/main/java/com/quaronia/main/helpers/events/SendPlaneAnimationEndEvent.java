package com.quaronia.main.helpers.events;

/**
 * The paper-plane send animation ended.
 */
public class SendPlaneAnimationEndEvent {
}
