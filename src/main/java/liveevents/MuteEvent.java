package liveevents;

/**
 * Mutes or unmutes the live's sound.
 */
public class MuteEvent {
    public final boolean muted;

    public MuteEvent(boolean muted) {
        this.muted = muted;
    }
}
