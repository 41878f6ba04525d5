/*
 * Singleton with a static helper that folds a value's hash into a running seed.
 */
package app.util;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HashUtils {
    @NotNull
    public static final HashUtils INSTANCE = new HashUtils();

    private HashUtils() {
    }

    @JvmStatic
    public static final int combineHash(int seed, @Nullable Object value) {
        // A null value counts as 0, and overflow wraps. For seed 1 and "a" (hashCode 97): 31 + 97
        // = 128.
        return seed * 31 + (value != null ? value.hashCode() : 0);
    }
}
