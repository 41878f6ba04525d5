package app.events;

/**
 * Payment result for the pages that pay with the tag "sku_price_adjust" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class PayResultEvent2 extends PayChannelEvent {
    /** Same as payType. */
    public final String payChannel;
    /** Same as payType. */
    public final String channel;
    /** Same as error. */
    public final String payResult;
    /** Same as error. */
    public final String orderNo;
    /** Same as extra. */
    public final String data;
    /** Same as resultKey. */
    public final String source;
    /** Same as resultKey. */
    public final String tag;
    /** Same as resultKey. */
    public final String eventName;
    /** Not carried by a channel result: set only by a sender that has it. */
    public String adjustRetTip;
    /** Not carried by a channel result: set only by a sender that has it. */
    public String orderDetailH5Url;
    /** Not carried by a channel result: set only by a sender that has it. */
    public String payStr;
    /** Not carried by a channel result: set only by a sender that has it. */
    public String saleId;

    public PayResultEvent2(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.payChannel = payType;
        this.channel = payType;
        this.payResult = error;
        this.orderNo = error;
        this.data = extra;
        this.source = resultKey;
        this.tag = resultKey;
        this.eventName = resultKey;
    }
}
