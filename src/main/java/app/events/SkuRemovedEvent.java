package app.events;

/**
 * EventBus event without data: "sku removed". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SkuRemovedEvent {

    public SkuRemovedEvent() {
    }
}
