/*
 * Public mutable holder for one boolean, the same shape as FlagHolder.
 */
package app.events;

public class EnabledHolder {
    public boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
