package events;

import app.events.PayChannelEvent;

/**
 * Payment result for the pages that pay with the tag "honestAccountRecharge" (posted by PayActor).
 * The values are those of PayChannelEvent, also under the names its readers use.
 */
public class HonestAccountRechargeEvent extends PayChannelEvent {
    /** Same as error. */
    public final String result;

    public HonestAccountRechargeEvent(String payType, String request, String error, String extra, String resultKey) {
        super(payType, request, error, extra, resultKey);
        this.result = error;
    }
}
