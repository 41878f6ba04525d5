/*
 * Holds one process-wide boolean switch, read and written through static accessors. It starts
 * false until setEnabled(true) is called.
 */
package flag;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * 全局flag开关
 *
 */
public final class Flags {

    private Flags() {
        // no instances
    }

    @JvmStatic
    public static final boolean isEnabled() {
        return Flags.enabled;
    }

    @JvmStatic
    public static final void setEnabled(boolean enabled) {
        Flags.enabled = enabled;
    }

    /**
     * INSTANCE carries no state; the flag itself is static.
     */
    @NotNull public static final Flags INSTANCE;
    private static boolean enabled = false;

    static {
        Flags instance = new Flags();
        INSTANCE = instance;
    }

}
