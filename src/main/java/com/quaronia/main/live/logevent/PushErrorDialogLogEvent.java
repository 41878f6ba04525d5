/*
 * Immutable record of publish info together with an error code and message; the constructor's
 * pushInfo argument fills the publishInfo field.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

/**
 * 推流返回错误，客户端弹错误弹框时 log
 */
public class PushErrorDialogLogEvent {

  public final PublishInfo publishInfo;
  public final String errorCode;
  public final String errorMessage;

  public PushErrorDialogLogEvent(PublishInfo pushInfo, String errorCode, String errorMessage) {
    this.publishInfo = pushInfo;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }
}
