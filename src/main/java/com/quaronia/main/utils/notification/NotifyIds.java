/*
 * Fixed integer ids, one for each kind of notification, held as constants on an annotation.
 */
package com.quaronia.main.utils.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Ids for each notification
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NotifyIds {
  int NICE_ID = 0;
  int DOWNLOAD_ID = 1;
  int PUBLISH_ID = 2;
}
