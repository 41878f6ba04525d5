package events;

/**
 * EventBus event without data: "sku delete". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SkuDeleteEvent {

    public SkuDeleteEvent() {
    }
}
