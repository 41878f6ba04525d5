/*
 * Holds one empty static init method marked with a Kotlin version annotation.
 */
package app.compat;

import kotlin.SinceKotlin;

public final class VersionCompat {
    @SinceKotlin(version = "1.6")
    public static void init() {
    }
}
