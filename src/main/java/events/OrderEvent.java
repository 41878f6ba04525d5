package events;

import app.events.PayChannelEvent;

/**
 * Result of an order payment: tag is the pay channel, result its result code.
 */
public class OrderEvent extends PayChannelEvent {
    /** Same as payType. */
    public final String tag;
    /** Same as error. */
    public final String result;

    public OrderEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.tag = payType;
        this.result = error;
    }
}
