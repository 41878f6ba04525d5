package app.events;

/**
 * Payment result for the pages that pay with the tag "isCallPayment" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class SellEvent extends PayChannelEvent {

    public SellEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
    }
}
