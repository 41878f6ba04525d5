package app.events;

/**
 * The web page changed a stock entry (id, content; needDelete when it was removed). The lists
 * reload.
 */
public class RefreshListEvent {
    public final String id;
    public final String content;
    public final boolean needDelete;

    public RefreshListEvent(String id, String content, boolean needDelete) {
        this.id = id;
        this.content = content;
        this.needDelete = needDelete;
    }
}
