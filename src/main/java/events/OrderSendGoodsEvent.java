package events;

import app.events.PayChannelEvent;

/**
 * Payment result for the pages that pay with the tag "OrderSendGoodsActivity" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class OrderSendGoodsEvent extends PayChannelEvent {
    /** Same as payType. */
    public final String tag;
    /** Same as error. */
    public final String code;

    public OrderSendGoodsEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.tag = payType;
        this.code = error;
    }
}
