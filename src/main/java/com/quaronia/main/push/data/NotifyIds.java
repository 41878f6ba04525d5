/*
 * Runtime-retained annotation holding two integer notification ids, 1 and 2.
 */
package com.quaronia.main.push.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NotifyIds {
    int NOTIFY_ID_FIRST =1;
    int NOTIFY_ID_SECOND =2;
}
