package events;

/**
 * EventBus event without data: "live verify". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class LiveVerifyEvent {

    public LiveVerifyEvent() {
    }
}
