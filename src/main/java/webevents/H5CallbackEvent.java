package webevents;

/**
 * Sticky: the web page's callback (a js function name) is called with data.
 */
public class H5CallbackEvent {
    public final String callback;
    public final String data;

    public H5CallbackEvent(String callback, String data) {
        this.callback = callback;
        this.data = data;
    }
}
