/*
 * Public mutable holder for one boolean, the same shape as EnabledHolder.
 */
package app.events;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
