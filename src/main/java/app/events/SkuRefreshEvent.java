package app.events;

/**
 * EventBus event without data: "sku refresh". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SkuRefreshEvent {

    public SkuRefreshEvent() {
    }
}
