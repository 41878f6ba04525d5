package app.events;

/**
 * Payment result for the pages that pay with the tag "sneakerBidPay" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class BidResultEvent extends PayChannelEvent {
    /** Same as error. */
    public final String payResult;

    public BidResultEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.payResult = error;
    }
}
