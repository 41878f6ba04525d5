/*
 * Mutable holder for a single on/off flag.
 */
package app.flags;

public class SwitchState {

    public boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }
}
