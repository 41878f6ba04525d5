package app.events;

/**
 * Payment result for the pages that pay with the tag "sneakerBuyPay" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class LogoutEvent extends PayChannelEvent {
    /** Same as error. */
    public final String resultCode;
    /** Same as error. */
    public final String payResult;
    /** Same as extra. */
    public final String data;

    public LogoutEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.resultCode = error;
        this.payResult = error;
        this.data = extra;
    }
}
