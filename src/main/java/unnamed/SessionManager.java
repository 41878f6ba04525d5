package unnamed;

/**
 * The one screen that wants to hear of a change of the signed-in session (the resumed discover
 * detail list holds the slot).
 */
public final class SessionManager {

    public interface Listener {
        void onSessionChanged();
    }

    private static final SessionManager INSTANCE = new SessionManager();

    public Listener listener;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Tells the listening screen, if any, that the session changed. */
    public void notifySessionChanged() {
        Listener current = listener;
        if (current != null) {
            current.onSessionChanged();
        }
    }
}
