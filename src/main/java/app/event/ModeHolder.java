/*
 * Pairs an int mode with an enabled flag; the constants give 0 and 1 as mode values, but the
 * constructor accepts any int.
 */
package app.event;

public class ModeHolder {
    public static final int MODE_PRIMARY = 0;

    public static final int MODE_SECONDARY = 1;

    public int mode;

    public boolean enabled;

    public ModeHolder(final int mode, final boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }
}
