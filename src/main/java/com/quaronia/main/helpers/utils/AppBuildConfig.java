/*
 * Fixed build constants for this package: release build type, debugging off, version code 1 and
 * name 1.0.
 */
package com.quaronia.main.helpers.utils;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.quaronia.main.helpers.utils";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "1.0";
}
