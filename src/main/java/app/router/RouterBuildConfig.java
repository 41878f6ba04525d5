/*
 * Build-time constants for the router library's release build.
 */
package app.router;

public final class RouterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quaronia.router";
  public static final String BUILD_TYPE = "release";
}
