package unnamed;

/**
 * A logger bound to one tag: messages go to Logger under that tag, errors to Logger.logError.
 */
public class TagLogger {

    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Logger.log(tag, message);
    }

    public void logError(Throwable t) {
        Logger.logError(t);
    }
}
