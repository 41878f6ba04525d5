/*
 * Compile-time constants for the debug switch, package name and build channel, inlined wherever
 * they are read.
 */
package app.config;

/**
 * app config params
 */
public final class AppConfig {

    public static final boolean DEBUG_ENABLED = false;

    public static final String PACKAGE_NAME = "com.effective.android.panel";

    public static final String BUILD_CHANNEL = "release";

}
