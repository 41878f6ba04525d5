package editorevents;

/**
 * Sticky: the filter strength is being adjusted (with the value as text) or no longer.
 */
public class StrengthAdjustEvent {
    public final boolean adjusting;
    public final String text;

    public StrengthAdjustEvent(boolean adjusting, String text) {
        this.adjusting = adjusting;
        this.text = text;
    }

    public StrengthAdjustEvent(boolean adjusting) {
        this(adjusting, null);
    }
}
