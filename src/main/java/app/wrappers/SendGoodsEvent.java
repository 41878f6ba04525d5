package app.wrappers;

/**
 * EventBus event without data: "send goods". Posted where that happens; subscribers only react to
 * its arrival.
 */
public class SendGoodsEvent {

    public SendGoodsEvent() {
    }
}
