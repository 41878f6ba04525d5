/*
 * Compile-time build constants; constant fields are inlined into callers, so changing them
 * requires recompiling those callers.
 */
package app.info;

public final class BuildInfo {

    /**
     * 是否debug
     */
    public static final boolean DEBUG = false;

    /**
     * library名称
     */
    public static final String LIBRARY_NAME = "razerdp.library";

    /**
     * 构建版本
     */
    public static final String BUILD_TYPE = "release";
}
