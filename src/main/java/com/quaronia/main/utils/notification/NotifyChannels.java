package com.quaronia.main.utils.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Notification channel id strings. Changing one makes the system treat it as a new channel.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NotifyChannels {
  /**
   * channel id for notification
   */
  String NICE_CHANNEL_ID = "channel_id_nice";
  /**
   * channel id for download
   */
  String DOWNLOAD_CHANNEL_ID = "channel_id_download";
  /**
   * channel id for publish
   */
  String PUBLISH_CHANNEL_ID = "channel_id_publish";
}
