/*
 * Mutable holder for one public boolean, letting several pieces of code share and change a flag by
 * reference.
 */
package app.state2;

public class FlagHolder {

    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
