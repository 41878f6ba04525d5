package com.quaronia.main.helpers.events;

/**
 * The notice counts changed.
 */
public class NoticeUpdateEvent {
}
