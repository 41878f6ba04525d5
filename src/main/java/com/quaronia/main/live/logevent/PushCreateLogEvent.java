/*
 * Immutable pairing of a PublishInfo with a string parameter map; the map reference is stored as
 * given, so later changes to it stay visible.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

import java.util.Map;

/**
 * 调用推流 log
 */
public class PushCreateLogEvent {

  public final PublishInfo publishInfo;
  public final Map<String, String> params;

  public PushCreateLogEvent(PublishInfo publishInfo, Map<String, String> params) {
    this.publishInfo = publishInfo;
    this.params = params;
  }
}
