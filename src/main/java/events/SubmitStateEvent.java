package events;

/**
 * Enables or disables the submit button.
 */
public class SubmitStateEvent {
    public final boolean enabled;

    public SubmitStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
