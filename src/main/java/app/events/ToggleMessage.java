/*
 * Public mutable pair of an enabled flag and a message string.
 */
package app.events;

public class ToggleMessage {
    public boolean enabled;
    public String message;

    public ToggleMessage(boolean enabled, String message) {
        this.enabled = enabled;
        this.message = message;
    }
}
