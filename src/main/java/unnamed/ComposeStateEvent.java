package unnamed;

/**
 * Posted on the EventBus while a video file is composed before publishing: the compose job's key
 * and whether it has ended (success or error).
 */
public class ComposeStateEvent {
    public final String key;
    public final boolean finished;

    public ComposeStateEvent(String key, boolean finished) {
        this.key = key;
        this.finished = finished;
    }
}
