package events;

import app.events.PayChannelEvent;

/**
 * Payment result read by BatchBuyOfferDetailFragment and BuyDetailV2Fragment.
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class PayResultEvent extends PayChannelEvent {
    /** Same as payType. */
    public final String type;
    /** Same as payType. */
    public final String tag;
    /** Same as error. */
    public final String result;
    /** Same as error. */
    public final String status;
    /** Same as extra. */
    public final String data;

    public PayResultEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.type = payType;
        this.tag = payType;
        this.result = error;
        this.status = error;
        this.data = extra;
    }
}
