package events;

/**
 * Reloads everything (refreshAll) or the parts named in types.
 */
public class RefreshEvent {
    public final boolean refreshAll;
    public final String[] types;

    public RefreshEvent(boolean refreshAll) {
        this.refreshAll = refreshAll;
        this.types = new String[0];
    }

    public RefreshEvent(String[] types) {
        this.refreshAll = false;
        this.types = types;
    }
}
