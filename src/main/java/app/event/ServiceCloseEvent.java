package app.event;

/**
 * EventBus event without data: "service close". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class ServiceCloseEvent {

    public ServiceCloseEvent() {
    }
}
