/*
 * Runtime-retained annotation holding four channel id constants, A to D, each a six-digit numeric
 * string.
 */
package com.quaronia.main.push.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XiaomiChannel {

    String XIAOMI_CHANNEL_A = "111417";

    String XIAOMI_CHANNEL_B = "111443";

    String XIAOMI_CHANNEL_C = "111442";

    String XIAOMI_CHANNEL_D = "111444";
}
