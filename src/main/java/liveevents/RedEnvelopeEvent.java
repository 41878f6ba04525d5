package liveevents;

/**
 * Opens the red envelope with this id.
 */
public class RedEnvelopeEvent {
    public final long data;

    public RedEnvelopeEvent(long data) {
        this.data = data;
    }
}
