package editorevents;

/**
 * Shows (with its text) or hides the number shown while a value is adjusted in the editor.
 */
public class AdjustNumberEvent {
    public final boolean show;
    public final String text;

    public AdjustNumberEvent(boolean show, String text) {
        this.show = show;
        this.text = text;
    }

    public AdjustNumberEvent(boolean show) {
        this(show, null);
    }
}
