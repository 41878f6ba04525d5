/*
 * Holds compile-time build constants: identifiers for this release build, feature, logging and
 * debug switches that are all off, version numbers, the distribution channel, the API host, and
 * the fully qualified names of two index classes.
 */
package com.quaronia.main;

public final class AppConfig {
    public static final String PACKAGE_NAME = "com.quaronia.main";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_ID = "75d7151212";
    public static final String BUILD_TAG = "release_2025_dec_1";

    public static final boolean ENABLE_FLAG = false;
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 381;
    public static final String VERSION_NAME = "5.9.61";
    public static final String CHANNEL = "50607";
    public static final String API_HOST = "api.app.example";

    public static final String LOGAN_INDEX_CLASS = "com.quaronia.main.LoganSquareIndex";
    public static final String EVENT_BUS_INDEX_CLASS = "com.quaronia.main.EventSubscriberIndex";
}
