/*
 * Immutable wrapper around a single PublishInfo, assigned once in the constructor.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * 推流没开播时 log
 */
public class PushNoStreamLogEvent {

  public final PublishInfo publishInfo;

  public PushNoStreamLogEvent(PublishInfo publishInfo) {
    this.publishInfo = publishInfo;
  }
}
