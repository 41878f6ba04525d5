package app.events;

/**
 * Result of a deposit payment, read by the sell and deposit pages. The values are those of
 * PayChannelEvent, also under the names its readers use.
 */
public class DepositPayResult extends PayChannelEvent {
    /** Same as payType. */
    public final String payChannel;
    /** Same as payType. */
    public final String orderId;
    /** Same as error. */
    public final String payInfo;
    /** Same as error. */
    public final String result;
    /** Same as error. */
    public final String resultStatus;
    /** Same as error. */
    public final String token;
    /** Same as extra. */
    public final String extraJson;

    public DepositPayResult(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.payChannel = payType;
        this.orderId = payType;
        this.payInfo = error;
        this.result = error;
        this.resultStatus = error;
        this.token = error;
        this.extraJson = extra;
    }
}
