package com.quaronia.main.helpers.events;

/**
 * A chat message or share was sent.
 */
public class ChatSentEvent {
}
