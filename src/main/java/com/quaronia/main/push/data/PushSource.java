/*
 * Runtime-retained annotation holding three lowercase push source names as string constants.
 */
package com.quaronia.main.push.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PushSource {
    String SOURCE_XIAOMI = "xiaomi";
    String SOURCE_HUAWEI = "huawei";
    String SOURCE_JIGUANG = "jiguang";
}
