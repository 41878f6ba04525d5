package playerevents;

/**
 * EventBus event without data: the live player started buffering. Posted where that happens; subscribers only react to
 * its arrival.
 */
public class BufferingStartEvent {

    public BufferingStartEvent() {
    }
}
