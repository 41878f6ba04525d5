package com.quaronia.common.events;

/**
 * 完善部落信息后的Event
 */
public class TribeProfileCompleteEvent {
}
