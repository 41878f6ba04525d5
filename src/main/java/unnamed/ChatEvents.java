package unnamed;

/**
 * Events of a chat screen.
 */
public final class ChatEvents {

    private ChatEvents() {
    }

    /** Marks a screen that shows a chat. */
    public interface Listener {
    }
}
