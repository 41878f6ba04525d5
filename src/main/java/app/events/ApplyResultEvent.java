package app.events;

/**
 * Payment result for the pages that pay with the tag "sneakerStorageApplyPay" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class ApplyResultEvent extends PayChannelEvent {
    /** Same as error. */
    public final String payResult;
    /** Same as extra. */
    public final String extraData;

    /**
     * Storage applied without a payment: no pay type.
     */
    public ApplyResultEvent() {
        this(null, null, null, null, null);
    }

    public ApplyResultEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.payResult = error;
        this.extraData = extra;
    }
}
