/*
 * Mutable holder for a single enabled flag.
 */
package app.state;

public class ToggleState {

    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
