package app.events;

/**
 * Payment result for the pages that pay with the tag "honestAccountPay" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class PayResultEvent extends PayChannelEvent {
    /** Same as payType. */
    public final String source;
    /** Same as error. */
    public final String result;

    public PayResultEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.source = payType;
        this.result = error;
    }
}
