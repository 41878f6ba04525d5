/*
 * Fixed encoding settings: a mode number, an on flag, and the tip text about orientation changes
 * needing a stream restart.
 */
package com.quaronia.main.live.utils;

public class EncodingConfig {

    public static final int MODE = 1;

    public static final boolean ENABLED = true;

    public static final String ORIENTATION_CHANGED_TIP = "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect";
}
